/*
 * Read-only summary of one order entry, twelve fields set by the constructor and exposed through
 * getters. The three button fields are ints. Everything else, including amounts and counts, is a
 * String or a List, so any numeric work on those strings is left to the caller.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;
import java.util.List;

public class MallOrderListModels implements Serializable{
    private String order_id;
    private String add_time_cn;
    private String order_goods_num;
    private String goods_name;
    /**
     * A raw List stored by reference exactly as passed, with no element type fixed here. Changes
     * the caller makes to the original list show through getGoods_imgage_list.
     */
    private List goods_imgage_list;
    private String order_paid;
    /**
     * pay_button, cancel_button and confirm_button are plain ints with no range checks. What each
     * value means is decided by the code that builds and reads the object.
     */
    private int pay_button;
    private int cancel_button;
    private int confirm_button;
    private String order_amount;
    private String order_status_cn;
    private String simple_desc;

    /**
     * The constructor mixes Strings, a List and three ints in a fixed order. The three ints sit
     * next to each other, so swapping them compiles silently and changes which value each getter
     * returns.
     */
    public MallOrderListModels(String order_id, String add_time_cn, String order_goods_num,
          String goods_name, List goods_imgage_list, String order_paid, int pay_button,
          int cancel_button, int confirm_button, String order_amount, String order_status_cn,
          String simple_desc) {
        this.order_id = order_id;
        this.add_time_cn = add_time_cn;
        this.order_goods_num = order_goods_num;
        this.goods_name = goods_name;
        this.goods_imgage_list = goods_imgage_list;
        this.order_paid = order_paid;
        this.pay_button = pay_button;
        this.cancel_button = cancel_button;
        this.confirm_button = confirm_button;
        this.order_amount = order_amount;
        this.order_status_cn = order_status_cn;
        this.simple_desc = simple_desc;
    }

    public String getAdd_time_cn() {
        return add_time_cn;
    }

    public int getCancel_button() {
        return cancel_button;
    }

    public int getConfirm_button() {
        return confirm_button;
    }

    public List getGoods_imgage_list() {
        return goods_imgage_list;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_goods_num() {
        return order_goods_num;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_paid() {
        return order_paid;
    }

    public String getOrder_status_cn() {
        return order_status_cn;
    }

    public int getPay_button() {
        return pay_button;
    }

    public String getSimple_desc() {
        return simple_desc;
    }
}
