/* Stand-in for AMap 2D's own-location style (see maps2d/MapView). */
package com.amap.api.maps2d.model;

public final class MyLocationStyle {
    private long interval;
    private int radiusFillColor;
    private BitmapDescriptor icon;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Of the three settings, only the icon has a getter.
     */
    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }
}
