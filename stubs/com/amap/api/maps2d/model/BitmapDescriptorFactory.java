/* Stand-in for AMap 2D's icon factory (see maps2d/MapView): decodes an app resource. */
package com.amap.api.maps2d.model;

import android.graphics.BitmapFactory;

import com.amap.api.maps2d.MapView;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(MapView.resources(), resourceId));
    }
}
