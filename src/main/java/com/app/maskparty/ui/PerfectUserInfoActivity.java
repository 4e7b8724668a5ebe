/*
 * Collects the profile a user must complete before reaching the home screen: an avatar picked
 * through an image dialog, a nickname, a birthday chosen from a date picker, and an optional
 * invite code that install-trace parameters may prefill. The avatar picker's callback stores the
 * local path and shows a circular preview, and the birthday picker writes into statusView. onNext
 * checks these fields, uploads the avatar through the view model, and sends the update request
 * with the returned URL. On success it caches the returned user, starts the home screen and
 * finishes.
 */
package com.app.maskparty.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.base.IntentExtensionsKt;
import com.app.maskparty.databinding.EditFormBaseBinding;
import com.app.maskparty.entity.UpdateUserEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.dialog.ImagePickerDialog;
import com.app.maskparty.viewmodel.UploadViewModel;
import com.app.maskparty.widget2.DateUtils;
import com.app.maskparty.widget2.DialogPicker;
import com.app.maskparty.widget2.ToastUtils;
import com.app.maskparty.widget2.ViewUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.Date;
import java.util.List;

public final class PerfectUserInfoActivity extends BaseActivity<EditFormBaseBinding> implements ImagePickerDialog.PickerListener {

    /**
     * Built on the first getViewModel call, so the ViewModelProvider lookup runs after
     * construction rather than inside the constructor, and is scoped to this activity.
     */
    private final Lazy<UploadViewModel> viewModel;
    /**
     * Local path of the picked avatar; the empty string means nothing has been picked yet, and
     * onNext rejects that case.
     */
    private String tmpAvatarPath;

    public PerfectUserInfoActivity() {
        super(R.layout.activity_perfect_userinfo, "完善资料");
        viewModel = LazyKt.lazy(new Function0<UploadViewModel>() {
            @Override
            public final UploadViewModel invoke() {
                return new ViewModelProvider(PerfectUserInfoActivity.this).get(UploadViewModel.class);
            }
        });
        tmpAvatarPath = "";
    }

    @Override
    public void onImagesPicked(List<String> paths) {
        // Only the first path is used; an empty list leaves the earlier avatar and preview
        // unchanged.
        if (!paths.isEmpty()) {
            tmpAvatarPath = paths.get(0);
            Glide.with(this).load(paths.get(0)).circleCrop().into(getBindingView().avatarView);
        }
    }

    @Override
    public void initData() {
        getBindingView().avatarView.setOnClickListener(view -> openPicker(this, view));
        getBindingView().statusView.setOnClickListener(view -> onBirthdayClick(this, view));
        // Only the install callback may fill the invite-code field; onError just logs and leaves
        // whatever the user typed.
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onError(int i, String msg) {
                timber.log.Timber.e("shareTrace error ===>>>" + msg);
            }

            @Override
            public void onInstall(AppData data) {
                timber.log.Timber.d(data.toString());
                // When install params exist, every "uid=" occurrence is stripped, so "uid=8841"
                // becomes "8841"; any other text in the params is kept as it is.
                if (data.getParamsData() != null) {
                    EditText editText = PerfectUserInfoActivity.this.getBindingView().firstInput;
                    String paramsData = data.paramsData;
                    // the install params carry the inviter as "uid=<code>"
                    editText.setText(paramsData.replace("uid=", ""));
                }
            }
        });
    }

    public final UploadViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    /**
     * Checks the avatar, then the nickname (secondInput), then the birthday (statusView), and
     * shows a toast for the first one missing before returning. When all three are present, the
     * avatar upload runs on IO schedulers with a loading indicator, and its URL result is
     * flatMapped into updateUser. The subscription is disposed at ON_DESTROY, so a late response
     * is not delivered to a destroyed activity.
     */
    public final void onNext(View view) {
        if (this.tmpAvatarPath.length() == 0) {
            ToastUtils.INSTANCE.showToast("请上传头像", 0);
            return;
        } else if (!(getBindingView().secondInput.getText().length() == 0)) {
            if (!(getBindingView().statusView.getText().length() == 0)) {
                LoadingTransformer loadingTransformer = LoadingTransformer.INSTANCE;
                Observable observable = loadingTransformer.withLoading(loadingTransformer.applyIoSchedulers(getViewModel().uploadPath(this.tmpAvatarPath)), this, null)
                        .flatMap(s -> updateUser(this, s));
                ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) observable.to(
                        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
                proxy.subscribe((Consumer<ApiResult>) result -> onUpdateSuccess(this, result));
                return;
            }
            ToastUtils.INSTANCE.showToast("请填写生日", 0);
            return;
        }
        ToastUtils.INSTANCE.showToast("请填写昵称", 0);
    }

    /**
     * Acts only on an ok result; otherwise the user stays on this form. The returned data replaces
     * the cached user instance before navigating away.
     */
    private static final void onUpdateSuccess(PerfectUserInfoActivity perfectUserInfoActivity, ApiResult apiResult) {
        if (apiResult.isOk()) {
            UserEntity.CREATOR.setInstance((UserEntity) apiResult.getData());
            IntentExtensionsKt.startActivity(perfectUserInfoActivity, HomeActivity.class);
            perfectUserInfoActivity.finish();
        }
    }

    /**
     * Limits the dialog to images; this activity receives the picked paths through onImagesPicked.
     */
    private static final void openPicker(PerfectUserInfoActivity perfectUserInfoActivity, View view) {
        ImagePickerDialog dialog = ImagePickerDialog.factory.create(PictureMimeType.ofImage());
        dialog.setPickerListener(perfectUserInfoActivity);
        dialog.show(perfectUserInfoActivity.getSupportFragmentManager(), "picker-dialog");
    }

    private static final void onBirthdayClick(PerfectUserInfoActivity perfectUserInfoActivity, View view) {
        // Hides the keyboard first so it does not cover the picker.
        ViewUtils.INSTANCE.hideKeyboard(perfectUserInfoActivity);
        DialogPicker.instance.showBirthdayPicker(perfectUserInfoActivity, null, (date, selectedView) -> showBirthday(perfectUserInfoActivity, date, selectedView));
    }

    /**
     * statusView holds the birthday text that onNext checks and updateUser sends.
     */
    private static final void showBirthday(PerfectUserInfoActivity perfectUserInfoActivity, Date date, View view) {
        TextView textView = perfectUserInfoActivity.getBindingView().statusView;
        DateUtils dateUtils = DateUtils.INSTANCE;
        textView.setText(dateUtils.toDateString(date));
    }

    /**
     * Builds the update request from the form: the nickname, the uploaded avatar URL, and the
     * birthday text with " 00:00:00" appended to make a date-time. The invite code is sent as null
     * when firstInput is empty, and every other field is null.
     */
    private static final ObservableSource updateUser(PerfectUserInfoActivity perfectUserInfoActivity, String avatarUrl) {
        ApiService api = ApiService.holder.getService();
        String username = perfectUserInfoActivity.getBindingView().secondInput.getText().toString();
        String birthday = perfectUserInfoActivity.getBindingView().statusView.getText().toString();
        return api.updateUser(new UpdateUserEntity(username, null, null, avatarUrl, null, null, null, birthday + " 00:00:00", null, null, null, null, null, perfectUserInfoActivity.getBindingView().firstInput.getText().length() == 0 ? null : perfectUserInfoActivity.getBindingView().firstInput.getText().toString()));
    }
}
