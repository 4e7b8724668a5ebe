/*
 * Runs as an RxJava map step. It forwards each ApiResult, with the Pair captured at construction,
 * to PersonalInfoInputActivity.mapAddAlbumResult and emits the same result. Because apply declares
 * CodedException, an exception from that call reaches the stream's error path.
 */
package com.app.maskparty.ui;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.error.CodedException;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class PersonalInfoMapper implements Function {
    public final Pair info;

    public PersonalInfoMapper(Pair info) {
        this.info = info;
    }

    @Override
    public final Object apply(Object t) throws CodedException {
        ApiResult result = (ApiResult) t;
        PersonalInfoInputActivity.mapAddAlbumResult(info, result);
        return result;
    }
}
