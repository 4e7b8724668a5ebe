/* Stand-in for an AMap location fix (see AMapLocationClient): read from the location settings. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private String city = "";
    private String district = "";
    private String address = "";
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    static AMapLocation current() {
        AMapLocation location = new AMapLocation("lbs");
        String latitude = System.getProperty("amap.latitude");
        String longitude = System.getProperty("amap.longitude");
        if (latitude == null || longitude == null) {
            location.errorCode = ERROR_CODE_FAILURE_LOCATION;
            return location;
        }
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        location.city = System.getProperty("amap.city", "");
        location.district = System.getProperty("amap.district", "");
        // Without amap.address the address is the city followed by the district, so 上海 and 浦东 give
        // 上海浦东.
        location.address = System.getProperty("amap.address", location.city + location.district);
        return location;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "AMapLocation{lat=" + getLatitude() + ", lon=" + getLongitude() + ", city=" + city + ", errorCode=" + errorCode + "}";
    }
}
