/* Stand-in for TUIKit's time formatting (see TUIKit). */
package com.tencent.qcloud.tim.uikit.utils;

import java.util.Locale;

public final class DateTimeUtil {
    private DateTimeUtil() {
    }

    /** 75 seconds give "01:15". */
    public static String formatSecondsTo00(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
