/*
 * Mutable card record with id, title, description and count, filled field by field through
 * setters; all start at zero or null.
 */
package com.bellabex.car.model;

public class CardRecord {

    private long id;
    private String title;
    private String description;
    private int count;

    public long getId() {
        return id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
