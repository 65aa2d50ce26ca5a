/*
 * Carries the detail of one sale item: scalar strings plus three untyped lists. All are set once
 * through the constructor and exposed only through getters. No method here changes a value after
 * construction.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;
import java.util.List;

public class MallSaleDetailModels implements Serializable{

    private String sale_id;

    private String goods_name;
    private String category_id;
    private String price;
    private String main_picture;
    private String simple_desc;
    /**
     * This and the other two lists are raw List types, so element types are not checked at compile
     * time and callers must cast what they read.
     */
    private List picture_desc;
    private String sale_volume;
    private List listMallSaleDetailList;
    private String area;
    private String logistic_freight;
    private List picture_desc_sizes;

    /**
     * The lists are stored by reference rather than copied, so a getter returns the very List the
     * caller passed in. Changes made through either reference are visible through both.
     */
    public MallSaleDetailModels(String sale_id, String goods_name, String category_id, String price, String main_picture, String simple_desc, List picture_desc, String sale_volume, List listMallSaleDetailList, String area, String logistic_freight, List picture_desc_sizes) {
        this.sale_id = sale_id;
        this.goods_name = goods_name;
        this.category_id = category_id;
        this.price = price;
        this.main_picture = main_picture;
        this.simple_desc = simple_desc;
        this.picture_desc = picture_desc;
        this.sale_volume = sale_volume;
        this.listMallSaleDetailList = listMallSaleDetailList;
        this.area = area;
        this.logistic_freight = logistic_freight;
        this.picture_desc_sizes = picture_desc_sizes;
    }

    public String getArea() {
        return area;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public List getListMallSaleDetailList() {
        return listMallSaleDetailList;
    }

    public String getLogistic_freight() {
        return logistic_freight;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public List getPicture_desc() {
        return picture_desc;
    }

    public List getPicture_desc_sizes() {
        return picture_desc_sizes;
    }

    public String getPrice() {
        return price;
    }

    public String getSale_id() {
        return sale_id;
    }

    public String getSale_volume() {
        return sale_volume;
    }

    public String getSimple_desc() {
        return simple_desc;
    }
}
