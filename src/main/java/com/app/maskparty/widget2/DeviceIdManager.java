package com.app.maskparty.widget2;

import android.content.Context;

import com.app.maskparty.prefs.UserPrefs;

import java.util.UUID;

/**
 * The device id sent to the server: made once per install and kept in the prefs.
 */
public final class DeviceIdManager {
    public static final DeviceIdManager INSTANCE = new DeviceIdManager();

    private DeviceIdManager() {
    }

    public String getStoredDeviceId(Context context) {
        UserPrefs prefs = UserPrefs.Companion.getInstance();
        String id = prefs.getUuid();
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.setUuid(id);
        }
        return id;
    }
}
