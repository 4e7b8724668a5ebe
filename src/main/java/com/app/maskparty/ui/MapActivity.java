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
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shows one place on an AMap 2D map with the user's own location, and offers to send it to an
 * external navigation app. Longitude, latitude and title come from intent extras and are read
 * lazily on first use.
 */
public final class MapActivity extends BaseActivity<MapBinding> {
    public static final Companion Companion = new Companion(null);
    private final Lazy longitude$delegate;
    private final Lazy latitude$delegate;
    private final Lazy title$delegate;

    /**
     * Drops a marker at the passed coordinates and centers on it at zoom 14, closer than the zoom
     * 10 set in initData.
     */
    private static final void addMarkerAndMoveCamera(MapActivity this$0) {
        LatLng latLng = new LatLng(this$0.getLatitude(), this$0.getLongitude());
        this$0.getBindingView().mapView.getMap().addMarker(new MarkerOptions().position(latLng).title(this$0.getPlaceTitle()).snippet("DefaultMarker"));
        this$0.getBindingView().mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
    }

    private final double getLatitude() {
        return ((Number) this.latitude$delegate.getValue()).doubleValue();
    }

    private final double getLongitude() {
        return ((Number) this.longitude$delegate.getValue()).doubleValue();
    }

    private final String getPlaceTitle() {
        return (String) this.title$delegate.getValue();
    }

    private static final void onLocationChanged(Location location) {
    }

    /**
     * The index i follows the order of menuList in goMapApp: 0, 1 and 2. Any other index only
     * dismisses the dialog. Each branch catches ActivityNotFoundException, so a missing app shows
     * a toast instead of crashing.
     */
    private static final void openMapApp(MapActivity this$0, DialogInterface dialogInterface, int i) {
        if (i == 0) {
            try {
                Intent intent = new Intent();
                // The latlng pair is written latitude first, then longitude.
                intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + this$0.getLatitude() + ',' + this$0.getLongitude() + "|name:" + Uri.encode(this$0.getPlaceTitle()) + "&coord_type=gcj02&mode=driving"));
                this$0.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast$default(ToastUtils.INSTANCE, "手机未安装百度地图APP", 0, 2, null);
            }
        } else if (i == 1) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("androidamap://route?sourceApplication=");
                sb.append(this$0.getString(2131886163));
                sb.append("&dlat=");
                sb.append(this$0.getLatitude());
                sb.append("&dlon=");
                sb.append(this$0.getLongitude());
                sb.append("&dname=");
                sb.append(Uri.encode(this$0.getPlaceTitle()));
                sb.append("&dev=0&t=0");
                Intent intent2 = new Intent();
                // setPackage limits resolution to that one app, so when it is absent startActivity
                // throws and the catch shows the toast.
                intent2.setPackage("com.autonavi.minimap");
                intent2.setAction("android.intent.action.VIEW");
                intent2.addCategory("android.intent.category.DEFAULT");
                intent2.setData(Uri.parse(sb.toString()));
                this$0.startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast$default(ToastUtils.INSTANCE, "手机未安装高德地图APP", 0, 2, null);
            }
        } else if (i == 2) {
            try {
                Intent intent3 = new Intent();
                // Unlike the other two branches, which ask for a driving route or set no mode,
                // this route is requested as a walk.
                String url = "qqmap://map/routeplan?type=walk&to=" + Uri.encode(this$0.getPlaceTitle());
                StringBuilder sb3 = new StringBuilder();
                sb3.append(url);
                sb3.append("&tocoord=");
                sb3.append(this$0.getLatitude());
                sb3.append(',');
                sb3.append(this$0.getLongitude());
                sb3.append("&policy=1&referer=myapp");
                intent3.setData(Uri.parse(sb3.toString()));
                this$0.startActivity(intent3);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast$default(ToastUtils.INSTANCE, "手机未安装腾讯地图APP", 0, 2, null);
            }
        }
        // Runs after every choice, including an index with no branch.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    /**
     * Called from the delayed post in initData; the marker step runs on the UI thread.
     */
    private static final void scheduleMarker(MapActivity this$0) {
        this$0.runOnUiThread(() -> addMarkerAndMoveCamera(this$0));
    }

    // Keeps the parent from stealing touch events while the map is dragged
    private static final void disallowParentIntercept(MapActivity this$0, MotionEvent event) {
        this$0.getBindingView().mapView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void initData() {
        // Read directly rather than through a lazy field; a missing extra leaves the subtitle
        // null.
        String subtitle = getIntent().getStringExtra("subtitle");
        getBindingView().titleText.setText(getPlaceTitle());
        getBindingView().titleSubText.setText(subtitle);
        AMap map = getBindingView().mapView.getMap();
        MyLocationStyle style = new MyLocationStyle();
        // Location update interval in milliseconds: 2000 means every 2 s.
        style.interval(2000);
        // ARGB value: alpha 0x50 is 80/255, about 31% opaque, for the accuracy circle fill.
        style.radiusFillColor(Color.parseColor("#505C85FB"));
        BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_dot);
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.d("height:" + locationIcon.getHeight());
        logger.d("width:" + locationIcon.getWidth());
        Unit unit = Unit.INSTANCE;
        style.myLocationIcon(locationIcon);
        map.setMyLocationStyle(style);
        map.setMyLocationEnabled(true);
        // The view starts zoomed out at 10. The marker step posted below moves it to the place at
        // 14.
        map.moveCamera(CameraUpdateFactory.zoomTo(10.0f));
        // The marker and close zoom are applied 1500 ms after setup, so they override the initial
        // zoom set above.
        getBindingView().mapView.postDelayed(() -> scheduleMarker(this), 1500);
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(true);
        settings.setLogoPosition(2);
        // Every map touch asks the parent not to intercept, so a scrolling parent cannot take over
        // map drags.
        map.setOnMapTouchListener((event) -> disallowParentIntercept(this, event));
        map.setOnMyLocationChangeListener((location) -> onLocationChanged(location));
    }

    /**
     * The order of this menu fixes the indexes that openMapApp branches on. Reordering it means
     * changing those branches too.
     */
    public final void goMapApp(View v) {
        CharSequence[] menuList = {"百度地图", "高德地图", "腾讯地图"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(menuList, (dialog, i) -> openMapApp(this, dialog, i));
        builder.show();
    }

    public MapActivity() {
        super(R.layout.activity_map, "位置信息");
        this.longitude$delegate = LazyKt.lazy(() -> readLongitude());
    }

    private final double readLongitude() {
        return getIntent().getDoubleExtra("longitude", 116.397972d);
    }

    {
        this.latitude$delegate = LazyKt.lazy(() -> readLatitude());
    }

    private final double readLatitude() {
        return getIntent().getDoubleExtra("latitude", 39.906901d);
    }

    {
        // Null when the extra is absent.
        this.title$delegate = LazyKt.lazy(() -> getIntent().getStringExtra("title"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs every activity lifecycle call forwarded. Its own state is restored
        // here from the bundle saved in onSaveInstanceState.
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

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * These extra keys must match the ones read by the lazy fields and initData.
         */
        public static void start(Context context, String title, String subtitle, double longitude, double latitude) {
            Intent intent = new Intent(context, MapActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("subtitle", subtitle);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            Unit unit = Unit.INSTANCE;
            context.startActivity(intent);
        }
    }
}
