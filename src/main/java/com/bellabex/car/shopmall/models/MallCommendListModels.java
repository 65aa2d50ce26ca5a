/*
 * Read-only record for one goods entry, with twelve strings fixed by the constructor and exposed
 * through getters only. It carries the same fields as MallClassifySaleListModel except goods_type.
 * It has no setters, so an instance cannot be changed after creation.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

/**
 * There is no toString override, so logging an instance prints only the default class name and
 * hash code.
 */
public class MallCommendListModels implements Serializable{
    private String sale_id;
    private String goods_name;
    private String category_id;
    /**
     * Prices stay as text and nothing here parses or compares them, so a caller doing arithmetic
     * must handle empty or non-numeric values.
     */
    private String price;
    private String origin_price;
    private String main_picture;
    private String picture_desc;
    private String simple_desc;
    private String commend;
    private String status;
    private String sort_order;
    private String add_time;
    /**
     * Takes twelve positional String parameters. Swapping two of them compiles without complaint
     * and files the data under the wrong fields.
     */
    public MallCommendListModels(String sale_id, String goods_name, String category_id,
          String price, String origin_price, String main_picture, String picture_desc,
          String simple_desc, String commend, String status, String sort_order,
          String add_time) {
        this.sale_id = sale_id;
        this.goods_name = goods_name;
        this.category_id = category_id;
        this.price = price;
        this.origin_price = origin_price;
        this.main_picture = main_picture;
        this.picture_desc = picture_desc;
        this.simple_desc = simple_desc;
        this.commend = commend;
        this.status = status;
        this.sort_order = sort_order;
        this.add_time = add_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCommend() {
        return commend;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getPicture_desc() {
        return picture_desc;
    }

    public String getPrice() {
        return price;
    }

    public String getSale_id() {
        return sale_id;
    }

    public String getSimple_desc() {
        return simple_desc;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getStatus() {
        return status;
    }
}
