/*
 * Keeps the user's current city and coordinates in process-wide LiveData holders that any screen
 * can observe. A location request looks up the reported city name in the local city table and
 * posts the match. If nothing matches and no city is known yet, it posts a placeholder city with
 * code "0" instead, and coordinates are posted either way. The Companion offers its own accessors
 * over the same static fields, plus methods to clear everything or to reset to the placeholder
 * with zero coordinates.
 */
package com.app.maskparty.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.amap.api.location.AMapLocation;
import com.app.maskparty.entity.City;
import com.app.maskparty.entity.CityWrapper;
import com.app.maskparty.media.LocationHelper;
import com.app.maskparty.prefs.DatabaseManager;

import java.util.List;

import timber.log.Timber;

public final class LocationViewModel extends ViewModel {
    public static final Companion Companion = new Companion();
    /**
     * Static, so values outlive any ViewModel instance and are shared by all screens. The wrapper
     * also carries the flag passed to requestLocation or resetToDefault.
     */
    public static final MutableLiveData<CityWrapper> cityWrapperLive = new MutableLiveData<>();
    public static final MutableLiveData<City> cityLive = new MutableLiveData<>();
    public static final MutableLiveData<Double> longitudeLive = new MutableLiveData<>();
    public static final MutableLiveData<Double> latitudeLive = new MutableLiveData<>();

    public static final class Companion {
        private Companion() {
        }

        private static final void onLocationResult(boolean cityFlag, AMapLocation location) {
            Timber.d("amap=>>>>" + location);
            // Matches on the exact city name from the location result; if several rows share that
            // name, only the first is used.
            List<City> list = DatabaseManager.getSession().getCityDao().queryRaw("where CITY_NAME=?", location.getCity());
            City city = list.isEmpty() ? null : list.get(0);
            if (city != null) {
                // Fresh City objects with an empty third field are posted, rather than the
                // database entity itself.
                LocationViewModel.Companion.getCityLive().postValue(new City(city.getCityCode(), city.getCityName(), ""));
                LocationViewModel.Companion.getCityWrapperLive().postValue(new CityWrapper(new City(city.getCityCode(), city.getCityName(), ""), cityFlag));
            } else if (LocationViewModel.Companion.getCityWrapperLive().getValue() == null) {
                // Only fills in the placeholder when no city has been set yet, so a real city set
                // earlier is not replaced after a failed lookup.
                LocationViewModel.Companion.getCityWrapperLive().postValue(new CityWrapper(new City("0", "附近", ""), cityFlag));
            }
            // Coordinates are posted even when the city lookup found nothing.
            LocationViewModel.Companion.getLongitudeLive().postValue(Double.valueOf(location.getLongitude()));
            LocationViewModel.Companion.getLatitudeLive().postValue(Double.valueOf(location.getLatitude()));
        }

        /**
         * Uses setValue, so it must be called on the main thread, and observers see null in all
         * four holders at once.
         */
        public final void clearLocation() {
            getCityWrapperLive().setValue(null);
            getCityLive().setValue(null);
            getLongitudeLive().setValue(null);
            getLatitudeLive().setValue(null);
        }

        public final MutableLiveData<CityWrapper> getCityWrapperLive() {
            return LocationViewModel.getCityWrapperLive();
        }

        public final MutableLiveData<Double> getLatitudeLive() {
            return LocationViewModel.getLatitudeLive();
        }

        public final MutableLiveData<City> getCityLive() {
            return LocationViewModel.getCityLive();
        }

        public final MutableLiveData<Double> getLongitudeLive() {
            return LocationViewModel.getLongitudeLive();
        }

        public static void requestLocation(FragmentActivity activity, boolean cityFlag) {
            // Only a success consumer is given, and each emitted location runs onLocationResult.
            // The subscription is not kept, so it cannot be cancelled from here.
            new LocationHelper(activity).observeLocation().subscribe(location -> onLocationResult(cityFlag, location));
        }

        public static void resetToDefault() {
            // Unlike clearLocation, this posts asynchronously, always uses the flag true, and
            // leaves cityLive untouched.
            LocationViewModel.getCityWrapperLive().postValue(new CityWrapper(new City("0", "附近", ""), true));
            Double zero = 0.0d;
            LocationViewModel.getLongitudeLive().postValue(zero);
            LocationViewModel.getLatitudeLive().postValue(zero);
        }
    }

    public static final MutableLiveData<Double> getLatitudeLive() {
        return LocationViewModel.latitudeLive;
    }

    public static final MutableLiveData<City> getCityLive() {
        return LocationViewModel.cityLive;
    }

    public static final MutableLiveData<Double> getLongitudeLive() {
        return LocationViewModel.longitudeLive;
    }

    public static final MutableLiveData<CityWrapper> getCityWrapperLive() {
        return LocationViewModel.cityWrapperLive;
    }
}
