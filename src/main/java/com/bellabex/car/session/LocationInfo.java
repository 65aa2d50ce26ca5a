/*
 * Plain holder for a saved location: coordinates plus address and remark text, as
 * SystemPreferences rebuilds it from stored values.
 */
package com.bellabex.car.session;

public class LocationInfo {
    public double latitude;
    public double longitude;
    public String address;
    public String remark;

    public LocationInfo(double latitude, double longitude, String address, String remark) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.remark = remark;
    }
}
