/*
 * Collects manual test actions, each a public method taking a View that works on its own. They
 * fetch the current user and show the raw result in a dialog, post a sample notification with a
 * custom sound, open profile completion, start a chat with a typed user id, and show a tip dialog
 * built from a fixed payload. The only state is notificationId.
 */
package com.app.maskparty.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.base.IntentExtensionsKt;
import com.app.maskparty.entity.NotifyEntity;
import com.app.maskparty.ui.dialog.TipDialog;
import com.app.maskparty.widget2.DialogUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class DebugActivity extends BaseActivity<ViewDataBinding> {
    /**
     * Never changes after the constructor, so every test notification reuses the same id and
     * replaces the previous one instead of stacking.
     */
    private int notificationId;

    public DebugActivity() {
        super(R.layout.activity_debug, "测试");
        this.notificationId = 1;
    }

    @Override
    public void initData() {
    }

    /**
     * The request is disposed at ON_DESTROY, so the result dialog is never shown on a destroyed
     * activity.
     */
    public final void getUserInfo(View v) {
        LoadingTransformer loadingTransformer = LoadingTransformer.INSTANCE;
        Observable inBackground = loadingTransformer.applyIoSchedulers(ApiService.holder.getService().getMe());
        Observable withLoading = loadingTransformer.withLoading(inBackground, this, null);
        ((ObservableSubscribeProxy) withLoading.to(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                onUserInfoResult(DebugActivity.this, (ApiResult) obj);
            }
        });
    }

    /**
     * Shows the whole ApiResult through its toString in a single message dialog rather than
     * picking out fields.
     */
    private static void onUserInfoResult(DebugActivity activity, ApiResult it) {
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        dialogUtils.showMessageDialog(activity, "测试", it.toString(), null, "确定", false, null, null);
    }

    /**
     * Builds a notification on the com.app.maskparty.message channel. The channel is created only
     * on SDK 24 and later. The sound URI is shared by the channel and the builder, and tapping the
     * notification opens the app's launch intent.
     */
    public final void showNotification(View v) throws JSONException {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // An android.resource URI built from the package name and a numeric resource id; the same
        // Uri object is set on both the channel and the notification.
        Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/2131820544");
        if (Build.VERSION.SDK_INT >= 24) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(5).setContentType(1).build();
            NotificationChannelCompat.Builder sound = new NotificationChannelCompat.Builder("com.app.maskparty.message", 4).setName("消息").setSound(soundUri, attributes);
            NotificationChannelCompat channel = sound.build();
            notificationManagerCompat.createNotificationChannel(channel);
        }
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.app.maskparty");
        // FLAG_IMMUTABLE on Android 12+, FLAG_UPDATE_CURRENT before
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchIntentForPackage, Build.VERSION.SDK_INT >= 31 ? 67108864 : 134217728);
        // Title and content go through a JSONObject and are read back with optString, so an absent
        // key would yield an empty string instead of null.
        JSONObject json = new JSONObject();
        json.put("title", "测试title");
        json.put("content", "测试一条推送通知");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.app.maskparty.message").setContentTitle(json.optString("title")).setContentText(json.optString("content")).setAutoCancel(true).setWhen(System.currentTimeMillis()).setSound(soundUri).setSmallIcon(R.mipmap.ic_notification);
        builder.setContentIntent(pendingIntent);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        Notification notification = builder.build();
        // Posting with the fixed id replaces any earlier test notification still showing.
        notificationManagerCompat.notify(this.notificationId, notification);
    }

    public final void showPerfect(View v) {
        IntentExtensionsKt.startActivity(this, PerfectUserInfoActivity.class);
    }

    /**
     * The dialog wraps a fresh EditText, and the confirm listener reads from that same instance.
     */
    public final void startChat(View v) {
        final EditText text = new EditText(this);
        DialogUtils.INSTANCE.showCustomDialog(this, "输入用户ID 开始聊天", text, null, "确定", true, null, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                onChatConfirm(text, DebugActivity.this, dialogInterface, which);
            }
        });
    }

    /**
     * Passes the typed text as the user id exactly as entered, with no trimming or checks, and
     * empty strings for the other two arguments.
     */
    private static void onChatConfirm(EditText editText, DebugActivity activity, DialogInterface dialogInterface, int which) {
        String userId = editText.getText().toString();
        ConversationActivity.ConversationLauncher.start2(activity, userId, "", "");
    }

    /**
     * Builds a NotifyEntity from fixed test values. The third argument is a JSON text with top,
     * content and image fields, where content holds HTML-escaped markup. The dialog is shown under
     * the tip-center-dialog tag.
     */
    public final void tipDialog(View v) {
        TipDialog.Companion companion = TipDialog.Companion;
        NotifyEntity notifyEntity = new NotifyEntity("123", "123",
                "{\n" +
                "    \"top\":100,\n" +
                "    \"content\":\"&lt;div&gt;&lt; img style=\\\"width:100%; height:100%;margin-top:-30px;\\\" src=\\\"http://img.cdn.example/Fkf1fDjn5Uj3xNLnbge5io9khPyL?imageView2/2/w/380\\\"/&gt;&lt;/div&gt;\",\n" +
                "    \"image\":\"http://img.cdn.example/Fkf1fDjn5Uj3xNLnbge5io9khPyL\"\n" +
                "}",
                "http://www.baidu.com");
        TipDialog tipDialog = companion.newInstance(notifyEntity);
        tipDialog.show(getSupportFragmentManager(), "tip-center-dialog");
    }
}
