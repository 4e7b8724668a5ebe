/*
 * Tests the first start from the splash screen: accepting the agreement, refusing it, and a later
 * start with the agreement already accepted and a session key stored. The agreement tests take the
 * latest dialog from ShadowDialog, press its buttons, then check the next started screen,
 * UserPrefs and the local database. nextScreen waits for a started activity and consumes its
 * intent, so each call sees the next one.
 */
package com.app.maskparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.app.maskparty.entity.City;
import com.app.maskparty.prefs.DatabaseManager;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A new user opens the app: the agreement, the config, the route on. */
public class StartTest extends AppTest {
    /**
     * Waits until the activity has started another, then takes that intent off the shadow's queue
     * and returns its short class name, such as .ui.SexSelectActivity.
     */
    private static String nextScreen(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void agreeingStoresTheConfigAndOpensLogin() {
        SplashActivity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("用户协议和隐私政策"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(".ui.UVerifyLoginActivity", nextScreen(splash));
        assertTrue(UserPrefs.Companion.getInstance().isAllowProtocol());
        // Accepting must also have stored the config: the first stored city has a non-empty pinyin
        // and the MAN_JOBS config entry exists.
        City city = DatabaseManager.getSession().getCityDao().loadAll().get(0);
        assertFalse(city.getPinyin().isEmpty());
        assertNotNull(DatabaseManager.getSession().getSysConfigDao().load("MAN_JOBS"));
    }

    @Test
    public void refusingAsksAgainAndStaysOnTheSplash() {
        SplashActivity splash = launch();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Waits for a different dialog object, since refusing should open a second, confirming
        // dialog instead of reusing the first.
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(second.getWindow().getDecorView()).contains("确认提示"));
        // peek leaves the queue unchanged; null means refusing started no screen.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(UserPrefs.Companion.getInstance().isAllowProtocol());
    }

    @Test
    public void aSecondStartSkipsTheAgreementAndRoutesTheLoggedInUser() {
        UserPrefs prefs = UserPrefs.Companion.getInstance();
        // Sets the flag and a session key before launch, as a previous start would leave them; the
        // route must skip the dialog and go to sex selection.
        prefs.setAllowProtocol(true);
        prefs.setSessionKey("old-session");
        assertEquals(".ui.SexSelectActivity", nextScreen(launch()));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
