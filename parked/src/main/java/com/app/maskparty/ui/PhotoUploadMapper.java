package com.app.maskparty.ui;

import com.app.maskparty.api.ApiResult;

import io.reactivex.rxjava3.functions.Function;

import j.l_2;

public final class PhotoUploadMapper implements Function {
    public final l_2 info;

    public PhotoUploadMapper(l_2 info) {
        this.info = info;
    }

    @Override
    public final Object apply(Object t) {
        ApiResult result = (ApiResult) t;
        PhotoUploadActivity.addResult(info, result);
        return result;
    }
}
