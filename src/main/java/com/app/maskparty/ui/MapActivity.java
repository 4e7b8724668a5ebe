/*
 * Shows one place on an embedded map and lets the user open a route to it in an external map app.
 * Companion.start puts the title, subtitle and coordinates into the launch Intent, and lazy fields
 * read them back on first use. initData styles the map, turns on the my-location layer, and 1.5 s
 * later drops a marker on the place and moves the camera there. goMapApp opens a three-item menu,
 * and openMapApp builds a URI for the chosen app. Every lifecycle callback is forwarded to the map
 * view.
 */
package com.app.maskparty.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.app.maskparty.R;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.databinding.MapBinding;
import com.app.maskparty.widget2.ToastUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import timber.log.Timber;

public final class MapActivity extends BaseActivity<MapBinding> {
    public static final Companion Companion = new Companion();
    /**
     * Each of the three lazies reads its extra from the launching Intent on first access, not at
     * construction, because the Intent is only attached to the activity after it is built; the
     * keys match those written by Companion.start.
     */
    private final Lazy<Double> longitude;
    private final Lazy<Double> latitude;
    private final Lazy<String> title;

    /**
     * Places one marker at the extras' latitude and longitude, titled with the title extra, then
     * moves the camera straight there at zoom 14. This replaces the zoom 10 view set in initData
     * and runs once, after the delay posted there.
     */
    private static final void addMarkerAndMoveCamera(MapActivity activity) {
        LatLng latLng = new LatLng(activity.getLatitude(), activity.getLongitude());
        activity.getBindingView().mapView.getMap().addMarker(new MarkerOptions().position(latLng).title(activity.getPlaceTitle()).snippet("DefaultMarker"));
        activity.getBindingView().mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
    }

    private final double getLatitude() {
        return this.latitude.getValue();
    }

    private final double getLongitude() {
        return this.longitude.getValue();
    }

    private final String getPlaceTitle() {
        return this.title.getValue();
    }

    private static final void onLocationChanged(Location location) {
    }

