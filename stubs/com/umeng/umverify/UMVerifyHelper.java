/*
 * Stand-in for Umeng's one-tap login (UMVerify, a carrier sign-in service that can't be had here): the carrier
 * service is reported unavailable (600008), so the app goes on to its phone-code login. No token is ever
 * issued.
 */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;

import java.util.HashMap;
import java.util.Map;

public class UMVerifyHelper {
    private static final String UNAVAILABLE = "{\"code\":\"600008\",\"msg\":\"移动网络未开启\"}";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, UMAuthRegisterViewConfig> viewConfigs = new HashMap<>();
    private UMTokenResultListener checkListener;
    private UMTokenResultListener authListener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.checkListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    /**
     * The info is ignored, since the carrier check always fails here.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type) {
        UMTokenResultListener listener = checkListener;
        if (listener != null) handler.post(() -> listener.onTokenFailed(UNAVAILABLE));
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        handler.post(() -> listener.onTokenFailed("", UNAVAILABLE));
    }

    public void addAuthRegistViewConfig(String id, UMAuthRegisterViewConfig config) {
        viewConfigs.put(id, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.authListener = listener;
    }

    public void getLoginToken(Context context, int timeout) {
        UMTokenResultListener listener = authListener;
        if (listener != null) handler.post(() -> listener.onTokenFailed(UNAVAILABLE));
    }

    /**
     * Does nothing here, since no login page is ever shown.
     */
    public void quitLoginPage() {
    }
}
