/*
 * Stateless helpers for dp-to-pixel conversion and hiding the soft keyboard; both are static and
 * use nothing in INSTANCE.
 */
package com.app.maskparty.widget2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewUtils {
    public static final ViewUtils INSTANCE = new ViewUtils();

    private ViewUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 1 dp at density 1.5 is 1.5, plus
        // 0.5 is 2.0, so it casts to 2 instead of truncating to 1.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hides the soft keyboard from the focused view of the activity. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
