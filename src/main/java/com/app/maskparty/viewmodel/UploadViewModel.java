/*
 * Uploads either a File or a local path through the Qiniu UploadManager and emits a string for
 * each upload. Both entry points first resolve an upload token and host. A pair cached on the
 * instance is reused; if none is cached, getUploadToken is called. cacheTokenAndHost then stores
 * the pair, and the upload reads the token from that field. A File upload uses the key
 * "data/<name>" and emits that key. A path upload passes no key and emits host + "/" + the
 * returned hash. Failed uploads end with CodedException "1", and a token response that is not ok
 * ends with CodedException "0".
 */
package com.app.maskparty.viewmodel;

import androidx.lifecycle.ViewModel;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.Meta;
import com.app.maskparty.error.CodedException;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import kotlin.Pair;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadViewModel extends ViewModel {
    /**
     * Along with qToken, stays empty until a token response succeeds, then is reused by every
     * later upload on this instance.
     */
    private String host = "";
    private String qToken = "";
    /**
     * Uses 90-second connect and response timeouts, HTTPS, and concurrent resumable uploads with 3
     * tasks.
     */
    private final Configuration configuration = new Configuration.Builder().connectTimeout(90).useHttps(true).useConcurrentResumeUpload(true).concurrentTaskCount(3).responseTimeout(90).recorder(null).recorder(null, null).build();
    private UploadManager uploadManager = new UploadManager(this.configuration);

    /**
     * On success, emits host joined to the response hash; host "h" and hash "abc" give "h/abc". A
     * JSONException from reading "hash" is rethrown unchecked through sneakyThrow.
     */
    private static final void notifyUploadResult(ObservableEmitter observableEmitter, UploadViewModel uploadViewModel, String key, ResponseInfo info, JSONObject response) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("key = [");
            sb.append(key);
            sb.append("], info = [");
            sb.append(info);
            sb.append("], response = [");
            sb.append(response);
            sb.append(']');
            System.out.println(sb.toString());
            if (info.isOK()) {
                observableEmitter.onNext(uploadViewModel.host + '/' + response.get("hash"));
            } else {
                observableEmitter.onError(new CodedException("1", "上传失败"));
            }
            observableEmitter.onComplete();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Reuses the cached token and host, or requests a new upload token when none is cached
    private static final ObservableSource<ApiResult> resolveUploadToken(Pair<String, String> it) {
        Observable observable;
        // A new token is fetched only when both the token and the host are empty. Otherwise the
        // cached pair is wrapped as a successful ApiResult. getFirst() carries the token and getSecond() the
        // host.
        if (it.getFirst().length() == 0 && it.getSecond().length() == 0) {
            observable = ApiService.holder.getService().getUploadToken();
        } else {
            Map map = new LinkedTreeMap<>();
            map.put("token", it.getFirst());
            map.put("host", it.getSecond());
            observable = Observable.just(new ApiResult(map, new Meta(0, "", "", true, 0, 0, "")));
        }
        return observable;
    }

    /**
     * Gson gives untyped JSON objects as LinkedTreeMap. A missing key becomes the text "null"
     * through String.valueOf. The token returned here is the same value stored in qToken.
     */
    private static final String cacheTokenAndHost(UploadViewModel viewModel, ApiResult it) throws CodedException {
        if (it.isOk()) {
            viewModel.host = String.valueOf(((LinkedTreeMap) it.getData()).get("host"));
            viewModel.qToken = String.valueOf(((LinkedTreeMap) it.getData()).get("token"));
            return viewModel.qToken;
        }
        throw new CodedException("0", "上传失败");
    }

    /**
     * Observable.create delays the put until subscription, and each new subscription starts a
     * separate upload.
     */
    private static final ObservableSource<String> createUploadObservable(UploadViewModel viewModel, File path, final String token) {
        return Observable.create(emitter -> putFile(viewModel, path, emitter));
    }

    private static final void putFile(UploadViewModel uploadViewModel, File file, final ObservableEmitter observableEmitter) {
        // For a file named "a.jpg" the key is "data/a.jpg", which onUploadResult emits on success.
        uploadViewModel.uploadManager.put(file, "data/" + file.getName(), uploadViewModel.qToken,
                (key, info, response) -> onUploadResult(observableEmitter, key, info, response), null);
    }

    /**
     * Unlike notifyUploadResult, emits the storage key and does not build a URL from host and
     * hash.
     */
    private static final void onUploadResult(ObservableEmitter emitter, String key, ResponseInfo info, JSONObject response) {
        StringBuilder sb = new StringBuilder();
        sb.append("key = [");
        sb.append(key);
        sb.append("], info = [");
        sb.append(info);
        sb.append("], response = [");
        sb.append(response);
        sb.append(']');
        System.out.println(sb.toString());
        if (info.isOK()) {
            emitter.onNext(key);
        } else {
            emitter.onError(new CodedException("1", "上传失败"));
        }
        emitter.onComplete();
    }

    private static final ObservableSource<String> createPathObservable(UploadViewModel viewModel, String path, final String token) {
        return Observable.create(emitter -> putPath(viewModel, path, emitter));
    }

    private static final void putPath(UploadViewModel uploadViewModel, String path, final ObservableEmitter observableEmitter) {
        // A null key leaves the stored name to the server, so the result is built from the
        // returned hash.
        uploadViewModel.uploadManager.put(path, null, uploadViewModel.qToken,
                (key, info, response) -> notifyUploadResult(observableEmitter, uploadViewModel, key, info, response), null);
    }

    /**
     * The token/host pair is captured when uploadFile is called, not when the result is
     * subscribed.
     */
    public final Observable<String> uploadFile(File path) {
        return Observable.just(new Pair<>(this.qToken, this.host))
                .flatMap(it -> resolveUploadToken(it))
                .map(result -> cacheTokenAndHost(this, result))
                .flatMap(s -> createUploadObservable(this, path, s));
    }

    public final Observable<String> uploadPath(String path) {
        return Observable.just(new Pair<>(this.qToken, this.host))
                .flatMap(it -> resolveUploadToken(it))
                .map(result -> cacheTokenAndHost(this, result))
                .flatMap(s -> createPathObservable(this, path, s));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original checked exception propagates unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
