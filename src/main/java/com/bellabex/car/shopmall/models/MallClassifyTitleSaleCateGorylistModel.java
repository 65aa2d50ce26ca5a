/*
 * Mutable record for one category entry, holding seven strings that the constructor sets and that
 * each have a getter and a setter. No field is parsed or validated. is_show and sort_order stay as
 * text, so a caller that filters or orders categories must interpret those strings itself.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

/**
 * There is no toString override, so logging an instance prints Object's default class name and
 * hash code rather than any field values.
 */
public class MallClassifyTitleSaleCateGorylistModel implements Serializable{
    private String category_id;
    private String category_name;
    private String keywords;
    private String category_desc;
    private String parent_id;
    private String sort_order;
    private String is_show;

    /**
     * All seven parameters are Strings in a fixed order, so transposed arguments compile without
     * complaint and end up in the wrong fields.
     */
    public MallClassifyTitleSaleCateGorylistModel(String category_id, String category_name,
          String keywords, String category_desc, String parent_id, String sort_order,
          String is_show) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.keywords = keywords;
        this.category_desc = category_desc;
        this.parent_id = parent_id;
        this.sort_order = sort_order;
        this.is_show = is_show;
    }

    public String getCategory_desc() {
        return category_desc;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setCategory_desc(String category_desc) {
        this.category_desc = category_desc;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Like the other setters, this stores the value as given with no check. Changing an entry
     * after it has been placed in a sorted collection does not re-sort that collection.
     */
    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }
}
