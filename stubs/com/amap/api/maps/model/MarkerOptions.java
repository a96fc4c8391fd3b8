// Stand-in for AMap 3D map's MarkerOptions: position, icon, anchor and visibility of a marker to add.
package com.amap.api.maps.model;

/**
 * Keeps only position, icon, anchor and visibility; AMap's MarkerOptions also has title, snippet
 * and more.
 */
public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f, anchorV = 1f;
    private boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }

    MarkerOptions copy() {
        return new MarkerOptions().position(position).icon(icon).anchor(anchorU, anchorV).visible(visible);
    }
}
