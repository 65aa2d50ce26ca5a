/*
 * Holds one category's id, name and icon value as strings, set in the constructor and read through
 * getters, with no setters.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

public class MallCateIconModles implements Serializable{
    private String category_id;
    private String category_name;
    private String icon;
    public MallCateIconModles(String category_id, String category_name, String icon) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.icon = icon;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getIcon() {
        return icon;
    }
}
