/*
 * Runs inside an RxJava map step after an album is removed. It holds one album and hands that
 * album and each ApiResult to PersonalInfoInputActivity.mapDelAlbumResult, then emits the same
 * result downstream.
 */
package com.app.maskparty.ui;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.error.CodedException;

import io.reactivex.rxjava3.functions.Function;

public final class AlbumResultMapper implements Function {
    public final AlbumEntity album;

    public AlbumResultMapper(AlbumEntity album) {
        this.album = album;
    }

    @Override
    public final Object apply(Object t) throws CodedException {
        ApiResult result = (ApiResult) t;
        PersonalInfoInputActivity.mapDelAlbumResult(album, result);
        return result;
    }
}
