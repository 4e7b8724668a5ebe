/*
 * Static showToast forwards to the single INSTANCE with Toast.LENGTH_SHORT, and the instance
 * method builds each toast from the application that MaskApplication.AppHelper returns, so callers
 * need no Activity.
 */
package com.app.maskparty.widget2;

import android.widget.Toast;

import com.app.maskparty.MaskApplication;

/**
 * Short toasts on the application context.
 */
public final class ToastUtils {
    public static final ToastUtils INSTANCE = new ToastUtils();

    private ToastUtils() {
    }

    public static void showToast(String message) {
        INSTANCE.showToast(message, Toast.LENGTH_SHORT);
    }

    public void showToast(String message, int duration) {
        Toast.makeText(MaskApplication.AppHelper.getApplication(), message, duration).show();
    }
}
