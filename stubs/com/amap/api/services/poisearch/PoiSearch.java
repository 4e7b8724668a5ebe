/*
 * Stand-in for AMap's POI search (AMap's search service can't be had here): the places of pois.json beside
 * this file within the search bound's radius, nearest first, answered on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
    }

    public static class Query {
        final String keyword;

        /**
         * Type and city are ignored in this stub, unlike AMap's query, which also narrows by
         * category and city; a null keyword becomes empty, which every title contains.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    private static float distance(LatLonPoint a, double lat, double lon) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), lat, lon, result);
        return result[0];
    }

    /**
     * Unlike AMap, which queries its service in the background, this reads pois.json and filters
     * on the calling thread; only the callback is posted to the main thread.
     */
    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        int code = 1000;
        try (InputStream in = PoiSearch.class.getResourceAsStream("pois.json")) {
            JSONArray pois = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < pois.length(); i++) {
                JSONObject poi = pois.getJSONObject(i);
                double lat = poi.getDouble("lat");
                double lon = poi.getDouble("lon");
                if (bound != null && distance(bound.center, lat, lon) > bound.radiusInMeters) continue;
                if (!poi.getString("title").contains(query.keyword)) continue;
                PoiItem item = new PoiItem(poi.getString("id"), new LatLonPoint(lat, lon), poi.getString("title"), poi.getString("snippet"));
                item.setCityName(poi.getString("city"));
                item.setAdName(poi.getString("ad"));
                found.add(item);
            }
            if (bound != null) {
                found.sort(Comparator.comparingDouble(item -> distance(bound.center, item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude())));
            }
        } catch (Exception e) {
            code = 1900;
        }
        int resultCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(found), resultCode);
        });
    }
}
