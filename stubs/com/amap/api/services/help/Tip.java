// Stand-in for AMap Search SDK's Tip: one input-tip suggestion.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Lacks AMap's district, adcode and poi id.
 */
public class Tip {
    private final String name, address;
    private final LatLonPoint point;

    Tip(String name, String address, LatLonPoint point) {
        this.name = name;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
