package com.app.maskparty.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

/**
 * Supplies the lazy client. Every client built here routes requests through RequestInterceptor.
 */
final class OkHttpClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();

    @Override
    public final OkHttpClient invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new RequestInterceptor());
        return builder.build();
    }

    OkHttpClientProvider() {
        // Arity 0 matches Function0.
        super(0);
    }
}
