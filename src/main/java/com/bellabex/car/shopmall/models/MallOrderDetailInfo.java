/*
 * Holds one order's details as 41 string fields that the constructor fills once; nothing here
 * changes them afterwards. The fields cover identifiers, status and payment values, money amounts,
 * logistics, the delivery address as both ids and text, times, and three button values. Getters
 * expose only some of them, under camel-case names that map to the underscore field names, so
 * callers can read values but not edit them. Because the class is Serializable, Java serialization
 * carries every field, including those without a getter.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

/**
 * 订单详细信息 (mallOrder!detail.do 的 order)
 */
public class MallOrderDetailInfo implements Serializable {
    /**
     * id and order_id are separate values: getId returns the first and getOrderId the second, so
     * keep them apart when building the object.
     */
    private String id;
    private String order_id;
    private String uid;
    private String order_source;
    private String order_type;
    private String order_status;
    private String is_payed;
    private String pay_id;
    private String pay_time;
    /**
     * Money values stay strings exactly as passed in and are never parsed or checked here, so a
     * caller must convert them before arithmetic and handle null or non-numeric text.
     */
    private String order_goods_amount;
    private String order_discount;
    private String order_amount;
    private String order_paid;
    private String order_remark;
    private String logistics_type;
    private String logistics_freight;
    private String logistics_shipping_time;
    private String logistics_invoice;
    private String address_consignee;
    private String address_mobile;
    /**
     * The address is stored twice: as province, city and district ids here, and as text in
     * address_provice, address_city, address_district and address_info further down.
     */
    private String address_province_id;
    private String address_city_id;
    private String address_district_id;
    private String address_address;
    private String add_time;
    private String update_time;
    private String expired_time;
    private String goods_ids;
    private String buyer_memo;
    private String order_source_cn;
    private String is_payed_cn;
    private String status_cn;
    private String pay_id_cn;
    private String add_time_cn;
    private String address_provice;
    private String address_city;
    private String address_district;
    private String address_info;
    /**
     * The three button values are strings, not booleans, and their getters return them unchanged,
     * so their meaning is decided by whoever reads them.
     */
    private String pay_button;
    private String cancel_button;
    private String confirm_button;

    /**
     * Parameters follow the field declaration order one to one; since all 41 are String, swapping
     * two arguments still compiles and quietly puts a value into the wrong field.
     */
    public MallOrderDetailInfo(String id, String order_id, String uid, String order_source,
            String order_type, String order_status, String is_payed, String pay_id, String pay_time,
            String order_goods_amount, String order_discount, String order_amount, String order_paid,
            String order_remark, String logistics_type, String logistics_freight,
            String logistics_shipping_time, String logistics_invoice, String address_consignee,
            String address_mobile, String address_province_id, String address_city_id,
            String address_district_id, String address_address, String add_time, String update_time,
            String expired_time, String goods_ids, String buyer_memo, String order_source_cn,
            String is_payed_cn, String status_cn, String pay_id_cn, String add_time_cn,
            String address_provice, String address_city, String address_district, String address_info,
            String pay_button, String cancel_button, String confirm_button) {
        this.id = id;
        this.order_id = order_id;
        this.uid = uid;
        this.order_source = order_source;
        this.order_type = order_type;
        this.order_status = order_status;
        this.is_payed = is_payed;
        this.pay_id = pay_id;
        this.pay_time = pay_time;
        this.order_goods_amount = order_goods_amount;
        this.order_discount = order_discount;
        this.order_amount = order_amount;
        this.order_paid = order_paid;
        this.order_remark = order_remark;
        this.logistics_type = logistics_type;
        this.logistics_freight = logistics_freight;
        this.logistics_shipping_time = logistics_shipping_time;
        this.logistics_invoice = logistics_invoice;
        this.address_consignee = address_consignee;
        this.address_mobile = address_mobile;
        this.address_province_id = address_province_id;
        this.address_city_id = address_city_id;
        this.address_district_id = address_district_id;
        this.address_address = address_address;
        this.add_time = add_time;
        this.update_time = update_time;
        this.expired_time = expired_time;
        this.goods_ids = goods_ids;
        this.buyer_memo = buyer_memo;
        this.order_source_cn = order_source_cn;
        this.is_payed_cn = is_payed_cn;
        this.status_cn = status_cn;
        this.pay_id_cn = pay_id_cn;
        this.add_time_cn = add_time_cn;
        this.address_provice = address_provice;
        this.address_city = address_city;
        this.address_district = address_district;
        this.address_info = address_info;
        this.pay_button = pay_button;
        this.cancel_button = cancel_button;
        this.confirm_button = confirm_button;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return order_id;
    }

    public String getStatusCn() {
        return status_cn;
    }

    public String getAddTimeCn() {
        return add_time_cn;
    }

    public String getPayIdCn() {
        return pay_id_cn;
    }

    public String getPayTime() {
        return pay_time;
    }

    public String getOrderGoodsAmount() {
        return order_goods_amount;
    }

    public String getLogisticsFreight() {
        return logistics_freight;
    }

    public String getOrderAmount() {
        return order_amount;
    }

    public String getAddressConsignee() {
        return address_consignee;
    }

    public String getAddressMobile() {
        return address_mobile;
    }

    /**
     * Returns address_info, not address_address; the two are distinct fields filled from distinct
     * constructor arguments.
     */
    public String getAddressInfo() {
        return address_info;
    }

    public String getPayButton() {
        return pay_button;
    }

    public String getCancelButton() {
        return cancel_button;
    }

    public String getConfirmButton() {
        return confirm_button;
    }
}
