// Stand-in for AMap Location SDK's AMapLocation: a position fix with address and error code.
package com.amap.api.location;

import android.location.Location;

/**
 * Only address, error code and error message extend Location here, unlike AMap's class, which also
 * reports city, district and adcode.
 */
public class AMapLocation extends Location {
    private String address = "";
    private int errorCode;
    private String errorInfo = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
