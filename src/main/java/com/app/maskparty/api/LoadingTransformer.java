/*
 * Wraps RxJava Observables so work subscribes on the io scheduler and results arrive on the
 * Android main thread, and so a shared loading dialog is shown when a subscription starts and
 * dismissed when it ends.
 */
package com.app.maskparty.api;

import android.content.Context;

import com.app.maskparty.ui.dialog.LoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class LoadingTransformer {
    
    public static final LoadingTransformer INSTANCE = new LoadingTransformer();

    private LoadingTransformer() {
    }

    private static final void showLoading(Context context, Disposable disposable) {
        String message = "doOnSubscribe ====>>>>>> show loading... thread==>>>" + Thread.currentThread().getName();
        System.out.println(message);
        LoadingDialog.factory.show(context);
    }

    private static final void dismissLoading() {

        String message = "doFinally ====>>>>>> dismiss loading...thread==>>>" + Thread.currentThread().getName();
        System.out.println(message);
        LoadingDialog.factory.dismiss();

    }

    /**
     * subscribeOn moves the upstream subscription to an io thread; observeOn hands each emission,
     * error and completion to the main thread.
     */
    public final <T> Observable<T> applyIoSchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * doFinally runs after completion, error or disposal, so the dialog closes in every case;
     * apply applyIoSchedulers first, since a subscribeOn added after this would run doOnSubscribe,
     * and so the dialog show, on an io thread.
     */
    public final <T> Observable<T> withLoading(Observable<T> observable, final Context context, String content) {
        return observable.doOnSubscribe(disposable -> showLoading(context, disposable)).doFinally(() -> dismissLoading());
    }
}
