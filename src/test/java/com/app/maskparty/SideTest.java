/*
 * Tests four side paths of the app under Robolectric against the test server: push registration
 * and display, the upgrade prompt from the config, the crash handler, and the debug and container
 * screens. Each test reads its effects through Robolectric shadows, such as started services and
 * activities, posted notifications and shown dialogs, and through the server's store. The upgrade
 * test puts its entry in the store before the app starts and clears it in a finally block. The
 * notification checks read the first posted notification, so they expect nothing to be posted
 * before it in the same test.
 */
package com.app.maskparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.error.CrashHandler;
import com.app.maskparty.service.MaskPushIntentService;
import com.app.maskparty.ui.ContainerActivity;
import com.app.maskparty.ui.DebugActivity;
import com.app.maskparty.ui.fragments.HomeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push, upgrade, the crash handler and the debug and container screens. */
public class SideTest extends AppTest {
    /**
     * Looks the manager up on the Robolectric application at each call, so its shadow lists the
     * notifications the app has posted.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushGivesTheClientIdToTheBackendAndAMessageBecomesANotification() {
        member("13800015001", 1, "阿力");
        startApp();
        // Starting the app as a member must start the push service; the intent it was started with
        // also carries the client id extra read below.
        Intent registered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MaskPushIntentService.class.getName(), registered.getComponent().getClassName());
        // Robolectric only records started services, so the registration intent is run through the
        // service by hand, with start id 1.
        Robolectric.buildService(MaskPushIntentService.class, registered).create().startCommand(0, 1);
        startApp();
        String cid = registered.getStringExtra("cid");
        // Polls until the current user's server record holds getui_cid equal to the id from the
        // intent; the has check comes first because get on a missing field gives null and
        // getAsString would then throw.
        waitFor(() -> server.store.users.get(UserEntity.CREATOR.getInstance().getId()).has("getui_cid")
                && cid.equals(server.store.users.get(UserEntity.CREATOR.getInstance().getId()).get("getui_cid").getAsString()));

        // A push message carries its JSON payload as bytes in the payload extra, not as a string.
        Intent message = new Intent("com.igexin.sdk.action.PushIntentService")
                .putExtra("payload", "{\"title\":\"新消息\",\"content\":\"小雨给你发了一条消息\"}".getBytes());
        Robolectric.buildService(MaskPushIntentService.class, message).create().startCommand(0, 2);
        // Index 0 expects no other notification to have been posted earlier in this test.
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("新消息", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification must lead through the splash screen; the short class name is given
        // relative to the app package.
        assertEquals(".ui.SplashActivity", shadowOf(shown.contentIntent).getSavedIntent().getComponent().getShortClassName());
    }

    @Test
    public void anUpgradeInTheConfigIsPromptedAndOpensTheDownload() {
        member("13800015002", 1, "阿飞");
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("url", server.url() + "/files/seed/maskparty.apk");
        upgrade.addProperty("message", "新版本修复了已知问题");
        upgrade.addProperty("force", false);
        // The entry is set in the store before startApp, so the config fetched at start already
        // includes it.
        onServer(() -> server.store.upgrade = upgrade);
        try {
            android.app.Activity home = startApp();
            // Other dialogs may be shown too, so the prompt is found by its message text rather
            // than taken as the latest dialog.
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> texts(d.getWindow().getDecorView()).contains("新版本修复了已知问题")));
            android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .filter(d -> texts(d.getWindow().getDecorView()).contains("新版本修复了已知问题")).findFirst().get();
            ((androidx.appcompat.app.AlertDialog) prompt).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // Idles the main looper so work posted by the click runs before the started activity
            // is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent download = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            // The positive button must open the apk URL from the config as a view intent.
            assertEquals(server.url() + "/files/seed/maskparty.apk", download.getDataString());
        } finally {
            // Resets the store's upgrade entry even when an assertion above fails.
            onServer(() -> server.store.upgrade = null);
        }
    }

    @Test
    public void theAppInstallsItsCrashHandler() {
        // Nothing runs before this check, so the handler must already be the default one when the
        // test body starts.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void theDebugScreenNotifiesAndOpensScreensAndTheContainerHostsTheHomeLists() {
        member("13800015003", 1, "阿华");
        DebugActivity debug = open(DebugActivity.class);
        click(debug, "通知");
        // Tapping the entry labelled 通知 must post the test notification, read here from the first
        // notification's text.
        assertEquals("测试一条推送通知", shadowOf(notifications()).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        click(debug, "完善资料");
        assertEquals(".ui.PerfectUserInfoActivity", shadowOf(debug).getNextStartedActivity().getComponent().getShortClassName());

        // The container is opened on its own; its home fragment must show the 推荐 text and host a
        // UserListFragment.
        ContainerActivity container = open(ContainerActivity.class);
        HomeFragment home = fragment(container, HomeFragment.class);
        assertTrue(texts(container).contains("推荐"));
        fragment(container, com.app.maskparty.ui.fragments.UserListFragment.class);
        // commitNow removes the home fragment synchronously, so the city change below reaches the
        // app after its lists are gone; the test fails only if that change throws.
        container.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        com.app.maskparty.viewmodel.LocationViewModel.getCityWrapperLive().setValue(new com.app.maskparty.entity.CityWrapper(
                new com.app.maskparty.entity.City("310100", "上海", ""), true)); // the closed lists follow it no more
    }
}
