/*
 * Holds one voucher record as twelve fields that are set together by the constructor and can later
 * be changed one by one through setters. Ids are longs, type and state ints, price a float and
 * both timestamps plain strings, so no parsing or date checks happen here. toString gives a
 * readable dump of every field except voucher_desc.
 */
package com.bellabex.car.model;

import java.io.Serializable;

public class NewVoucher implements Serializable {

    private String voucher_name;
    private long id;
    private int type;
    /**
     * A float cannot hold every decimal exactly, so a price such as 0.1 is stored as the nearest
     * binary value.
     */
    private float price;
    private int state;
    private long tid;
    private long uid;
    private long cid;
    private String expiry_time;
    private String create_time;
    private long aid;
    private String voucher_desc;

    /**
     * Arguments are positional and tid, uid and cid are adjacent longs, so swapping two of them
     * still compiles; keep call sites in this exact order.
     */
    public NewVoucher(String voucher_name, long id, int type, float price, int state, long tid, long uid, long cid, String expiry_time, String create_time, long aid, String voucher_desc) {
        this.voucher_name = voucher_name;
        this.id = id;
        this.type = type;
        this.price = price;
        this.state = state;
        this.tid = tid;
        this.uid = uid;
        this.cid = cid;
        this.expiry_time = expiry_time;
        this.create_time = create_time;
        this.aid = aid;
        this.voucher_desc = voucher_desc;
    }

    public long getAid() {
        return aid;
    }

    public long getCid() {
        return cid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public long getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public int getState() {
        return state;
    }

    public long getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public String getVoucher_desc() {
        return voucher_desc;
    }

    public String getVoucher_name() {
        return voucher_name;
    }

    /**
     * The setters below overwrite single fields without checks, so a voucher built by the
     * constructor can be changed afterwards.
     */
    public void setAid(long aid) {
        this.aid = aid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVoucher_desc(String voucher_desc) {
        this.voucher_desc = voucher_desc;
    }

    public void setVoucher_name(String voucher_name) {
        this.voucher_name = voucher_name;
    }

    @Override
    public String toString() {
        // Every value, numbers included, is wrapped in single quotes, e.g. price 9.5 prints as
        // price='9.5'; voucher_desc is left out.
        return "NewVoucher{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", state='" + state + '\'' +
                ", tid='" + tid + '\'' +
                ", uid='" + uid + '\'' +
                ", cid='" + cid + '\'' +
                ", expiry_time='" + expiry_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", aid='" + aid + '\'' +
                ", voucher_name='" + voucher_name + '\'' +
                '}';
    }
}
