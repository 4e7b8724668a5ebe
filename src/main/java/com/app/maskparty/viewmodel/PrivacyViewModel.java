/*
 * Gates an action on the user's acceptance of the user agreement and privacy policy. If the stored
 * preference already allows it, true is emitted at once. Otherwise a dialog asks, and declining it
 * leads to a second confirmation that either exits the app or accepts.
 */
package com.app.maskparty.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.app.maskparty.MaskApplication;
import com.app.maskparty.R;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.widget2.DialogUtils;

import io.reactivex.rxjava3.core.Observable;

public final class PrivacyViewModel extends ViewModel {
    /**
     * The stream only ever emits true, because declining both dialogs closes all activities
     * instead of emitting false. Acceptance is not saved here, and the dialog streams never
     * complete.
     */
    public final Observable<Boolean> checkAgreement(Context context) {
        return Observable.just(Boolean.valueOf(UserPrefs.Companion.getInstance().isAllowProtocol()))
                .flatMap(allowed -> {
                    if (allowed) {
                        return Observable.just(allowed);
                    }
                    // The stored flag was false, so the user must choose; the negative button
                    // passes false on to the next step.
                    return Observable.<Boolean>create(emitter -> {
                        String message = context.getString(R.string.login_tip);
                        DialogUtils.INSTANCE.showMessageDialog(
                                context,
                                "用户协议和隐私政策",
                                message,
                                "暂不同意",
                                "同意并接受",
                                false,
                                (dialog, which) -> emitter.onNext(false),
                                (dialog, which) -> emitter.onNext(true)
                        );
                    });
                }).flatMap(allowed -> {
                    // Reached with false only when the first dialog was declined. This second
                    // dialog has no path that emits false.
                    if (allowed) {
                        return Observable.just(allowed);
                    }
                    return Observable.<Boolean>create(emitter -> {
                        String message = context.getString(R.string.login_tip2);
                        DialogUtils.INSTANCE.showMessageDialog(
                                context,
                                "确认提示",
                                message,
                                "退出应用",
                                "同意并继续",
                                false,
                                (dialog, which) -> MaskApplication.AppHelper.finishAllActivities(),
                                (dialog, which) -> emitter.onNext(true)
                        );
                    });
                });
    }
}
