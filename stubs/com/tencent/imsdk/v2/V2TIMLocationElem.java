/* Stand-in for a Tencent IM location element (see V2TIMMessage). */
package com.tencent.imsdk.v2;

public class V2TIMLocationElem {
    String desc;
    double longitude;
    double latitude;

    public String getDesc() {
        return desc;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
