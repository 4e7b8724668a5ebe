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

    /* synthetic */
    public static <T> Observable<T> withLoading$default(LoadingTransformer transformer, Observable<T> $this$withLoading, Context context, String content, int mask, Object handler) {
        // Bit value 2 marks content as omitted, so the fixed loading text replaces it.
        if ((mask & 2) != 0) {
            content = "请求中...";
        }

        return transformer.withLoading($this$withLoading, context, content);
    }

    /**
     * Runs on the subscribing thread. Apply withLoading after applyIoSchedulers, or subscribeOn
     * moves the dialog onto an io thread.
     */
    private static final void withLoading$lambda$1(Context $context, Disposable it) {
        String message = "doOnSubscribe ====>>>>>> show loading... thread==>>>" + Thread.currentThread().getName();
        System.out.println(message);
        LoadingDialog.factory.show($context);
    }

    /**
     * Runs after completion, error or disposal, on the delivering thread. After observeOn that is
     * the main thread.
     */
    private static final void withLoading$lambda$0() {

        String message = "doFinally ====>>>>>> dismiss loading...thread==>>>" + Thread.currentThread().getName();
        System.out.println(message);
        LoadingDialog.factory.dismiss();

    }

    /**
     * Upstream work runs on the io pool, and emissions arrive on the Android main thread.
     */
    public final <T> Observable<T> applyIoSchedulers(Observable<T> $this$applyIoSchedulers) {
        Observable<T> result = $this$applyIoSchedulers.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    public final <T> Observable<T> withLoading(Observable<T> $this$withLoading, final Context context, String content) {
        Observable<T> result = $this$withLoading.doOnSubscribe(disposable -> withLoading$lambda$1(context, disposable)).doFinally(() -> withLoading$lambda$0());
        return result;
    }
}
