/*
 * Carries five string fields of a recharge card option, all set once in the constructor and read
 * through getters. There are no setters, so an instance keeps its values after creation, and being
 * Serializable it can go wherever Java serialization is used.
 */
package com.bellabex.car.model;

import java.io.Serializable;

public class NewRechargeVoucherModles implements Serializable {

    private String flag;
    private String card_type_id;
    private String name;
    private String simple_desc;
    /**
     * Price stays text, so any caller that needs a number must parse it.
     */
    private String price;

    public NewRechargeVoucherModles(String flag, String card_type_id, String name, String simple_desc, String price) {
        this.flag = flag;
        this.card_type_id = card_type_id;
        this.name = name;
        this.simple_desc = simple_desc;
        this.price = price;
    }

    public String getCard_type_id() {
        return card_type_id;
    }

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSimple_desc() {
        return simple_desc;
    }
}
