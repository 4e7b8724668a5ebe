package com.app.maskparty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.MaskServer;

/** Base of the app's tests: one backend replacement for the JVM, the app pointed at it, and waiting helpers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected static final MaskServer server = startServer();

    private static MaskServer startServer() {
        try {
            MaskServer server = new MaskServer(0).start();
            System.setProperty("mask.api.url", server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** UserPrefs and the current user are process singletons: each test starts logged out, as on a fresh install. */
    @Before
    public void freshInstall() throws ReflectiveOperationException {
        com.app.maskparty.entity.UserEntity.CREATOR.logout();
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(new com.tencent.imsdk.v2.V2TIMCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String desc) { }
        });
        java.lang.reflect.Field prefs = com.app.maskparty.prefs.UserPrefs.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((android.content.SharedPreferences) prefs.get(null)).edit().clear().commit();
        com.app.maskparty.viewmodel.LocationViewModel.getCityWrapperLive().setValue(null);
        com.app.maskparty.viewmodel.LocationViewModel.getCityLive().setValue(null);
        System.setProperty("amap.latitude", "39.92");
        System.setProperty("amap.longitude", "116.46");
        System.setProperty("amap.city", "北京");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Reads or changes the backend replacement's state between its requests: it serves each one holding this lock. */
    protected static <T> T onServer(java.util.function.Supplier<T> action) {
        synchronized (server) {
            return action.get();
        }
    }

    protected static void onServer(Runnable action) {
        onServer(() -> {
            action.run();
            return null;
        });
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!onServer(condition::getAsBoolean)) {
            assertTrue("timed out, last toast: " + toast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts a screen the way the app starts it: from the Intent its caller built. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    /** Waits for the screen that the activity starts next and opens it. */
    protected static <T extends Activity> T next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return open(shadowOf(activity).getNextStartedActivity());
    }

    /** Logs a new user in through the backend replacement, as the code screen does, and returns the session key. */
    protected static String login(String phone) {
        com.app.maskparty.api.ApiService api = com.app.maskparty.api.ApiService.holder.getService();
        api.sendCode(phone, "86").blockingFirst();
        String code = onServer(() -> server.store.smsCodes.get("86" + phone));
        com.app.maskparty.entity.MineEntity mine = api.phoneLogin(phone, "86", code).blockingFirst().getData();
        com.app.maskparty.prefs.UserPrefs.Companion.getInstance().setSessionKey(mine.getSession_key());
        com.app.maskparty.entity.UserEntity.CREATOR.setInstance(mine.getMe());
        return mine.getSession_key();
    }

    /** The user picks a photo from the gallery in the app's picker sheet: PictureSelector hands back the file. */
    protected static void pickPhoto(Activity activity) throws IOException {
        pickPhoto(activity, true);
    }

    /** An uncompressed pick is one the library leaves as it is, such as a GIF. */
    protected static void pickPhoto(Activity activity, boolean compressed) throws IOException {
        waitFor(() -> {
            android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View gallery = sheet == null ? null : sheet.findViewById(R.id.btn_open_gallery);
            return gallery != null && gallery.hasOnClickListeners() && sheet.isShowing();
        });
        openGallery(activity, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_gallery).performClick(), compressed);
    }

    /** Opens PictureSelector's gallery with the given action and picks a photo in it. */
    protected static void openGallery(Activity activity, Runnable open) throws IOException {
        openGallery(activity, open, true);
    }

    protected static void openGallery(Activity activity, Runnable open, boolean compressed) throws IOException {
        com.luck.picture.lib.config.PictureSelectionConfig.listener = null;
        try {
            Thread.sleep(800); // PictureSelector ignores a second open within 800 ms, as a double tap
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        open.run();
        waitFor(() -> com.luck.picture.lib.config.PictureSelectionConfig.listener != null);
        shadowOf(activity).getNextStartedActivity();
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        java.nio.file.Files.copy(java.nio.file.Paths.get("src/main/res/drawable/ic_pic.png"), photo.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        media.setCompressed(compressed);
        media.setCompressPath(compressed ? photo.getPath() : null);
        media.setMimeType(compressed ? "image/png" : "image/gif");
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(media)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing this text, in the dialog that shows or else in the activity's window. */
    protected static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.content.Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        int flags = View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION;
        if (owner == activity && dialog.isShowing()) dialog.getWindow().getDecorView().findViewsWithText(found, text, flags);
        if (found.isEmpty()) activity.getWindow().getDecorView().findViewsWithText(found, text, flags);
        assertTrue("no view shows " + text, !found.isEmpty());
        found.removeIf(v -> v instanceof android.widget.EditText);
        found.sort(java.util.Comparator.comparing(v -> !(v instanceof TextView && text.equals(((TextView) v).getText().toString()))));
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app launched as the manifest's launcher entry starts it. */
    protected static com.app.maskparty.ui.SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return org.robolectric.Robolectric.buildActivity(com.app.maskparty.ui.SplashActivity.class, launcher).setup().get();
    }

    /** The app starts after the agreement: the config is stored and the first screen opens. */
    protected static Activity startApp() {
        com.app.maskparty.prefs.UserPrefs.Companion.getInstance().setAllowProtocol(true);
        return next(launch());
    }

    /** A user's home page, opened as the lists open it, once the profile has loaded. */
    protected static com.app.maskparty.ui.UserHomeActivity userPage(String userId) {
        com.app.maskparty.ui.UserHomeActivity page = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.app.maskparty.ui.UserHomeActivity.class).putExtra("userId", userId));
        waitFor(() -> page.getBindingView().rvAlbum.getAdapter() != null);
        return page;
    }

    /** Lays a list out on a tall screen, so that its rows exist to be tapped. */
    protected static androidx.recyclerview.widget.RecyclerView laidOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** A signed-up user: logged in, with gender and nickname set on the backend. */
    protected static String member(String phone, int gender, String name) {
        String session = login(phone);
        com.app.maskparty.entity.UserEntity.CREATOR.setInstance(com.app.maskparty.api.ApiService.holder.getService()
                .updateUser(new com.app.maskparty.entity.UpdateUserEntity(name, null, null, null, null, null, null,
                        "1998-05-01 00:00:00", gender, null, null, null, null, null)).blockingFirst().getData());
        com.app.maskparty.prefs.UserPrefs.Companion.getInstance().setAppInReview(false); // as the config says
        return session;
    }

    protected static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The fragment of this type shown in the activity, at any depth. */
    protected static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        waitFor(() -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends androidx.fragment.app.Fragment> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The texts shown on a view tree, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
