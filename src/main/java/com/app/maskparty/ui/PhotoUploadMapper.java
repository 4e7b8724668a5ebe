/*
 * Runs as an RxJava map step. It hands the stored Pair and each incoming ApiResult to
 * PhotoUploadActivity.markAdded, then emits that result unchanged.
 */
package com.app.maskparty.ui;

import com.app.maskparty.api.ApiResult;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class PhotoUploadMapper implements Function {
    public final Pair info;

    public PhotoUploadMapper(Pair info) {
        this.info = info;
    }

    @Override
    public final Object apply(Object t) {
        ApiResult result = (ApiResult) t;
        PhotoUploadActivity.markAdded(info, result);
        return result;
    }
}
