// Stand-in for AMap Search SDK's PoiItem: a place found near a reverse-geocoded point.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final String title;
    private int distance;
    private String adCode = "";

    public PoiItem(String poiId, String title) {
        this.poiId = poiId;
        this.title = title;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    /** Metres from the searched point. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
