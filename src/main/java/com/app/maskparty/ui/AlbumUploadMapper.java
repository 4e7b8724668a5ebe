/*
 * Runs as an RxJava map step. For each ApiResult it receives, it passes the album given at
 * construction and that result to PhotoUploadActivity.markDeleted, then emits the result
 * unchanged.
 */
package com.app.maskparty.ui;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumEntity;

import io.reactivex.rxjava3.functions.Function;

public final class AlbumUploadMapper implements Function {
    public final AlbumEntity album;

    public AlbumUploadMapper(AlbumEntity album) {
        this.album = album;
    }

    @Override
    public final Object apply(Object t) {
        ApiResult result = (ApiResult) t;
        PhotoUploadActivity.markDeleted(album, result);
        return result;
    }
}
