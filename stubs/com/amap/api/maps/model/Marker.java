// Stand-in for AMap 3D map's Marker: a marker kept by the map (position, icon, anchor, visibility).
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private final Projection projection;
    private Point pinned;

    /** Made by AMap.addMarker; owner is the map's marker list, projection the map's. */
    public Marker(MarkerOptions options, List<Marker> owner, Projection projection) {
        this.options = options.copy();
        this.owner = owner;
        this.projection = projection;
    }

    /** Where the marker is; a marker pinned to screen pixels is where those pixels are now. */
    public LatLng getPosition() {
        return pinned != null ? projection.fromScreenLocation(pinned) : options.getPosition();
    }

    public void setPosition(LatLng position) {
        pinned = null;
        options.position(position);
    }

    /** Pins the marker to a screen point: it stays there while the camera moves. */
    public void setPositionByPixels(int x, int y) {
        pinned = new Point(x, y);
    }

    public MarkerOptions getOptions() {
        return options.copy().position(getPosition());
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public void remove() {
        owner.remove(this);
    }
}
