/*
 * Screen where the user scores another user and submits the scores. The target user id comes
 * lazily from the "userId" intent extra. The score rows come from EstimateEntity().parseScore()
 * and are shown in the list set up in initData. onNext reads the first four rows and sends them
 * through estimateUser with a loading dialog and IO schedulers. On an OK result it shows a toast,
 * returns RESULT_OK and finishes; the subscription is dropped when the activity is destroyed.
 */
package com.app.maskparty.ui;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.databinding.ListBinding;
import com.app.maskparty.entity.EstimateEntity;
import com.app.maskparty.entity.EstimateItemEntity;
import com.app.maskparty.ui.adapter.EstimateUserAdapter;
import com.app.maskparty.widget2.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class EstimateUserActivity extends BaseActivity<ListBinding> {
    /**
     * Holds the score rows that onNext reads at indexes 0 to 3, so parseScore must supply at least
     * four rows or those reads fail.
     */
    private final EstimateUserAdapter scoreAdapter;
    /**
     * Resolved on the first getValue call, which happens in onNext once the activity is running,
     * not in the constructor.
     */
    private final Lazy userId;

    public EstimateUserActivity() {
        super(R.layout.activity_estimate_user, "评价");
        this.userId = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                String stringExtra;
                Intent intent = EstimateUserActivity.this.getIntent();
                // Falls back to an empty string when there is no intent or no "userId" extra, so
                // the request is still built with an empty id.
                return (intent == null || (stringExtra = intent.getStringExtra("userId")) == null) ? "" : stringExtra;
            }
        });
        this.scoreAdapter = new EstimateUserAdapter(new EstimateEntity().parseScore(), 1, false);
    }

    /**
     * The cast is needed because the Lazy field is declared without a type argument.
     */
    private final String getTargetUserId() {
        return (String) this.userId.getValue();
    }

    /**
     * Only an OK result has an effect; any other result leaves the screen open and shows nothing
     * from here.
     */
    private static final void onSaveResult(EstimateUserActivity estimateUserActivity, ApiResult apiResult) {
        if (apiResult.isOk()) {
            ToastUtils.showToast("评价成功");
            // RESULT_OK tells a caller that started this screen for a result that the estimate was
            // saved.
            estimateUserActivity.setResult(RESULT_OK);
            estimateUserActivity.finish();
        }
    }

    /**
     * Attaches the adapter so the rows built in the constructor are shown and can be edited before
     * onNext reads them.
     */
    @Override // com.app.maskparty.base.BaseActivity
    public void initData() {
        ((ListBinding) getBindingView()).recyclerView.setAdapter(this.scoreAdapter);
    }

    /**
     * Reads the four scores at the moment of the tap, so any edits made in the list before then
     * are sent.
     */
    public final void onNext(View view) {
        LoadingTransformer loadingTransformer = LoadingTransformer.INSTANCE;
        // Rows come in parseScore order (body, face, patience, humour); the call takes humour before
        // patience. Float scores are truncated by the cast, e.g. 4.5 is sent as 4.
        Observable observable = loadingTransformer.withLoading(loadingTransformer.applyIoSchedulers(ApiService.holder.getService().estimateUser(getTargetUserId(), (int) ((EstimateItemEntity) this.scoreAdapter.getData().get(0)).getScore(), (int) ((EstimateItemEntity) this.scoreAdapter.getData().get(1)).getScore(), (int) ((EstimateItemEntity) this.scoreAdapter.getData().get(3)).getScore(), (int) ((EstimateItemEntity) this.scoreAdapter.getData().get(2)).getScore())), this, "请求中...");
        // Bind the subscription to the activity lifecycle until it is destroyed.
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        // Only a success consumer is given; an OK result goes to onSaveResult on the subscribing
        // observer.
        proxy.subscribe(new Consumer<ApiResult>() {
            @Override // io.reactivex.rxjava3.functions.Consumer
            public final void accept(ApiResult apiResult) {
                EstimateUserActivity.onSaveResult(EstimateUserActivity.this, apiResult);
            }
        });
    }
}
