/*
 * Covers My page and the screens it opens, checking each screen's effect against the server's copy
 * of the signed-in user. me() and mine() read the current user's id and a snapshot of their server
 * record, and most tests end by comparing that record with what was entered. List screens are set
 * up either through ApiService calls or by writing the server's likes, visits and blocks maps
 * under its lock, and then a row's button is tapped. Logout is checked through an empty session
 * key in UserPrefs.
 */
package com.app.maskparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.api.ApiService;
import com.app.maskparty.databinding.EditImageListBinding;
import com.app.maskparty.databinding.RecyclerFormBaseBinding;
import com.app.maskparty.databinding.FragmentPersonalBinding;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.ui.*;
import com.app.maskparty.ui.fragments.*;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My page and what it opens: profile, WeChat, account, lists, settings, gesture lock, feedback, web pages. */
public class MeTest extends AppTest {
    private static String me() {
        // The signed-in user's id comes from the UserEntity singleton, so it changes whenever
        // member signs someone else in.
        return UserEntity.CREATOR.getInstance().getId();
    }

    private static JsonObject mine() {
        // A deep copy is returned, so callers get a snapshot taken on the server's side instead of
        // an object the server may still be changing.
        return onServer(() -> server.store.users.get(me()).deepCopy());
    }

    private static boolean loading() {
        // The loading dialog singleton can be null before it is first shown, which counts as not
        // loading.
        com.app.maskparty.ui.dialog.LoadingDialog dialog = com.app.maskparty.ui.dialog.LoadingDialog.getInstance();
        return dialog != null && dialog.isShowing();
    }

    private static void tap(RecyclerView list, int index, int viewId) {
        // The list is laid out first so the row exists, then the click goes to the view with
        // viewId inside that row.
        laidOut(list).getChildAt(index).findViewById(viewId).performClick();
    }

