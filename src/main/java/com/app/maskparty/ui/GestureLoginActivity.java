/*
 * Gesture lock screen that checks the user's pattern against the one stored in UserPrefs.
 * GestureContentView calls checkedSuccess or checkedFail. Success closes the lock screen. Each
 * failure updates a tip showing how many tries remain. On the failure seen when errorTimes is 4,
 * the server logout is called with loading and IO schedulers. If that result is OK, the IM SDK
 * logout runs, and on its success all activities are finished, the local user is logged out and
 * the login screen opens. The back key is ignored.
 */
package com.app.maskparty.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.MaskApplication;
import com.app.maskparty.R;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.base.IntentExtensionsKt;
import com.app.maskparty.databinding.BaseGestureLockBinding;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.error.CodedException;
import com.app.maskparty.error.IntCodeException;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.widget.gesture.GestureContentView;
import com.app.maskparty.widget.gesture.GestureDrawLine;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;


public final class GestureLoginActivity extends BaseActivity<BaseGestureLockBinding> implements GestureDrawLine.GestureCallBack {
    public static final Launcher LAUNCHER = new Launcher();
    private GestureContentView gestureView;
    /**
     * Number of failed drawings so far; it is raised only after the tip for the current failure
     * has been built.
     */
    private int errorTimes;

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, GestureLoginActivity.class));
        }
    }

    public GestureLoginActivity() {
        super(R.layout.activity_gesture_login, null);
    }

    /**
     * The subscriber does nothing because the logout work happens in doOnNext.
     */
    private static final void ignoreResult(Boolean bool) {
    }

    /**
     * Turns the SDK callback into the emitter: success emits TRUE and completes, and any SDK error
     * becomes an IntCodeException without the SDK's code or description.
     */
    private static final void logoutIm(ObservableEmitter observableEmitter) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override // com.tencent.imsdk.v2.V2TIMCallback
            public void onSuccess() {
                timber.log.Timber.i("IM退出登录成功");
                observableEmitter.onNext(Boolean.TRUE);
                observableEmitter.onComplete();
            }

            @Override // com.tencent.imsdk.v2.V2TIMCallback
            public void onError(int code, String desc) {
                observableEmitter.onError(new IntCodeException(1, "退出登录失败"));
            }
        });
    }

    /**
     * Acts only on TRUE: it finishes every activity, clears the local user, then opens the login
     * screen from this activity.
     */
    private static final void onLogoutConfirmed(GestureLoginActivity gestureLoginActivity, Boolean bool) {
        if (bool.booleanValue()) {
            MaskApplication.AppHelper.finishAllActivities();
            UserEntity.CREATOR.logout();
            IntentExtensionsKt.startActivity(gestureLoginActivity, UVerifyLoginActivity.class);
        }
    }

    /**
     * Cold observable: the IM logout starts only when flatMap subscribes to it after an OK server
     * result.
     */
    private final Observable<Boolean> createLogoutObservable() {
        Observable<Boolean> create = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
            public final void subscribe(ObservableEmitter<Boolean> observableEmitter) {
                GestureLoginActivity.logoutIm(observableEmitter);
            }
        }).doOnNext(new Consumer<Boolean>() {
            @Override // io.reactivex.rxjava3.functions.Consumer
            public final void accept(Boolean bool) {
                GestureLoginActivity.onLogoutConfirmed(GestureLoginActivity.this, bool);
            }
        });
        return create;
    }

    /**
     * A non-OK server result is turned into a CodedException, so the chain ends with an error and
     * the IM logout never starts.
     */
    private static final ObservableSource checkLogoutResult(GestureLoginActivity gestureLoginActivity, ApiResult apiResult)
            throws CodedException {
        if (apiResult.isOk()) {
            return gestureLoginActivity.createLogoutObservable();
        }
        throw new CodedException("0", "退出登录失败");
    }

    @Override // com.app.maskparty.widget.gesture.GestureDrawLine.GestureCallBack
    public void checkedFail() {
        // With four tries left in the tip, this is true only when errorTimes is exactly 4, which
        // is the fifth failure counted from zero.
        if (4 - this.errorTimes == 0) {
            LoadingTransformer loadingTransformer = LoadingTransformer.INSTANCE;
            // errorTimes is 4 when sent to logoutWithRetry.
            Observable flatMap = ((Observable) loadingTransformer.withLoading(loadingTransformer.applyIoSchedulers(ApiService.holder.getService().logoutWithRetry(this.errorTimes)), this, "请求中...")).flatMap(new Function<ApiResult, ObservableSource>() {
                @Override // io.reactivex.rxjava3.functions.Function
                public final ObservableSource apply(ApiResult apiResult) throws CodedException {
                    return GestureLoginActivity.checkLogoutResult(GestureLoginActivity.this, apiResult);
                }
            });
            // Bind the subscription to the activity lifecycle until it is destroyed.
            ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) flatMap.to(
                    AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
            proxy.subscribe(new Consumer<Boolean>() {
                @Override // io.reactivex.rxjava3.functions.Consumer
                public final void accept(Boolean bool) {
                    GestureLoginActivity.ignoreResult(bool);
                }
            });
        }
        // The count uses errorTimes before it is raised, e.g. errorTimes 1 gives 3 tries left.
        String str = "<font color='#e1b0b1'>密码错误，还可输入" + (4 - this.errorTimes) + "次</font>";
        // When errorTimes is 3, the count text is replaced by the last-chance warning.
        if (4 - this.errorTimes == 1) {
            str = "<font color='#e1b0b1'>最后一次机会！输入错误将限制今日登录</font>";
        }
        // Raised after the message is built, so the next failure sees the new count.
        this.errorTimes++;
        ((BaseGestureLockBinding) getBindingView()).tipText.setText(Html.fromHtml(str));
        // Clears the wrong drawing with a delay argument of 1000 while the tip text shakes.
        this.gestureView.clearDrawlineState(1000L);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        ((BaseGestureLockBinding) getBindingView()).tipText.startAnimation(loadAnimation);
    }

    @Override // com.app.maskparty.widget.gesture.GestureDrawLine.GestureCallBack
    public void checkedSuccess() {
        // Clears the drawing at once and closes the lock screen, which shows whatever was under
        // it.
        this.gestureView.clearDrawlineState(0L);
        finish();
    }

    @Override // com.app.maskparty.base.BaseActivity
    public void initData() {
        ((RequestBuilder) Glide.with(this).load(UserEntity.CREATOR.getInstance().getAvatar_url()).circleCrop()).into(((BaseGestureLockBinding) getBindingView()).userHeader);
        // Built with the saved gesture password and this activity as callback, so results arrive
        // through checkedSuccess and checkedFail.
        GestureContentView gestureContentView = new GestureContentView(this, true, UserPrefs.Companion.getInstance().getGesturePwd(), this);
        this.gestureView = gestureContentView;
        gestureContentView.setParentView(((BaseGestureLockBinding) getBindingView()).gestureContainer);
    }

    /**
     * super is not called, so the back key cannot close the lock screen.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
    }

    /**
     * Left empty; this screen uses only checkedSuccess and checkedFail.
     */
    @Override // com.app.maskparty.widget.gesture.GestureDrawLine.GestureCallBack
    public void onGestureCodeInput(String str) {
    }
}
