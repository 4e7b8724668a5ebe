/*
 * Stand-in for Tencent's TUIKit (com.tencent.imsdk:tuikit, not served here): initialising it and its IM event
 * listeners, on top of the IM stand-in (com.tencent.imsdk.v2.V2TIMManager).
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public final class TUIKit {
    private static Context appContext;

    private TUIKit() {
    }

    /**
     * The sdkAppId and configs are ignored here, while the real init also sets up the IM SDK with
     * that app id.
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void addIMEventListener(IMEventListener listener) {
        // Only connection, expired-signature and new-message events are passed on.
        V2TIMManager.getInstance().addSdkListener(new V2TIMManager.SdkListener() {
            @Override
            public void onConnected() {
                listener.onConnected();
            }

            @Override
            public void onUserSigExpired() {
                listener.onUserSigExpired();
            }

            @Override
            public void onNewMessage(V2TIMMessage message) {
                listener.onNewMessage(message);
            }
        });
    }
}
