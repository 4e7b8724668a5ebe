/*
 * Walks the sign-in and sign-up screens in the order a new user meets them: one-tap login, the
 * phone code, the gender choice, the profile form and then certification. Each step triggers the
 * screen's own validation toast first and then supplies the missing input. next(...) moves on to
 * the screen that the current one started, and onServer reads the server store to confirm what
 * each step saved. Login state is kept in the UserEntity and UserPrefs singletons, which the tests
 * read to find the signed-in user.
 */
package com.app.maskparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.LinearLayout;

import com.app.maskparty.databinding.CodeVerifyBinding;
import com.app.maskparty.databinding.PhoneInputBinding;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.databinding.EditFormBaseBinding;
import com.app.maskparty.databinding.FilterDialogBinding;
import com.app.maskparty.ui.AvatarUploadActivity;
import com.app.maskparty.ui.PhotoUploadActivity;
import com.app.maskparty.ui.VerifyCenterActivity;
import com.app.maskparty.ui.CodeVerifyActivity;
import com.app.maskparty.ui.HomeActivity;
import com.app.maskparty.ui.PerfectUserInfoActivity;
import com.app.maskparty.ui.LoginByCodeActivity;
import com.app.maskparty.ui.SexSelectActivity;
import com.app.maskparty.ui.UVerifyLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

/** Login and sign-up, as a new user goes through it. */
public class LoginTest extends AppTest {
    @Test
    public void oneTapNeedsTheAgreementAndFallsBackToPhoneCode() {
        UVerifyLoginActivity login = open(UVerifyLoginActivity.class);
        // Without the agreement checkbox ticked, the button only shows the must-tick toast and the
        // screen stays open.
        login.getBindingView().loginButton.performClick();
        assertTrue(toast().startsWith("您必须勾选"));
        assertFalse(login.isFinishing());

        login.getBindingView().checkBox.performClick();
        login.getBindingView().loginButton.performClick();
        // With the agreement ticked, one-tap login ends on the phone-code login screen.
        assertTrue(next(login) instanceof LoginByCodeActivity);
    }

    @Test
    public void genderThenProfileLeadHome() throws Exception {
        login("13800002222");
        // The inviter is the first user id in the store, passed as uid=... through the
        // sharetrace.params property; the profile form is expected to prefill it.
        String inviter = onServer(() -> server.store.users.keySet().iterator().next());
        System.setProperty("sharetrace.params", "uid=" + inviter);
        SexSelectActivity sex = open(SexSelectActivity.class);
        // Going on before choosing a gender gives the choose-gender toast.
        click(sex, "下一步");
        assertEquals("请选择性别", toast());
        click(sex, "女");
        click(sex, "下一步");
        PerfectUserInfoActivity profile = next(sex);
        // The gender is saved on the server as 2 before the profile screen opens.
        assertEquals(2, (int) onServer(() -> server.store.users.get(UserEntity.CREATOR.getInstance().getId()).get("gender").getAsInt()));

        EditFormBaseBinding form = profile.getBindingView();
        assertEquals(inviter, form.firstInput.getText().toString());
        // The profile form checks the avatar first, before anything else is filled in.
        click(profile, "下一步");
        assertEquals("请上传头像", toast());
        form.avatarView.performClick();
        pickPhoto(profile);
        form.secondInput.setText("小雨");
        form.statusView.performClick();
        // The status picker is confirmed without moving, so it must still fill the status field
        // with a value.
        click(profile, "确定");
        assertFalse(form.statusView.getText().toString().isEmpty());
        click(profile, "下一步");
        assertTrue(next(profile) instanceof HomeActivity);
        com.google.gson.JsonObject me = onServer(() -> server.store.users.get(UserEntity.CREATOR.getInstance().getId()).deepCopy());
        assertEquals("小雨", me.get("username").getAsString());
        // The prefilled inviter id is stored on the user as invite, and the uploaded avatar's URL
        // points under /files/.
        assertEquals(inviter, me.get("invite").getAsString());
        assertTrue(me.get("avatar_url").getAsString().contains("/files/"));
    }

    @Test
    public void certificationTakesProfileAlbumAndFace() throws Exception {
        // The gender argument 2 makes this user go through certification.
        member("13800004444", 2, "小安");
        startApp();
        VerifyCenterActivity center = open(VerifyCenterActivity.class);
        FilterDialogBinding form = center.getBindingView();
        // A three-letter id fails the WeChat id format check.
        form.etName.setText("abc");
        click(center, "下一步");
        assertEquals("请填写正确的微信号", toast());
        form.etName.setText("mask_2024");
        // The job picker is confirmed with its starting value, and the first row of rvList is
        // chosen before going on.
        form.tvTitle.performClick();
        click(center, "确定");
        laidOut(form.rvList).getChildAt(0).performClick();
        click(center, "下一步");
        PhotoUploadActivity photos = next(center);
        // me is the server's own object rather than a deepCopy, so later reads of it see the
        // changes the server makes.
        JsonObject me = onServer(() -> server.store.users.get(UserEntity.CREATOR.getInstance().getId()));
        assertEquals("mask_2024", onServer(() -> me.get("wx").getAsString()));
        assertFalse(onServer(() -> me.get("job").getAsString().isEmpty()));

        // Three picks from the add button make the counter read 3 out of the 9 allowed.
        for (int i = 0; i < 3; i++) {
            click(photos, "添加");
            pickPhoto(photos);
        }
        assertEquals("3/9", photos.getBindingView().tvCount.getText().toString());
        click(photos, "下一步");
        AvatarUploadActivity avatar = next(photos);
        assertEquals(3, (int) onServer(() -> me.getAsJsonArray("album").size()));

        avatar.getBindingView().ivAvatar.performClick();
        pickPhoto(avatar);
        click(avatar, "下一步");
        // The face step's dialog with its onNext button appears after the avatar upload, so the
        // test waits for that button before clicking it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.onNext) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.onNext).performClick();
        // cert_level rises above 0 only after the face step completes.
        waitFor(() -> me.get("cert_level").getAsInt() > 0);
    }

    @Test
    public void phoneCodeLoginChecksTheCodeAndRoutesANewUserToGender() {
        LoginByCodeActivity phone = open(LoginByCodeActivity.class);
        ((PhoneInputBinding) phone.getBindingView()).phoneInput.setText("13800001111");
        ((Button) ((LinearLayout) phone.getBindingView().getRoot()).getChildAt(1)).performClick();
        CodeVerifyActivity verify = next(phone);
        CodeVerifyBinding binding = verify.getBindingView();
        assertEquals("13800001111", binding.tvPhone.getText().toString());
        // The server keys sent codes by the number with the 86 country prefix, and resend stays
        // disabled while the countdown runs.
        waitFor(() -> server.store.smsCodes.containsKey("8613800001111") && "已发送验证码".equals(toast()));
        assertFalse(binding.btnResend.isEnabled());
        String code = onServer(() -> server.store.smsCodes.get("8613800001111"));

        // A code different from the real one is chosen: 1111 when the real code is 0000, and 0000
        // otherwise.
        binding.editSolid.setText(code.equals("0000") ? "1111" : "0000");
        waitFor(() -> "验证码错误".equals(toast()));
        binding.editSolid.setText(code);
        // A correct code signs in a user who has no gender yet (0), which routes them to gender
        // selection and stores a session key.
        assertTrue(next(verify) instanceof SexSelectActivity);
        assertFalse(UserPrefs.Companion.getInstance().getSessionKey().isEmpty());
        assertEquals(0, UserEntity.CREATOR.getInstance().getGender());
    }
}
