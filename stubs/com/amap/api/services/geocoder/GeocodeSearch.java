// Stand-in for AMap Search SDK's GeocodeSearch: reverse geocoding from the stand-in place list.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.Places;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers on the main looper. The places within max(radius, 1000 m) of the point (at least the nearest)
 * become the PoiItems, nearest first; the address, adcode and city are the nearest place's. A point with
 * no place within 50 km gets empty texts and no PoiItems.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, reverse(query));
        Places.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static RegeocodeAddress reverse(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        Places.Place nearest = Places.nearest(p.getLatitude(), p.getLongitude());
        List<PoiItem> pois = new ArrayList<>();
        if (nearest == null) return new RegeocodeAddress("", "", "", "", pois);
        double radius = Math.max(query.getRadius(), 1000);
        for (Places.Place place : Places.byDistance(p.getLatitude(), p.getLongitude())) {
            double d = Places.distance(p.getLatitude(), p.getLongitude(), place.lat, place.lng);
            if (d > radius && !pois.isEmpty()) break;
            PoiItem item = new PoiItem(place.adcode + "-" + place.name, place.name);
            item.setDistance((int) Math.round(d));
            item.setAdCode(place.adcode);
            pois.add(item);
        }
        return new RegeocodeAddress(nearest.address, nearest.adcode, nearest.city, nearest.cityCode, pois);
    }
}
