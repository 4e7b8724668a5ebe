/*
 * Form for submitting a new wx id together with one uploaded picture. initData prefills the text
 * from the stored user and attaches the photo adapter. onNext checks the text against a pattern,
 * gathers the urls of adapter entries with a non-zero id, and uploads each one through the view
 * model. It then sends the text and the first upload result to fixWechat, with a loading dialog
 * shown for the whole chain. A successful result closes the screen.
 */
package com.app.maskparty.ui;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.databinding.EditImageListBinding;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.adapter.UploadPhotoAdapter;
import com.app.maskparty.ui.decoration.SpacingItemDecoration;
import com.app.maskparty.ui.dialog.LoadingDialog;
import com.app.maskparty.viewmodel.UploadViewModel;
import com.app.maskparty.widget2.ToastUtils;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.List;

public final class ModifyWxActivity extends BaseActivity<EditImageListBinding> {
    /**
     * Created on first use through ViewModelProvider; only uploadImage asks for it.
     */
    private final Lazy<UploadViewModel> viewModel;
    private final UploadPhotoAdapter adapter;

    private final UploadViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    private static final void dismissLoading() {
        LoadingDialog.factory.dismiss();
    }

    private static final void showLoading(ModifyWxActivity activity, Disposable disposable) {
        LoadingDialog.factory.show(activity);
    }

    /**
     * Only a result whose isOk() is true gives a toast and finishes the activity; any other result
     * leaves the form open with no message from this method.
     */
    private static final void handleResult(ModifyWxActivity activity, ApiResult it) {
        if (it.isOk()) {
            ToastUtils.showToast("已提交申请");
            activity.finish();
        }
    }

    @Override
    public void initData() {
        String wx = UserEntity.CREATOR.getInstance().getWx();
        // A null stored value is shown as an empty field, which onNext then rejects through its
        // length check.
        getBindingView().edittext.setText(wx == null ? "" : wx);
        getBindingView().imageList.setAdapter(this.adapter);
        getBindingView().imageList.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 10, 10));
    }

    public final void onNext(View v) {
        CharSequence text = getBindingView().edittext.getText();
        if (text.length() == 0) {
            ToastUtils.showToast("请填写微信号");
        } else if (!new Regex("[a-zA-Z0-9\\-\\_]{6,20}").matches(getBindingView().edittext.getText().toString())) {
            ToastUtils.showToast("请填写正确的微信号");
        } else {
            List<AlbumEntity> data = this.adapter.getData();
            List<AlbumEntity> uploaded = new ArrayList<>();
            for (AlbumEntity album : data) {
                // Only entries with a non-zero id are kept, and their urls become the paths handed
                // to the upload.
                if (album.getId() != 0) {
                    uploaded.add(album);
                }
            }
            List<String> urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uploaded, 10));
            for (AlbumEntity album : uploaded) {
                urls.add(album.getUrl());
            }
            // This check comes before the stream is built: with no urls, toList would emit an
            // empty list and first() in fixWechat would throw.
            if (urls.isEmpty()) {
                ToastUtils.showToast("请上传微信二维码");
            } else {
                Observable<String> observable = Observable.fromIterable(urls);
                // The loading dialog opens on subscribe. Each path is uploaded through flatMap,
                // and toList waits for every upload before emitting a single list to fixWechat.
                // Results are observed on the main thread, and doFinally closes the dialog on
                // success, error or disposal.
                Observable request = LoadingTransformer.INSTANCE.applyIoSchedulers(observable).doOnSubscribe((disposable) -> showLoading(this, disposable)).flatMap((path) -> uploadImage(this, path)).toList().toObservable().flatMap((uploadedUrls) -> fixWechat(this, (List) uploadedUrls)).observeOn(AndroidSchedulers.mainThread()).doFinally(ModifyWxActivity::dismissLoading);
                // The subscription is disposed
                // at destroy.
                ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) request.to(
                        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
                proxy.subscribe((Consumer<ApiResult>) it -> handleResult(this, it));
            }
        }
    }

    public ModifyWxActivity() {
        super(R.layout.activity_modify_wx, "修改微信");
        this.viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(UploadViewModel.class));
        this.adapter = new UploadPhotoAdapter(1, 1, PictureMimeType.ofImage());
    }

    private static final ObservableSource uploadImage(ModifyWxActivity activity, String it) {
        UploadViewModel viewModel = activity.getViewModel();
        return viewModel.uploadPath(it);
    }

    /**
     * Sends the current text field and the first element of the collected upload results. flatMap
     * does not keep source order, so with several paths this is whichever upload emitted first.
     */
    private static final ObservableSource fixWechat(ModifyWxActivity activity, List it) {
        return ApiService.holder.getService().fixWechat(activity.getBindingView().edittext.getText().toString(), (String) CollectionsKt.first(it));
    }
}
