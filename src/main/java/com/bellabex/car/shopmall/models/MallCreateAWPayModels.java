/*
 * Read-only record of ten strings, among them ids, a state, a pay type, a price and a creation
 * time, set once by the constructor and read through getters. The amount and the time remain text,
 * so nothing here parses or checks them.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

public class MallCreateAWPayModels implements Serializable{

    private String id;
    private String tid;
    private String username;
    private String trade_no;
    private String state;
    private String pay_type;
    private String order_type;
    /**
     * price is a String, so converting it to a number is left to the caller, including what to do
     * with empty text.
     */
    private String price;
    private String create_time;
    private String remark;

    /**
     * The ten parameters are all Strings in a fixed order, so a transposed argument compiles and
     * is stored in the wrong field.
     */
    public MallCreateAWPayModels(String id, String tid, String username, String trade_no,
          String state, String pay_type, String order_type, String price, String create_time,
          String remark) {
        this.id = id;
        this.tid = tid;
        this.username = username;
        this.trade_no = trade_no;
        this.state = state;
        this.pay_type = pay_type;
        this.order_type = order_type;
        this.price = price;
        this.create_time = create_time;
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getTid() {
        return tid;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getUsername() {
        return username;
    }
}
