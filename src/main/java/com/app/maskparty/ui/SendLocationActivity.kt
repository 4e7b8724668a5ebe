/*
 * Gets one position fix, centres the map on it with a marker, then searches for places around it
 * and fills the list with the user's own spot first and the search results after it. Tapping a row
 * returns that PoiItem to the caller. The action container returns the first row instead. The
 * MapView gets each activity lifecycle call (create, resume, pause, destroy) from the matching
 * override here, so those overrides must stay in step with the activity's own.
 */
package com.app.maskparty.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.androidx.lifecycle.autoDispose
import com.amap.api.location.AMapLocation
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.app.maskparty.R
import com.app.maskparty.base.BaseActivity
import com.app.maskparty.databinding.MapActivityBinding
import com.app.maskparty.media.LocationHelper
import com.app.maskparty.ui.adapter.LocationResultAdapter
import com.app.maskparty.widget2.ToastUtils

/**
 * Picks a place to send in a chat: the user's position and the places around it on the map; the
 * chosen one goes back to the caller as "poiItem".
 */
class SendLocationActivity : BaseActivity<MapActivityBinding>(R.layout.activity_send_location, "发送位置") {
    /**
     * Filled only by the search callback in locate. Row 0 is then always the user's own position,
     * and the place results follow it.
     */
    private val adapter = LocationResultAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view needs the activity's create call with the saved state. The other lifecycle
        // overrides below pass on the rest.
        bindingView.mapView.onCreate(savedInstanceState)
    }

    override fun initData() {
        bindingView.locationList.layoutManager = LinearLayoutManager(this)
        bindingView.locationList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> send(adapter.getItem(position)) }
        bindingView.closeText.setOnClickListener { finish() }
        // After a successful locate the first row is the user's own position, so this sends it.
        // While the list is still empty the tap does nothing.
        bindingView.actionContainer.setOnClickListener { adapter.data.firstOrNull()?.let { send(it) } }
        bindingView.currentButton.setOnClickListener { locate() }
        // One locate runs on open, and currentButton runs it again on demand.
        locate()
    }

    /** Centres the map on the user and lists the user's position and the places near it. */
    private fun locate() {
        // take(1) keeps only the first fix, so each call leads to one search. autoDispose drops
        // the subscription at ON_DESTROY.
        LocationHelper(this).observeLocation().take(1)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe { location: AMapLocation ->
                if (location.errorCode != 0) {
                    ToastUtils.showToast("定位失败，请检查定位权限")
                    return@subscribe
                }
                val here = LatLng(location.latitude, location.longitude)
                bindingView.mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16f))
                bindingView.mapView.map.addMarker(MarkerOptions().position(here).title(location.address))
                val point = LatLonPoint(location.latitude, location.longitude)
                // Wrapping the current position as a PoiItem lets it share the adapter and the
                // send path with the search results.
                val current = PoiItem("regeo", point, location.address, "")
                current.cityName = location.city
                // An empty keyword and empty type within the fix's city, bounded below to a 3000 m
                // circle around the point, list whatever places lie nearby.
                val search = PoiSearch(this, PoiSearch.Query("", "", location.city))
                search.setBound(PoiSearch.SearchBound(point, 3000))
                search.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                    override fun onPoiSearched(result: PoiResult, code: Int) {
                        // setList replaces the whole list, so a second locate does not append to
                        // the first.
                        adapter.setList(listOf(current) + result.pois)
                    }
                })
                search.searchPOIAsyn()
            }
    }

    private fun send(item: PoiItem) {
        // The caller reads the chosen item from the "poiItem" extra when the result is RESULT_OK.
        setResult(RESULT_OK, Intent().putExtra("poiItem", item))
        finish()
    }

    override fun onResume() {
        super.onResume()
        bindingView.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        bindingView.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        bindingView.mapView.onDestroy()
    }
}
