/*
 * Static helpers for device checks and vibration, plus an instance method that formats today's
 * date. The root and emulator checks read only file existence and android.os.Build fields, so they
 * need no Context.
 */
package com.app.maskparty.widget2;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SystemUtils {
    public static final SystemUtils INSTANCE = new SystemUtils();

    private SystemUtils() {
    }

    /** A su binary in one of the usual places marks a rooted device. */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        // If no su file is found, a build whose tags contain test-keys also counts as rooted.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /** The build properties of the Android emulators and of Genymotion. */
    public static boolean isEmulator() {
        // Each clause is a plain string test on one Build field, and any single match returns
        // true.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT) || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    /** Today as yyyy-MM-dd. */
    public String getCurrentDate() {
        // Locale.CHINA fixes the output format, while the default time zone decides which day it
        // is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static void vibrate(Context context, long milliseconds, int amplitude) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // API 26 and later use VibrationEffect with the given amplitude; older versions vibrate
        // for the same time and ignore the amplitude.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
