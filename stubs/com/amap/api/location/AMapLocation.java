// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location), which cannot be had here:
// a position fix with address, city code and an error code (0 = success).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String address;
    private String cityCode;
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    void setAddress(String address) {
        this.address = address;
    }

    void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** 1.x way of reading the error code. */
    public AMapLocException getAMapException() {
        return new AMapLocException(errorCode);
    }
}
