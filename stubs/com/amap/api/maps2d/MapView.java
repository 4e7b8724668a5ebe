/*
 * Stand-in for the AMap 2D MapView (AMap's tile servers can't be had here): a plain view that holds an AMap
 * with its markers and camera, and draws the markers as dots around the camera target.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.Marker;

public class MapView extends FrameLayout {
    private static Resources resources;
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8EEF2);
    }

    public static Resources resources() {
        return resources;
    }

    public AMap getMap() {
        return map;
    }

    Location ownLocation() {
        String latitude = System.getProperty("amap.latitude");
        String longitude = System.getProperty("amap.longitude");
        if (latitude == null || longitude == null) return null;
        Location location = new Location("lbs");
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        return location;
    }

    /**
     * Empty in this stub; AMap's MapView needs these lifecycle calls forwarded to create and free
     * its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Markers sit at a linear degree offset from the camera target, 2^zoom/40 pixels per
        // degree (25.6 at zoom 10), not on AMap's Mercator tiles.
        float scale = (float) Math.pow(2, map.getZoom()) / 40f;
        paint.setColor(0xFFE53935);
        for (Marker marker : map.getMapScreenMarkers()) {
            float x = getWidth() / 2f + (float) ((marker.getPosition().longitude - map.getCameraTarget().longitude) * scale);
            float y = getHeight() / 2f - (float) ((marker.getPosition().latitude - map.getCameraTarget().latitude) * scale);
            canvas.drawCircle(x, y, 12, paint);
        }
    }
}