    /**
     * i is the index of the tapped item in goMapApp's menu: 0, 1 and 2 each launch a route request
     * in a different external map app, and any other index launches nothing. A missing app shows
     * up as ActivityNotFoundException, which becomes a toast instead of a crash, and the dialog is
     * dismissed in every case.
     */
    private static final void openMapApp(MapActivity activity, DialogInterface dialogInterface, int i) {
        if (i == 0) {
            try {
                Intent intent = new Intent();
                // With latitude 39.9, longitude 116.4 and title "A B", the data becomes
                // destination=latlng:39.9,116.4|name:A%20B&coord_type=gcj02&mode=driving;
                // Uri.encode stops a title containing |, & or = from breaking the query.
                intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + activity.getLatitude() + ',' + activity.getLongitude() + "|name:" + Uri.encode(activity.getPlaceTitle()) + "&coord_type=gcj02&mode=driving"));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast("手机未安装百度地图APP");
            }
        } else if (i == 1) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("androidamap://route?sourceApplication=");
                sb.append(activity.getString(R.string.app_name));
                sb.append("&dlat=");
                sb.append(activity.getLatitude());
                sb.append("&dlon=");
                sb.append(activity.getLongitude());
                sb.append("&dname=");
                sb.append(Uri.encode(activity.getPlaceTitle()));
                sb.append("&dev=0&t=0");
                Intent intent = new Intent();
                // Pinning the package lets the intent resolve only to that one app, so if it is
                // not installed startActivity throws and the catch shows the toast.
                intent.setPackage("com.autonavi.minimap");
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(sb.toString()));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast("手机未安装高德地图APP");
            }
        } else if (i == 2) {
            try {
                Intent intent = new Intent();
                // Unlike the other two branches, this one puts the encoded title in the to
                // parameter and the coordinates in tocoord, in latitude,longitude order.
                String url = "qqmap://map/routeplan?type=walk&to=" + Uri.encode(activity.getPlaceTitle());
                StringBuilder sb = new StringBuilder();
                sb.append(url);
                sb.append("&tocoord=");
                sb.append(activity.getLatitude());
                sb.append(',');
                sb.append(activity.getLongitude());
                sb.append("&policy=1&referer=myapp");
                intent.setData(Uri.parse(sb.toString()));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast("手机未安装腾讯地图APP");
            }
        }
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    /**
     * The marker step touches the map view, so it is run on the UI thread.
     */
    private static final void scheduleMarker(MapActivity activity) {
        activity.runOnUiThread(() -> addMarkerAndMoveCamera(activity));
    }

    // Keeps the parent from stealing touch events while the map is dragged
    private static final void disallowParentIntercept(MapActivity activity, MotionEvent event) {
        activity.getBindingView().mapView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void initData() {
        String subtitle = getIntent().getStringExtra("subtitle");
        getBindingView().titleText.setText(getPlaceTitle());
        getBindingView().titleSubText.setText(subtitle);
        AMap map = getBindingView().mapView.getMap();
        MyLocationStyle style = new MyLocationStyle();
        // The location refresh interval is 2000 ms. The fill colour is in #AARRGGBB form, so the
        // 0x50 alpha leaves the accuracy circle mostly transparent.
        style.interval(2000);
        style.radiusFillColor(Color.parseColor("#505C85FB"));
        BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_dot);
        Timber.d("height:" + locationIcon.getHeight());
        Timber.d("width:" + locationIcon.getWidth());
        style.myLocationIcon(locationIcon);
        map.setMyLocationStyle(style);
        // The style is set before the layer is enabled, so the first location dot already uses the
        // custom icon.
        map.setMyLocationEnabled(true);
        map.moveCamera(CameraUpdateFactory.zoomTo(10.0f));
        // The marker is added 1500 ms later, so the map first sits at zoom 10 and then jumps to
        // the place at zoom 14.
        getBindingView().mapView.postDelayed(() -> scheduleMarker(this), 1500);
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(true);
        settings.setLogoPosition(2);
        map.setOnMapTouchListener((event) -> disallowParentIntercept(this, event));
        map.setOnMyLocationChangeListener((location) -> onLocationChanged(location));
    }

    /**
     * This is a click handler taking a View. The order of menuList fixes the index that openMapApp
     * switches on, so reordering the list changes which app opens.
     */
    public final void goMapApp(View v) {
        CharSequence[] menuList = {"百度地图", "高德地图", "腾讯地图"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(menuList, (dialog, i) -> openMapApp(this, dialog, i));
        builder.show();
    }

    public MapActivity() {
        super(R.layout.activity_map, "位置信息");
        this.longitude = LazyKt.lazy(() -> readLongitude());
    }

    private final double readLongitude() {
        // This fixed coordinate is used when no longitude extra was passed; readLatitude does the
        // same for latitude.
        return getIntent().getDoubleExtra("longitude", 116.397972d);
    }

    {
        this.latitude = LazyKt.lazy(() -> readLatitude());
    }

    private final double readLatitude() {
        return getIntent().getDoubleExtra("latitude", 39.906901d);
    }

    {
        this.title = LazyKt.lazy(() -> getIntent().getStringExtra("title"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map view needs each activity lifecycle callback forwarded. onCreate receives the
        // saved bundle so that the state written by onSaveInstanceState below is restored.
        super.onCreate(savedInstanceState);
        getBindingView().mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBindingView().mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBindingView().mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getBindingView().mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getBindingView().mapView.onSaveInstanceState(outState);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Writes the four extras that the lazy fields read. They are keyed by name, so argument
         * order (longitude before latitude) has no effect on the result.
         */
        public static void start(Context context, String title, String subtitle, double longitude, double latitude) {
            Intent intent = new Intent(context, MapActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("subtitle", subtitle);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            context.startActivity(intent);
        }
    }
}
