/*
 * Immutable record of one address entry with fifteen string fields, filled once through the
 * constructor and read back through getters only. MallGetAddressListResult builds one of these per
 * element of its parsed JSON array. No field is validated or converted, so empty strings and nulls
 * pass through unchanged, and ids such as province_id stay strings rather than numbers.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

public class MallAddressListModels implements Serializable{
    private String address_id;
    private String uid;
    private String consignee;
    private String mobile;
    private String province_id;
    private String city_id;
    private String district_id;
    private String address;
    private String status;
    private String add_time;
    /**
     * The field is spelled provice and is read from a JSON key with the same spelling in
     * MallGetAddressListResult, so renaming it means changing both places.
     */
    private String provice;
    private String city;
    private String district;
    private String address_info;
    /**
     * is_default is kept as text, not a boolean, so callers must compare the string value
     * themselves.
     */
    private String is_default;

    /**
     * Argument order must match the positional call in MallGetAddressListResult.parseData. Every
     * parameter is a String, so swapping two of them still compiles and silently moves data
     * between fields.
     */
    public MallAddressListModels(String address_id, String uid, String consignee,
          String mobile, String province_id, String city_id, String district_id,
          String address, String status, String add_time, String provice, String city,
          String district, String address_info, String is_default) {
        this.address_id = address_id;
        this.uid = uid;
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_id = province_id;
        this.city_id = city_id;
        this.district_id = district_id;
        this.address = address;
        this.status = status;
        this.add_time = add_time;
        this.provice = provice;
        this.city = city;
        this.district = district;
        this.address_info = address_info;
        this.is_default = is_default;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getAddress_info() {
        return address_info;
    }

    public String getCity() {
        return city;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvice() {
        return provice;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Prints every field in quotes, including consignee and mobile, so logging the object
        // writes those values in full. A null field shows as the word null inside the quotes.
        return "MallAddressListModels{" +
              "address_id='" + address_id + '\'' +
              ", uid='" + uid + '\'' +
              ", consignee='" + consignee + '\'' +
              ", mobile='" + mobile + '\'' +
              ", province_id='" + province_id + '\'' +
              ", city_id='" + city_id + '\'' +
              ", district_id='" + district_id + '\'' +
              ", address='" + address + '\'' +
              ", status='" + status + '\'' +
              ", add_time='" + add_time + '\'' +
              ", provice='" + provice + '\'' +
              ", city='" + city + '\'' +
              ", district='" + district + '\'' +
              ", address_info='" + address_info + '\'' +
              ", is_default='" + is_default + '\'' +
              '}';
    }
}
