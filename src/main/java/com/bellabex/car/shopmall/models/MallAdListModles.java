/*
 * Immutable holder for one ad entry's three strings, set once in the constructor and read only
 * through getters. It is Serializable, so it can be passed whole wherever Java serialization is
 * used.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

public class MallAdListModles implements Serializable{
    private String type;
    private String sale_id;
    private String image;
    public MallAdListModles(String type, String sale_id, String image) {
        this.type = type;
        this.sale_id = sale_id;
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public String getSale_id() {
        return sale_id;
    }

    public String getType() {
        return type;
    }
}
