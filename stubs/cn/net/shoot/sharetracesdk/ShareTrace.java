/*
 * Stand-in for the ShareTrace install-attribution SDK (its service can't be had here): the install parameters
 * come from the system property "sharetrace.params" (for instance "uid=123"); without it there is no trace.
 */
package cn.net.shoot.sharetracesdk;

import android.app.Application;

public final class ShareTrace {
    private static Application application;

    private ShareTrace() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        String params = System.getProperty("sharetrace.params");
        if (params == null || params.isEmpty()) {
            listener.onError(-1, "no install trace");
        } else {
            listener.onInstall(new AppData(params, "default"));
        }
    }
}
