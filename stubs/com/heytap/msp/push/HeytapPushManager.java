/* Stand-in for the Heytap (OPPO) push SDK (its service can't be had here): initialising it does nothing. */
package com.heytap.msp.push;

import android.content.Context;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }
}
