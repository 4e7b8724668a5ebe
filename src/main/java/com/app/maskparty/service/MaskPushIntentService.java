/*
 * Handles callbacks from the push SDK's GTIntentService. The client id it reports is saved into
 * UserPrefs. Each pass-through message becomes a local notification whose title and content come
 * from a UTF-8 JSON payload and which plays a custom sound and opens the app's launch activity
 * when tapped. Notification clicks are also sent as an analytics event, and device tokens are
 * logged. The remaining callbacks only delegate to the superclass.
 */
package com.app.maskparty.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.app.maskparty.BuildConfig;
import com.app.maskparty.R;
import com.app.maskparty.prefs.UserPrefs;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.umeng.analytics.MobclickAgent;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import timber.log.Timber;

public final class MaskPushIntentService extends GTIntentService {

    /**
     * Id for the next posted notification. It is incremented after each notify, so successive
     * messages show as separate notifications instead of replacing each other, and it restarts at
     * 1 for each new service instance.
     */
    private int notificationCount = 1;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        super.onReceiveServicePid(context, pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // A null client id is stored as an empty string, so the preference never receives null.
        UserPrefs.Companion.getInstance().setGetuiCid(clientid == null ? "" : clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            // Logged before any parsing, so the event also counts messages whose payload later
            // fails.
            MobclickAgent.onEvent(this, "onReceiveMessageData");
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // The raw sound resource is addressed by a package URI so that the channel and the
            // builder's own setSound use the same file.
            Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.gtmsg);
            // The channel is rebuilt on every message. Creating a channel whose id already exists
            // does not change its sound or importance, so edits to those settings only reach new
            // installs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AudioAttributes attr =
                        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(
                                AudioAttributes.CONTENT_TYPE_SPEECH
                        ).build();
                NotificationChannelCompat channel = new NotificationChannelCompat.Builder(
                        BuildConfig.APPLICATION_ID + ".message",
                        NotificationManagerCompat.IMPORTANCE_HIGH
                ).setName("消息").setSound(soundUri, attr).build();
                notificationManager.createNotificationChannel(channel);
            }
            // Request code 0 is shared by every message, so all notifications point at the same
            // PendingIntent. API 31 and later require an explicit mutability flag, hence
            // FLAG_IMMUTABLE there.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(
                            this,
                            0,
                            getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID),
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                    ? PendingIntent.FLAG_IMMUTABLE
                                    : PendingIntent.FLAG_UPDATE_CURRENT
                    );
            // The payload must be a JSON object. optString returns "" for a missing title or
            // content, while malformed JSON throws into the catch below, and then no notification
            // is posted.
            JSONObject json = new JSONObject(new String(msg.getPayload(), StandardCharsets.UTF_8));
            Notification notification =
                    new NotificationCompat.Builder(this, BuildConfig.APPLICATION_ID + ".message")
                            .setContentTitle(json.optString("title"))
                            .setContentText(json.optString("content"))
                            .setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setSound(soundUri)
                            .setSmallIcon(R.mipmap.ic_notification)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(
                                    BitmapFactory.decodeResource(
                                            getResources(),
                                            R.mipmap.ic_notification_large
                                    )
                            )
                            .build();
            // The post-increment gives the first message id 1, the next id 2, and so on.
            notificationManager.notify(notificationCount++, notification);
        } catch (Exception e) {
            // Any failure while building or posting the notification is only printed and is never
            // passed back to the SDK.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        super.onReceiveOnlineState(context, online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        super.onReceiveCommandResult(context, cmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        super.onNotificationMessageArrived(context, msg);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        MobclickAgent.onEvent(this, "notification_clicked");
    }

    @Override
    public void onReceiveDeviceToken(Context context, String token) {
        super.onReceiveDeviceToken(context, token);
        // Timber.tag applies to the next log call only, so it must stay directly before Timber.e.
        Timber.tag("Assist");
        Timber.e("GT onReceiveDeviceToken: %s", token);
    }
}
