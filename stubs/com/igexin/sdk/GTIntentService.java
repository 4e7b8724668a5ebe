/*
 * Stand-in for Getui's GTIntentService (see PushManager): the service the app declares in its manifest under
 * the action ACTION; what is handed to it (a client id, a transmitted message) reaches the callbacks.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.List;

public abstract class GTIntentService extends Service {
    public static final String ACTION = "com.igexin.sdk.action.PushIntentService";

    /** Starts the app's push service with a client id. */
    public static void deliverClientId(Context context, String cid) {
        start(context, new Intent(ACTION).putExtra("cid", cid));
    }

    /** Starts the app's push service with a transmitted (pass-through) message. */
    public static void deliverMessage(Context context, byte[] payload) {
        start(context, new Intent(ACTION).putExtra("payload", payload));
    }

    private static void start(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (!services.isEmpty()) {
            intent.setClassName(context, services.get(0).serviceInfo.name);
        }
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onReceiveServicePid(this, android.os.Process.myPid());
            if (intent.hasExtra("cid")) onReceiveClientId(this, intent.getStringExtra("cid"));
            if (intent.hasExtra("payload")) {
                onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra("payload")));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    public void onReceiveDeviceToken(Context context, String token) {
    }
}
