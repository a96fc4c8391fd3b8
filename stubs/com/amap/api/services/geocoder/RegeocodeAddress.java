// Stand-in for AMap Search SDK's RegeocodeAddress: the address, city and nearby places of a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress, adCode, city, cityCode;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String adCode, String city, String cityCode, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.adCode = adCode;
        this.city = city;
        this.cityCode = cityCode;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    /** The 6-digit district code. */
    public String getAdCode() {
        return adCode;
    }

    public String getCity() {
        return city;
    }

    /** The city's telephone area code (e.g. 010). */
    public String getCityCode() {
        return cityCode;
    }

    /** Nearby places, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }
}
