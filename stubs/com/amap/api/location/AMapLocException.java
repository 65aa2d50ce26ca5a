// Stand-in for the AMap 1.x location SDK's AMapLocException, which cannot be had here:
// carries the error code of a fix (0 = success).
package com.amap.api.location;

public class AMapLocException {
    private final int errorCode;

    AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
