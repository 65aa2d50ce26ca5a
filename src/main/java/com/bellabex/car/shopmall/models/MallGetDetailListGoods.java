/*
 * Read-only record for one goods line, thirteen strings set by the constructor and exposed through
 * getters. It pairs ids (og_id, order_id, goods_id, sale_id) with display fields and per-line
 * amounts. Quantities and prices are text, so any arithmetic on them is the caller's job.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

public class MallGetDetailListGoods implements Serializable{
    private String og_id;
    private String order_id;
    private String uid;
    private String goods_id;
    private String goods_name;
    private String goods_style_name;
    /**
     * goods_price, goods_num and total_price are stored independently, and nothing here checks
     * that they agree. For example, "12.50" and "2" are kept alongside whatever total_price was
     * supplied, without computing "25.00".
     */
    private String goods_price;
    private String goods_num;
    private String total_price;
    private String goods_remark;
    private String sale_id;
    private String main_picture;
    private String simple_desc;

    /**
     * Takes thirteen positional String parameters. A swapped pair compiles and silently misplaces
     * values.
     */
    public MallGetDetailListGoods(String og_id, String order_id, String uid, String goods_id,
          String goods_name, String goods_style_name, String goods_price, String goods_num,
          String total_price, String goods_remark, String sale_id, String main_picture,
          String simple_desc) {
        this.og_id = og_id;
        this.order_id = order_id;
        this.uid = uid;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_style_name = goods_style_name;
        this.goods_price = goods_price;
        this.goods_num = goods_num;
        this.total_price = total_price;
        this.goods_remark = goods_remark;
        this.sale_id = sale_id;
        this.main_picture = main_picture;
        this.simple_desc = simple_desc;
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

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getGoods_style_name() {
        return goods_style_name;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getOg_id() {
        return og_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSale_id() {
        return sale_id;
    }

    public String getSimple_desc() {
        return simple_desc;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // A null field is rendered as the text null inside quotes, so 'null' in a log means the
        // field was null, while '' means an empty string.
        return "MallGetDetailListGoods{" + "og_id='" + og_id + '\'' + ", order_id='" + order_id +
              '\'' + ", uid='" + uid + '\'' + ", goods_id='" + goods_id + '\'' +
              ", goods_name='" + goods_name + '\'' + ", goods_style_name='" + goods_style_name +
              '\'' + ", goods_price='" + goods_price + '\'' + ", goods_num='" + goods_num + '\'' +
              ", total_price='" + total_price + '\'' + ", goods_remark='" + goods_remark + '\'' +
              ", sale_id='" + sale_id + '\'' + ", main_picture='" + main_picture + '\'' +
              ", simple_desc='" + simple_desc + '\'' + '}';
    }
}
