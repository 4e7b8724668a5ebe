/*
 * Stand-in for Qiniu's UploadManager (see Configuration): posts the file to the upload address carried in the
 * token's policy (token "<name>:<sign>:<base64 policy>") and calls back on the main thread with the server's
 * {key, hash}.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends each upload as one whole-file POST on a shared thread pool, without Qiniu's chunked,
 * resumable upload for large files, and never reads the options argument.
 */
public final class UploadManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final OkHttpClient http;

    public UploadManager(Configuration configuration) {
        http = new OkHttpClient.Builder()
                .connectTimeout(configuration.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(configuration.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        EXECUTOR.execute(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                String[] parts = token.split(":");
                JSONObject policy = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
                String url = policy.getString("uploadUrl") + "?token=" + URLEncoder.encode(token, "UTF-8")
                        + (key == null ? "" : "&key=" + URLEncoder.encode(key, "UTF-8"));
                byte[] bytes = Files.readAllBytes(file.toPath());
                Request request = new Request.Builder().url(url)
                        .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
                try (Response reply = http.newCall(request).execute()) {
                    response = new JSONObject(reply.body().string());
                    // Any error field in the reply gives status 401, whatever HTTP code the server
                    // sent.
                    info = response.has("error") ? new ResponseInfo(401, response.getString("error"))
                            : new ResponseInfo(reply.code(), null);
                }
            } catch (Exception e) {
                info = new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e));
            }
            ResponseInfo result = info;
            JSONObject body = response;
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, result, body));
        });
    }
}
