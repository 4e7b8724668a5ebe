/*
 * Lets the user write a moment from text and the images held in the photo adapter, tags it with
 * the latest city and district, and posts it. initData attaches the adapter and starts a location
 * subscription that keeps overwriting the location field, which onNext reads only at submit time.
 * onNext first gates on the current user's gender code and VIP or cert flags. It then gathers the
 * URLs of adapter items with a non-zero id, uploads each through the upload view model and sends
 * one add-moment request. On an ok result it finishes with RESULT_OK. Both Rx chains are disposed
 * on ON_DESTROY.
 */
package com.app.maskparty.ui;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.amap.api.location.AMapLocation;
import com.app.maskparty.R;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.RxExtensions;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.databinding.EditImageListBinding;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.RequestMomentAdd;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.media.LocationHelper;
import com.app.maskparty.ui.adapter.UploadPhotoAdapter;
import com.app.maskparty.ui.decoration.SpacingItemDecoration;
import com.app.maskparty.ui.dialog.CharmGirlVerifyDialog;
import com.app.maskparty.ui.dialog.LoadingDialog;
import com.app.maskparty.ui.dialog.RechargeVipDialog;
import com.app.maskparty.viewmodel.UploadViewModel;
import com.app.maskparty.widget2.ToastUtils;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class PostMomentActivity extends BaseActivity<EditImageListBinding> {
    /**
     * Resolved on first use, so the view model is only looked up once the activity exists and is
     * then reused for every upload.
     */
    private final Lazy<UploadViewModel> viewModel =
            LazyKt.lazy(() -> new ViewModelProvider(this).get(UploadViewModel.class));

    private final UploadPhotoAdapter adapter = new UploadPhotoAdapter(4, 1, PictureMimeType.ofImage());
    /**
     * Stays empty until the first location emission, so a submit made before then posts an empty
     * location.
     */
    private String location = "";

    public PostMomentActivity() {
        super(R.layout.activity_post_moment, "发布动态");
    }

    private UploadViewModel getViewModel() {
        return viewModel.getValue();
    }

    public final String getLocation() {
        return location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    @Override
    public void initData() {
        getBindingView().imageList.setAdapter(adapter);
        getBindingView().imageList.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 10, 10));
        Observable observable = RxExtensions.INSTANCE.doInBackground(new LocationHelper(this).observeLocation());
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        // Each emission replaces the previous value with city and district joined with no
        // separator, e.g. city "X" and district "Y" store "XY".
        proxy.subscribe((Consumer<AMapLocation>) it -> setLocation(it.getCity() + it.getDistrict()));
    }

    public final void onNext(View v) {
        UserEntity.CREATOR creator = UserEntity.CREATOR;
        // Gender code 1 needs VIP and gender code 2 needs cert; each failing case opens its own
        // dialog and stops, while any other gender code passes both checks.
        if (creator.getInstance().getGender() == 1 && !creator.getInstance().isVip()) {
            RechargeVipDialog.Companion.newInstance(1).show(getSupportFragmentManager(), "recharge-dialog");
            return;
        }
        if (creator.getInstance().getGender() == 2 && !creator.getInstance().isCert()) {
            CharmGirlVerifyDialog.factory.create().show(getSupportFragmentManager(), "cert-dialog");
            return;
        }
        List<AlbumEntity> data = new ArrayList<>();
        // Only items with a non-zero id are posted; an item whose id is 0 is left out.
        for (Object item : adapter.getData()) {
            if (((AlbumEntity) item).getId() != 0L) {
                data.add((AlbumEntity) item);
            }
        }
        List<String> urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (AlbumEntity item : data) {
            urls.add(item.getUrl());
        }
        Editable text = getBindingView().edittext.getText();
        // Submit needs non-blank text or at least one URL; whitespace-only text with no images
        // shows the toast and returns.
        if (StringsKt.trim(text).length() == 0 && urls.isEmpty()) {
            ToastUtils.INSTANCE.showToast("内容不能为空或至少需上传一张图片");
            return;
        }
        Observable<String> source = Observable.fromIterable(urls);
        // The loading dialog appears on subscribe. flatMap uploads all URLs concurrently, so
        // uploaded order can differ from pick order. toList waits for every upload, and with zero
        // URLs it emits an empty list, so a text-only moment still reaches addMoment.
        Observable observable = RxExtensions.INSTANCE.doInBackground(source)
                .doOnSubscribe(disposable -> LoadingDialog.factory.show(this))
                .flatMap(url -> getViewModel().uploadPath(url))
                .toList().toObservable()
                .flatMap(uploaded -> {
                    List<AlbumEntity> imgs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uploaded, 10));
                    for (Object url : uploaded) {
                        // Only the uploaded URL is set; the cover stays empty and the id and the
                        // other fields null or zero.
                        imgs.add(new AlbumEntity("", 0L, null, (String) url, 0, 0));
                    }
                    // The text is read again from the field here, untrimmed, rather than reusing
                    // the trimmed check above.
                    return ApiService.holder.getService().addMoment(
                            new RequestMomentAdd(
                                    getBindingView().edittext.getText().toString(),
                                    getLocation(),
                                    imgs
                            )
                    );
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> LoadingDialog.factory.dismiss());
        // doFinally dismisses the loading dialog whether the chain succeeds, fails or is disposed.
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        // A non-ok result leaves the activity open with no message once the dialog closes.
        proxy.subscribe((Consumer<ApiResult>) it -> {
            if (it.isOk()) {
                ToastUtils.INSTANCE.showToast("发布成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
