// Stand-in for AMap 3D map's BitmapDescriptor: names the image resource of a marker or location dot.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
