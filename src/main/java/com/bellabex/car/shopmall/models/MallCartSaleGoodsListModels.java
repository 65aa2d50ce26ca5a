/*
 * Cart line item holding a goods entry's descriptive strings plus a numeric price, a quantity and
 * a selection flag. Most fields are fixed at construction. Only the quantity and the checked flag
 * change afterwards, through their setters, so this object carries the cart's changing state while
 * the rest stays as received.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

public class MallCartSaleGoodsListModels implements Serializable{
    private String sale_id;
    private String goods_id;
    private String goods_name;
    private String style_name;
    /**
     * Unlike the other fields, price is a double, so arithmetic needs no parsing. It also brings
     * binary floating-point rounding into any totals built from it.
     */
    private double goods_price;
    private String main_picture;
    private String simple_desc;
    /**
     * The quantity is kept as a String even though setGoods_num can change it, so a caller
     * computing totals must parse it and handle non-numeric text.
     */
    private String goods_num;
    private String goods_type;
    /**
     * Not a constructor argument, so every new item starts unchecked (false) until setChecked is
     * called.
     */
    private boolean isChecked;
    public MallCartSaleGoodsListModels(String sale_id, String goods_id, String goods_name,
          String style_name, double goods_price, String main_picture, String simple_desc,
          String goods_num, String goods_type) {
        this.sale_id = sale_id;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.style_name = style_name;
        this.goods_price = goods_price;
        this.main_picture = main_picture;
        this.simple_desc = simple_desc;
        this.goods_type = goods_type;
        this.goods_num = goods_num;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getSale_id() {
        return sale_id;
    }

    public String getSimple_desc() {
        return simple_desc;
    }

    public String getStyle_name() {
        return style_name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    @Override
    public String toString() {
        // isChecked is printed last and reflects the selection state at the moment of the call, so
        // two log lines for the same item can differ only in that flag.
        return "MallCartSaleGoodsListModels{" + "sale_id='" + sale_id + '\'' +
              ", goods_id='" + goods_id + '\'' + ", goods_name='" + goods_name + '\'' +
              ", style_name='" + style_name + '\'' + ", goods_price=" + goods_price +
              ", main_picture='" + main_picture + '\'' + ", simple_desc='" + simple_desc +
              '\'' + ", goods_num='" + goods_num + '\'' + ", goods_type='" + goods_type + '\'' +
              ", isChecked=" + isChecked + '}';
    }
}
