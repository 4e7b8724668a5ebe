/*
 * Runs the avatar check that leads into face verification. Picking an image through
 * ImagePickerDialog stores its path in tmpAvatarPath and previews it. onNext uploads that file,
 * sends the returned URL to updateUser, stores the returned user and then opens the real-name
 * dialog. With no new image, onNext opens that dialog straight away. Confirming the dialog starts
 * face verification, which either opens HomeActivity or turns the tip red with an error. Each
 * request goes through LoadingTransformer and is disposed on ON_DESTROY through AutoDispose.
 */
package com.app.maskparty.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.databinding.AvatarTipBinding;
import com.app.maskparty.entity.UpdateUserEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.dialog.ImagePickerDialog;
import com.app.maskparty.ui.dialog.RealVerifyDialog;
import com.app.maskparty.viewmodel.FaceVerifyViewModel;
import com.app.maskparty.viewmodel.UploadViewModel;
import com.app.maskparty.widget2.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AvatarUploadActivity extends BaseActivity<AvatarTipBinding> implements ImagePickerDialog.PickerListener {
    private boolean avatarFailed;
    private final Lazy<UploadViewModel> uploadViewModel;
    /**
     * Empty means no newly picked image is waiting for upload; onNext uses length to choose
     * between uploading and going straight to the dialog.
     */
    private String tmpAvatarPath;
    private final Lazy<FaceVerifyViewModel> faceVerifyViewModel;

    public AvatarUploadActivity() {
        super(R.layout.activity_avatar_upload, "头像认证");
        // Both view models are fetched from an activity-scoped ViewModelProvider on first use, so
        // repeated calls return the same instance.
        this.uploadViewModel = LazyKt.lazy(new Function0<UploadViewModel>() {
            @Override
            public final UploadViewModel invoke() {
                return new ViewModelProvider(AvatarUploadActivity.this).get(UploadViewModel.class);
            }
        });
        this.faceVerifyViewModel = LazyKt.lazy(new Function0<FaceVerifyViewModel>() {
            @Override
            public final FaceVerifyViewModel invoke() {
                return new ViewModelProvider(AvatarUploadActivity.this).get(FaceVerifyViewModel.class);
            }
        });
        this.tmpAvatarPath = "";
    }

    private static final ObservableSource updateAvatar(AvatarUploadActivity avatarUploadActivity, String path) {
        // Cleared as soon as the upload has produced a URL, so a second tap on next after this
        // point skips re-uploading and goes straight to the dialog.
        avatarUploadActivity.tmpAvatarPath = "";
        // Only the avatar URL is passed; all other fields stay null. The result is paired with the URL
        // for onUserUpdated.
        return ApiService.holder.getService().updateUser(new UpdateUserEntity(null, null, null, path, null, null, null, null, null, null, null, null, null, null)).map(result -> pairWithPath(path, result));
    }

    private static final Pair pairWithPath(String path, ApiResult apiResult) {
        return new Pair<>(apiResult, path);
    }

    /**
     * On a non-ok result nothing happens and no dialog appears. On success the stored user is
     * replaced by the returned data, and its avatar URL is then set to the uploaded path.
     */
    private final void onUserUpdated(Pair<ApiResult<UserEntity>, String> pair) {
        if (pair.getFirst().isOk()) {
            UserEntity.CREATOR.setInstance(pair.getFirst().getData());
            UserEntity instance = UserEntity.CREATOR.getInstance();
            instance.setAvatar_url(pair.getSecond());
            showRealNameDialog();
        }
    }

    /**
     * Falls back to a fixed message when the throwable carries none, so the toast is never given
     * null.
     */
    private static final void onVerifyError(AvatarUploadActivity avatarUploadActivity, Throwable th) {
        String message = th.getMessage();
        if (message == null) {
            message = "认证失败";
        }
        ToastUtils.showToast(message);
        // On failure the tip turns red.
        avatarUploadActivity.avatarFailed = true;
        avatarUploadActivity.getBindingView().tip.setText("头像认证失败，请确保头像为本人头像，且清晰无遮挡");
        avatarUploadActivity.getBindingView().tip.setTextColor(Color.RED);
    }

    private static final void onVerifySuccess(AvatarUploadActivity avatarUploadActivity, Boolean bool) {
        ToastUtils.showToast("人脸认证成功");
        Intent intent = new Intent(avatarUploadActivity, HomeActivity.class);
        // Clearing the top of the task and finishing this screen keeps back navigation from
        // returning to the verification flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        avatarUploadActivity.startActivity(intent);
        avatarUploadActivity.finish();
    }

    private static final void onAvatarClick(AvatarUploadActivity avatarUploadActivity, View view) {
        ImagePickerDialog create = ImagePickerDialog.factory.create(PictureMimeType.ofImage());
        create.setPickerListener(avatarUploadActivity);
        create.show(avatarUploadActivity.getSupportFragmentManager(), "picker-dialog");
    }

    private final void showRealNameDialog() {
        RealVerifyDialog create = RealVerifyDialog.factory.create();
        create.setConfirmListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                verifyFace();
                return Unit.INSTANCE;
            }
        });
        create.show(getSupportFragmentManager(), "real-dialog");
    }

    /**
     * Verification runs on IO schedulers with a loading message, and success or failure is routed
     * to onVerifySuccess or onVerifyError.
     */
    private final void verifyFace() {
        LoadingTransformer transformer = LoadingTransformer.INSTANCE;
        Observable observable = transformer.withLoading(transformer.applyIoSchedulers(getFaceVerifyViewModel().verifyFace(this)), this, "请求中...");
        ObservableSubscribeProxy subscribeProxy = (ObservableSubscribeProxy) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        subscribeProxy.subscribe((Consumer<Boolean>) result -> onVerifySuccess(this, result), (Consumer<Throwable>) error -> onVerifyError(this, error));
    }

    private final UploadViewModel getUploadViewModel() {
        return this.uploadViewModel.getValue();
    }

    private final FaceVerifyViewModel getFaceVerifyViewModel() {
        return this.faceVerifyViewModel.getValue();
    }

    @Override
    public void onImagesPicked(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "paths");
        // Only the first picked path is used; an empty list leaves any earlier choice and preview
        // in place.
        if (!list.isEmpty()) {
            this.tmpAvatarPath = list.get(0);
            Glide.with(this).load(list.get(0)).circleCrop().into(getBindingView().ivAvatar);
        }
    }

    @Override
    public void initData() {
        Glide.with(this).load(UserEntity.CREATOR.getInstance().getAvatar_url()).circleCrop().into(getBindingView().ivAvatar);
        getBindingView().ivAvatar.setOnClickListener(view -> onAvatarClick(this, view));
    }

    public final void onNext(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        if (this.tmpAvatarPath.length() > 0) {
            LoadingTransformer transformer = LoadingTransformer.INSTANCE;
            // The upload emits the remote path, and flatMap chains it into updateAvatar, so
            // updateUser only runs after the upload has succeeded.
            Observable flatMap = transformer.withLoading(transformer.applyIoSchedulers(getUploadViewModel().uploadPath(this.tmpAvatarPath)), this, "请求中...").flatMap(path -> updateAvatar(this, (String) path));
            ObservableSubscribeProxy subscribeProxy = (ObservableSubscribeProxy) flatMap.to(
                    AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
            // Only a success consumer is given, so the dialog opens only once an ok update result
            // arrives.
            subscribeProxy.subscribe((Consumer<Pair<ApiResult<UserEntity>, String>>) pair -> onUserUpdated(pair));
            return;
        }
        showRealNameDialog();
    }
}
