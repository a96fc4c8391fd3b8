/*
 * Holds a latitude and longitude pair with plain getters and setters; both read 0 until set.
 */
package com.welvaza.yaoba.user.taxi.bean;

public class LocationInfo {

    private double latitude;
    private double longitude;

    public LocationInfo() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
