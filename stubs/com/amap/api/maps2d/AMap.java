/*
 * Stand-in for the AMap 2D map object (see MapView): keeps its markers, camera target and zoom, and reports the
 * own location from the location settings when it is enabled.
 */
package com.amap.api.maps2d;

import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(LatLng target);

        void onCameraChangeFinish(LatLng target);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(39.906901, 116.397972);
    private float zoom = 10f;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnMapTouchListener touchListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Returns every added marker, on screen or not, as the live list, where the library gives only
     * markers in view.
     */
    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = update.zoom;
        view.invalidate();
        if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(target);
    }

    /**
     * Jumps at once like moveCamera with no animation, so onCameraChange never fires; only
     * onCameraChangeFinish does.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public LatLng getCameraTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled) {
            view.post(() -> {
                Location location = view.ownLocation();
                if (location != null && myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
            });
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    void dispatchTouch(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
    }
}
