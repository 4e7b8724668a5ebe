package com.app.maskparty.ui;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.error.CodedException;

import io.reactivex.rxjava3.functions.Function;

import j.l_2;

public final class PersonalInfoMapper implements Function {
    public final l_2 info;

    public PersonalInfoMapper(l_2 info) {
        this.info = info;
    }

    @Override
    public final Object apply(Object t) throws CodedException {
        ApiResult result = (ApiResult) t;
        PersonalInfoInputActivity.verifyUploadResult(info, result);
        return result;
    }
}
