/*
 * Form for sending feedback, or a report when the "from" extra is "report", with optional images.
 * onNext keeps the picked entries with a non-zero id, turns them into URLs, and uploads each one
 * through UploadViewModel.uploadPath. toList waits for every upload, then one sendFeedback request
 * carries the text, the upload results and reportUserId. A loading dialog is shown on subscribe
 * and dismissed in doFinally. On an OK result a toast names feedback or report and the screen
 * finishes.
 */
package com.app.maskparty.ui;

import android.view.View;

import androidx.appcompat.app.ActionBar;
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
import com.app.maskparty.entity.RequestFeedBack;
import com.app.maskparty.viewmodel.UploadViewModel;
import com.app.maskparty.widget2.ToastUtils;
import com.app.maskparty.ui.adapter.UploadPhotoAdapter;
import com.app.maskparty.ui.decoration.SpacingItemDecoration;
import com.app.maskparty.ui.dialog.LoadingDialog;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FeedBackActivity extends BaseActivity<EditImageListBinding> {
    /**
     * Picker grid for the images; onNext reads its data and keeps only the entries whose id is
     * non-zero.
     */
    private final UploadPhotoAdapter imageAdapter = new UploadPhotoAdapter(3, 1, PictureMimeType.ofImage());
    /**
     * Null when the extra is missing; areEqual accepts null, so a missing value takes the feedback
     * wording and title.
     */
    private final Lazy<String> from = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return FeedBackActivity.this.getIntent().getStringExtra("from");
        }
    });
    /**
     * Passed unchanged into RequestFeedBack and may be null when the extra is absent.
     */
    private final Lazy<String> reportUserId = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return FeedBackActivity.this.getIntent().getStringExtra("reportUserId");
        }
    });
    /**
     * Scoped to this activity through ViewModelProvider and created only when the first upload
     * asks for it.
     */
    private final Lazy<UploadViewModel> viewModel = LazyKt.lazy(new Function0<UploadViewModel>() {
        @Override
        public final UploadViewModel invoke() {
            return new ViewModelProvider(FeedBackActivity.this).get(UploadViewModel.class);
        }
    });

    public FeedBackActivity() {
        super(R.layout.activity_feed_back, "反馈中心");
    }

    private final String getFrom() {
        return this.from.getValue();
    }

    private final String getReportUserId() {
        return this.reportUserId.getValue();
    }

    private final UploadViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    /**
     * The Disposable is not used; the dialog opens as soon as the chain is subscribed, before any
     * upload starts.
     */
    private static final void showLoading(FeedBackActivity feedBackActivity, Disposable disposable) {
        LoadingDialog.factory.show(feedBackActivity);
    }

    /**
     * Called once per URL; flatMap merges these uploads, so their results arrive in finishing
     * order, not picking order.
     */
    private static final ObservableSource uploadImage(FeedBackActivity feedBackActivity, String str) {
        return feedBackActivity.getViewModel().uploadPath(str);
    }

    private static final ObservableSource submitFeedback(FeedBackActivity feedBackActivity, List list) {
        // Reads the edit text when the uploads finish, not when the button is tapped, and sends a
        // copy of the collected upload results.
        return ApiService.holder.getService().sendFeedback(new RequestFeedBack(null, "0", ((EditImageListBinding) feedBackActivity.getBindingView()).edittext.getText().toString(), CollectionsKt.toList(list), feedBackActivity.getReportUserId()));
    }

    /**
     * Paired with showLoading through doFinally, so the dialog closes on success, error or
     * disposal.
     */
    private static final void hideLoading() {
        LoadingDialog.factory.dismiss();
    }

    /**
     * Toast text is "已提交" followed by "举报" when from is "report" and "反馈" otherwise, e.g. from
     * "report" gives "已提交举报"; a non-OK result keeps the form open.
     */
    private static final void onFeedbackResult(FeedBackActivity feedBackActivity, ApiResult apiResult) {
        if (apiResult.isOk()) {
            ToastUtils.showToast(Intrinsics.stringPlus("已提交", Intrinsics.areEqual(feedBackActivity.getFrom(), "report") ? "举报" : "反馈"));
            feedBackActivity.finish();
        }
    }

    @Override // com.app.maskparty.base.BaseActivity
    public void initData() {
        // Report mode sets the title both on the support action bar, when there is one, and
        // through setupToolbar.
        if (Intrinsics.areEqual(getFrom(), "report")) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle("举报");
            }
            setupToolbar("举报");
        }
        ((EditImageListBinding) getBindingView()).imageList.setAdapter(this.imageAdapter);
        ((EditImageListBinding) getBindingView()).imageList.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 10, 10));
    }

    /**
     * The first loop filters the picked entries, the second maps them to URLs, and the else branch
     * builds and subscribes the upload and submit chain once the URLs are done.
     */
    public final void onNext(View view) {
        ArrayList albums = new ArrayList();
        Iterator iterator = this.imageAdapter.getData().iterator();
        while (true) {
            // Reset on every pass, so each entry is judged only by its own id.
            boolean hasId = false;
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            // Entries with an id of 0 are skipped, so they are never uploaded or sent.
            if (((AlbumEntity) next).getId() != 0) {
                hasId = true;
            }
            if (hasId) {
                albums.add(next);
            }
        }
        // collectionSizeOrDefault gives the size of albums as the starting capacity; the 10
        // applies only to iterables that are not collections.
        ArrayList urls = new ArrayList(CollectionsKt.collectionSizeOrDefault(albums, 10));
        Iterator albumIterator = albums.iterator();
        // This loop ends only through the return in its else branch, after the chain has been
        // subscribed.
        while (true) {
            if (albumIterator.hasNext()) {
                urls.add(((AlbumEntity) albumIterator.next()).getUrl());
            } else {
                LoadingTransformer loadingTransformer = LoadingTransformer.INSTANCE;
                // With no URLs, fromIterable completes at once and toList emits an empty list, so
                // feedback is still sent without images.
                Observable flatMap = loadingTransformer.applyIoSchedulers(Observable.fromIterable(urls)).doOnSubscribe(new Consumer<Disposable>() {
                    @Override // io.reactivex.rxjava3.functions.Consumer
                    public final void accept(Disposable disposable) {
                        FeedBackActivity.showLoading(FeedBackActivity.this, disposable);
                    }
                }).flatMap(new Function<String, ObservableSource>() {
                    @Override // io.reactivex.rxjava3.functions.Function
                    public final ObservableSource apply(String str) {
                        return FeedBackActivity.uploadImage(FeedBackActivity.this, str);
                    }
                }).toList().toObservable().flatMap(new Function<List, ObservableSource>() {
                    @Override // io.reactivex.rxjava3.functions.Function
                    public final ObservableSource apply(List list) {
                        // Runs once, after every upload has emitted and completed; if any upload
                        // fails, the whole chain errors and no feedback is sent.
                        return FeedBackActivity.submitFeedback(FeedBackActivity.this, list);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                    // Comes after observeOn(mainThread), so success and error reach this dismiss
                    // on the main thread.
                    @Override // io.reactivex.rxjava3.functions.Action
                    public final void run() {
                        FeedBackActivity.hideLoading();
                    }
                });
                // Bind the subscription to the activity lifecycle until it is destroyed.
                ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) flatMap.to(
                        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
                // Tied to ON_DESTROY, so leaving the screen mid-upload disposes the chain and
                // doFinally still closes the dialog.
                proxy.subscribe(new Consumer<ApiResult>() {
                    @Override // io.reactivex.rxjava3.functions.Consumer
                    public final void accept(ApiResult apiResult) {
                        FeedBackActivity.onFeedbackResult(FeedBackActivity.this, apiResult);
                    }
                });
                // Leaves onNext as soon as the chain is subscribed, so it is built only once per
                // tap.
                return;
            }
        }
    }
}
