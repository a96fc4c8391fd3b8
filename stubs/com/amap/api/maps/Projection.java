// Stand-in for AMap 3D map's Projection: a linear screen mapping around the camera target.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** The camera target is the view centre; one degree is 256 * 2^zoom / 360 pixels both ways. */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    public Point toScreenLocation(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        double k = pixelsPerDegree(c.zoom);
        int[] size = map.viewSize();
        return new Point((int) Math.round((size[0] / 2) + (p.longitude - c.target.longitude) * k),
                (int) Math.round((size[1] / 2) - (p.latitude - c.target.latitude) * k));
    }

    public LatLng fromScreenLocation(Point p) {
        CameraPosition c = map.getCameraPosition();
        double k = pixelsPerDegree(c.zoom);
        int[] size = map.viewSize();
        return new LatLng(c.target.latitude - (p.y - (size[1] / 2)) / k,
                c.target.longitude + (p.x - (size[0] / 2)) / k);
    }
}
