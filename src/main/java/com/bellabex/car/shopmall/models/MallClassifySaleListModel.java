/*
 * Mutable record for one goods entry in a category listing. Its thirteen string fields are set by
 * the constructor, and each can be replaced through its own setter. Prices, ordering and
 * timestamps are all kept as text, so nothing here parses, compares or validates them, and a
 * caller that sorts or totals must convert the strings itself. The field set matches
 * MallCommendListModels plus goods_type, and unlike that class every field here has a setter.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

public class MallClassifySaleListModel implements Serializable{
    private String sale_id;
    private String goods_name;
    private String category_id;
    /**
     * price and origin_price are separate strings, and nothing here checks that either is numeric
     * or how the two relate.
     */
    private String price;
    private String origin_price;
    private String main_picture;
    private String picture_desc;
    private String simple_desc;
    private String commend;
    private String status;
    /**
     * sort_order is text, so ordering by String comparison puts "10" before "9". Parse it first to
     * get numeric order.
     */
    private String sort_order;
    private String add_time;
    private String goods_type;

    /**
     * The parameters are positional and all thirteen are Strings, so a transposed argument
     * compiles and lands in the wrong field without any error.
     */
    public MallClassifySaleListModel(String sale_id, String goods_name, String category_id,
            String price, String origin_price, String main_picture, String picture_desc,
            String simple_desc, String commend, String status, String sort_order, String add_time,
            String goods_type) {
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
        this.goods_type = goods_type;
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

    public String getGoods_type() {
        return goods_type;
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

    /**
     * Each setter replaces one field with no checks, and any other code holding the same reference
     * sees the change at once.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCommend(String commend) {
        this.commend = commend;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setMain_picture(String main_picture) {
        this.main_picture = main_picture;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setPicture_desc(String picture_desc) {
        this.picture_desc = picture_desc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public void setSimple_desc(String simple_desc) {
        this.simple_desc = simple_desc;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Includes all thirteen fields, each quoted, so one log line shows the whole entry. An
        // empty field shows as '' and a null one as 'null'.
        return "MallClassifySaleListModel{" + "sale_id='" + sale_id + '\'' +
              ", goods_name='" + goods_name + '\'' + ", category_id='" + category_id + '\'' +
              ", price='" + price + '\'' + ", origin_price='" + origin_price + '\'' +
              ", main_picture='" + main_picture + '\'' + ", picture_desc='" + picture_desc + '\'' +
              ", simple_desc='" + simple_desc + '\'' + ", commend='" + commend + '\'' +
              ", status='" + status + '\'' + ", sort_order='" + sort_order + '\'' +
              ", add_time='" + add_time + '\'' + ", goods_type='" + goods_type + '\'' + '}';
    }
}
