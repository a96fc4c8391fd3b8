// Stand-in for AMap 3D map's AMap: keeps markers, camera and my-location state; calls the listeners on the main looper.
package com.amap.api.maps;

import android.location.Location;

import com.amap.Places;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Nothing is drawn. The map is loaded once its MapView's onCreate ran (then OnMapLoadedListener is told);
 * each camera move tells OnCameraChangeListener (change, then finish) and the move's callback; each
 * setMyLocationEnabled(true) takes one fix at the device position for OnMyLocationChangeListener.
 * Listeners are read when the answer is delivered; nothing is delivered after MapView.onDestroy.
 */
public class AMap {
    public static final float MIN_ZOOM = 3, MAX_ZOOM = 19;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final Projection projection = new Projection(this);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10);
    private boolean traffic, myLocationEnabled, loaded, alive = true;
    private OnMapLoadedListener loadedListener;
    private OnMyLocationChangeListener myLocationListener;
    private OnCameraChangeListener cameraListener;

    AMap(MapView view) {
        this.view = view;
    }

    void load() {
        Places.post(() -> {
            if (!alive || loaded) return;
            loaded = true;
            if (loadedListener != null) loadedListener.onMapLoaded();
        });
    }

    void destroy() {
        alive = false;
    }

    /** The view's size in pixels, 480x800 before it is laid out. */
    int[] viewSize() {
        int w = view.getWidth(), h = view.getHeight();
        return w > 0 && h > 0 ? new int[]{w, h} : new int[]{480, 800};
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }

    public boolean isTrafficEnabled() {
        return traffic;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    /**
     * Does nothing in this stub; AMap applies the style to its my-location display.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) return;
        // Posts one fix per enable call in this stub, whereas AMap keeps reporting new positions
        // while my-location is enabled.
        Places.post(() -> {
            if (!alive || !myLocationEnabled) return;
            if (myLocationListener != null) myLocationListener.onMyLocationChange(Places.deviceFix());
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return projection;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        LatLng target = update.target != null ? update.target : camera.target;
        double zoom = update.zoom != null ? update.zoom : camera.zoom;
        if (update.bounds != null && update.bounds.southwest != null) {
            LatLng sw = update.bounds.southwest, ne = update.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            int[] size = viewSize();
            double w = Math.max(1, size[0] - 2 * update.padding), h = Math.max(1, size[1] - 2 * update.padding);
            double dLng = ne.longitude - sw.longitude, dLat = ne.latitude - sw.latitude;
            double k = Math.min(dLng > 0 ? w / dLng : Double.MAX_VALUE, dLat > 0 ? h / dLat : Double.MAX_VALUE);
            zoom = Math.log(k * 360 / 256) / Math.log(2);
        }
        final CameraPosition position = new CameraPosition(target, (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        camera = position;
        // The move is applied at once and onFinish is always called in this stub; AMap animates
        // the move and calls onCancel when the animation is interrupted.
        Places.post(() -> {
            if (!alive) return;
            if (cameraListener != null) {
                cameraListener.onCameraChange(position);
                cameraListener.onCameraChangeFinish(position);
            }
            if (callback != null) callback.onFinish();
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, projection);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }
}
