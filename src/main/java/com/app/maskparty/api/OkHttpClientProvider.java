/*
 * Builds the OkHttpClient for ApiClient's lazy property: a Function0 whose invoke creates a new
 * client with RequestInterceptor as its only application interceptor and OkHttp defaults
 * otherwise.
 */
package com.app.maskparty.api;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

final class OkHttpClientProvider implements Function0<OkHttpClient> {
    public static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();

    @Override
    public final OkHttpClient invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new RequestInterceptor());
        return builder.build();
    }

    OkHttpClientProvider() {
    }
}
