/*
 * Declares the views of a map screen as public final fields: a close text, a current-position
 * button, an action container, a location RecyclerView and a MapView from the com.amap 2D map
 * library. The constructor passes the root up to ViewDataBinding and stores the views.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps2d.MapView;

public abstract class MapActivityBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView closeText;
    @NonNull
    public final android.widget.ImageButton currentButton;
    @NonNull
    public final FrameLayout actionContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView locationList;
    @NonNull
    public final MapView mapView;

    /**
     * Arguments are matched by position, so callers must keep this order.
     */
    protected MapActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView closeText
        , android.widget.ImageButton currentButton
        , FrameLayout actionContainer
        , android.widget.ImageView selectMap
        , androidx.recyclerview.widget.RecyclerView locationList
        , MapView mapView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeText = closeText;
        this.currentButton = currentButton;
        this.actionContainer = actionContainer;
        this.locationList = locationList;
        this.mapView = mapView;
    }

}