    @Test
    public void myPageShowsMeAndTheShareFloatAndOpensItsEntries() {
        member("13800013001", 1, "阿明");
        HomeActivity home = (HomeActivity) startApp();
        home.getBindingView().bottomNav.setSelectedItemId(R.id.nav_mine);
        PersonalFragment page = fragment(home, PersonalFragment.class);
        waitFor(() -> texts(page.getView()).contains("阿明"));
        HomeFragment first = fragment(home, HomeFragment.class);
        // The float shows on the home tab's fragment even while My page is the selected tab.
        waitFor(() -> first.getBindingView().ivFloat.getVisibility() == View.VISIBLE);
        FragmentPersonalBinding binding = page.getBindingView();
        binding.btnMyLike.performClick();
        assertEquals(".ui.MyLikeActivity", shadowOf(home).getNextStartedActivity().getComponent().getShortClassName());
        binding.btnSetting.performClick();
        assertEquals(".ui.SettingActivity", shadowOf(home).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void editingTheProfileSavesNameJobAndANewPhoto() throws Exception {
        member("13800013002", 1, "阿亮");
        startApp();
        PersonalInfoInputActivity edit = open(PersonalInfoInputActivity.class);
        RecyclerFormBaseBinding form = edit.getBindingView();
        // Waiting for the loaded name and for the loading dialog to close keeps the loaded profile
        // from overwriting the edits below.
        waitFor(() -> "阿亮".equals(form.secondInput.getText().toString()) && !loading()); // the profile has loaded
        form.secondInput.setText("亮亮");
        form.avatarView.performClick();
        pickPhoto(edit);
        laidOut(form.secondListView).getChildAt(1).performClick(); // a job
        // Both pickers are confirmed without moving, so their starting values are saved; the final
        // check expects a height of 170 from them.
        form.timeView.performClick();
        click(edit, "确定");
        form.countView.performClick();
        click(edit, "确定");
        click(edit, "添加");
        pickPhoto(edit);
        click(edit, "添加");
        pickPhoto(edit);
        // Removing the second pick leaves one album photo, which the check of 1 below expects.
        tap(form.listView, 1, R.id.btn_remove); // the second pick is taken back
        click(edit, "保存");
        waitFor(edit::isFinishing);
        assertEquals("亮亮", mine().get("username").getAsString());
        assertFalse(mine().get("job").getAsString().isEmpty());
        assertEquals(1, mine().getAsJsonArray("album").size());
        assertEquals(170, mine().get("height").getAsInt());
    }

    @Test
    public void theWechatIdIsChangedWithItsCodeImageAndShownInMyAccount() throws Exception {
        member("13800013003", 2, "小琪");
        ModifyWxActivity wechat = open(ModifyWxActivity.class);
        ((EditImageListBinding) wechat.getBindingView()).edittext.setText("qiqi_2026");
        click(wechat, "添加");
        pickPhoto(wechat);
        click(wechat, "提交");
        // wx is read only when present, since it is missing before the submit lands.
        waitFor(() -> "qiqi_2026".equals(mine().has("wx") ? mine().get("wx").getAsString() : ""));
        assertTrue(mine().get("wx_img").getAsString().contains("/files/"));

        // The local user singleton is refreshed from getMe so that My Account shows the new WeChat
        // id.
        UserEntity.CREATOR.setInstance(ApiService.holder.getService().getMe().blockingFirst().getData().getMe());
        MyAccountActivity account = open(MyAccountActivity.class);
        assertTrue(texts(account).containsAll(java.util.List.of("13800013003", "qiqi_2026")));
    }

    @Test
    public void myLikesWhoLikedMeAndMyVisitors() {
        member("13800013004", 1, "阿东");
        ApiService.holder.getService().likeUser("10001").blockingFirst();
        synchronized (server) {
            // likes maps a liker to the users they like, so this makes 10002 like me; visits maps
            // a visited user to their visitors, so 10003 visited me.
            server.store.likes.computeIfAbsent("10002", k -> new java.util.LinkedHashSet<>()).add(me());
            server.store.visits.computeIfAbsent(me(), k -> new java.util.LinkedHashSet<>()).add("10003");
        }

        MyLikeActivity likes = open(MyLikeActivity.class);
        SimpleUserListFragment liked = fragment(likes, SimpleUserListFragment.class);
        waitFor(() -> liked.getAdapter().getData().size() == 1);
        // The row's delete button unlikes 10001, and the server's like set loses that id.
        tap(liked.getRecyclerView(), 0, R.id.btn_delete);
        waitFor(() -> liked.getAdapter().getData().isEmpty());
        assertFalse(onServer(() -> server.store.likes.get(me()).contains("10001")));

        LikeMeListActivity likedMe = open(LikeMeListActivity.class);
        LikeMeListActivity.LikeMeListFragment fans = fragment(likedMe, LikeMeListActivity.LikeMeListFragment.class);
        waitFor(() -> fans.getAdapter().getData().size() == 1);
        // In the who-liked-me list, from_user is the liker.
        assertEquals("10002", fans.getAdapter().getData().get(0).getFrom_user().userId());

        VisitListActivity visits = open(VisitListActivity.class);
        VisitListFragment visitors = fragment(visits, VisitListFragment.class);
        waitFor(() -> visitors.getAdapter().getData().size() == 1);
        assertEquals("10003", visitors.getAdapter().getData().get(0).userId());
    }

    @Test
    public void myEvaluationsListWhoRatedMe() {
        member("13800013005", 2, "小诗");
        String her = me();
        // A second member signs in to rate the first with the four scores, and then the first
        // signs back in to see the rating.
        member("13800013006", 1, "阿涛");
        ApiService.holder.getService().estimateUser(her, 5, 4, 4, 5).blockingFirst();
        member("13800013005", 2, "小诗");
        MyEstimateActivity mine = open(MyEstimateActivity.class);
        EstimateListFragment list = fragment(mine, EstimateListFragment.class);
        waitFor(() -> list.getAdapter().getData().size() == 1);
    }

    @Test
    public void theBlackListUnblocks() {
        member("13800013007", 1, "阿峰");
        ApiService.holder.getService().blockUser("10002").blockingFirst();
        BlackListActivity black = open(BlackListActivity.class);
        RecommendUserListFragment list = fragment(black, RecommendUserListFragment.class);
        waitFor(() -> list.getAdapter().getData().size() == 1);
        tap(list.getRecyclerView(), 0, R.id.btn_delete);
        waitFor(() -> list.getAdapter().getData().isEmpty());
        // blocks maps a blocker to the users they blocked, and unblocking removes 10002 from my
        // set.
        assertFalse(onServer(() -> server.store.blocks.get(me()).contains("10002")));
    }

    @Test
    public void settingsSaveASwitchAndLogOut() {
        member("13800013008", 1, "阿伦");
        SettingActivity settings = open(SettingActivity.class);
        settings.getBindingView().protectSwitch.performClick();
        // The switch click is saved as is_protect true on the server.
        waitFor(() -> mine().has("is_protect") && mine().get("is_protect").getAsBoolean());
        click(settings, "退出登录");
        // The second click confirms the logout dialog, which sends the user back to the login
        // screen with the session key cleared.
        click(settings, "退出");
        assertTrue(next(settings) instanceof UVerifyLoginActivity);
        assertTrue(UserPrefs.Companion.getInstance().getSessionKey().isEmpty());
    }

    @Test
    public void aGestureIsSetByDrawingTwiceAndWrongPatternsLogOut() {
        member("13800013009", 1, "阿凯");
        GestureEditActivity edit = open(GestureEditActivity.class);
        // Three points are rejected with the at-least-four-points tip.
        edit.onGestureCodeInput("123");
        assertEquals("手势密码至少需要设置四个点", edit.getBindingView().tipText.getText().toString());
        // The same pattern drawn twice is stored as the gesture password and the screen closes.
        edit.onGestureCodeInput("1478");
        edit.onGestureCodeInput("1478");
        assertEquals("1478", UserPrefs.Companion.getInstance().getGesturePwd());
        assertTrue(edit.isFinishing());

        GestureLoginActivity lock = open(GestureLoginActivity.class);
        // Five failed checks log the user out.
        for (int i = 0; i < 5; i++) lock.checkedFail();
        assertTrue(next(lock) instanceof UVerifyLoginActivity);
        assertTrue(UserPrefs.Companion.getInstance().getSessionKey().isEmpty());
    }

    @Test
    public void feedbackSendsTextAndAPhoto() throws Exception {
        member("13800013010", 1, "阿斌");
        FeedBackActivity feedback = open(FeedBackActivity.class);
        ((EditImageListBinding) feedback.getBindingView()).edittext.setText("希望增加夜间模式");
        click(feedback, "添加");
        pickPhoto(feedback);
        click(feedback, "添加");
        pickPhoto(feedback, false); // a GIF, which the library leaves uncompressed
        click(feedback, "提交");
        // The server must hold one feedback entry from me with this text and both images.
        waitFor(() -> server.store.feedbacks.stream().anyMatch(f -> f.get("from_id").getAsString().equals(me())
                && f.get("desc").getAsString().equals("希望增加夜间模式") && f.getAsJsonArray("imgs").size() == 2));
    }

    @Test
    public void aWebPageShowsItsTitle() {
        member("13800013011", 1, "阿杰");
        WebActivity web = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", server.url() + "/invite?uid=" + me()).putExtra("title", "邀请好友"));
        assertTrue(texts(web).contains("邀请好友"));
        // The web view never loads mixed HTTP content on an HTTPS page.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getBindingView().webView.getSettings().getMixedContentMode());
    }

    @Test
    public void aWebPagesImageIsSavedOnceStorageIsGranted() throws Exception {
        member("13800013012", 1, "阿伟");
        WebActivity web = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", server.url() + "/invite?uid=" + me()).putExtra("title", "邀请好友"));
        // A PNG from the app's resources is Base64-encoded without line breaks and sent through
        // the JS bridge as a downloadImg message.
        String png = android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("src/main/res/drawable/ic_pic.png")), android.util.Base64.NO_WRAP);
        web.new JsBridge().postMessage("{\"data\":{\"action\":\"downloadImg\",\"data\":\"" + png + "\"}}");
        // Idling the main looper lets the bridge's request add the RxPermissions fragment, which
        // is needed before its result can be delivered.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Result 0 is PERMISSION_GRANTED; the request code is not checked by the test.
        web.getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0}); // the user allows
        waitFor(() -> !shadowOf(web.getContentResolver()).getInsertStatements().isEmpty());
        // The image is inserted into MediaStore as a JPEG even though the source is a PNG.
        assertEquals("image/jpeg", shadowOf(web.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(android.provider.MediaStore.Images.Media.MIME_TYPE));
    }
}
