/*
 * Runs a face-verification round for the current user and reports the outcome as a Boolean stream.
 * The user's avatar is downloaded as base64 and sent to the server, which returns credentials.
 * Those credentials configure and log in the face SDK, and the SDK then runs the check. Finally
 * the server is asked for the result, using the order number and nonce captured earlier. A failure
 * at any step ends the stream with an error rather than emitting false.
 */
package com.app.maskparty.viewmodel;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.error.CodedException;
import com.app.maskparty.error.IntCodeException;
import com.app.maskparty.ui.dialog.LoadingDialog;
import com.app.maskparty.widget2.MediaSaver;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

public final class FaceVerifyViewModel extends ViewModel {
    /**
     * Returns a cold stream, so nothing runs until it is subscribed. The activity shows the
     * loading dialog and hosts the SDK screens, so subscribe only while it is alive.
     */
    public final Observable<Boolean> verifyFace(FragmentActivity activity) {

        // Filled in once the server has issued the verification order
        String[] orderNo = {""};
        // One-element arrays let the lambdas below store values that the final getDetectInfo step
        // reads later. They are written in the credential step, which always runs before that
        // result query.
        String[] nonce = {""};

        // A fixed query suffix is appended to the avatar URL before loading. The download runs on
        // the IO scheduler, and the loading dialog appears as soon as the chain is subscribed.
        Observable<Boolean> verifyFlow = MediaSaver.instance.loadBase64(
                        activity,
                        UserEntity.CREATOR.getInstance().getAvatar_url() + "?imageView2/2/w/1000"
                )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> LoadingDialog.factory.show(activity))
                .flatMap(base64 -> ApiService.holder.getService().detectAuth(base64))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(res -> {
                    // A non-OK credential response aborts the chain here, so neither the SDK nor
                    // the result query runs.
                    if (!res.isOk()) {
                        throw new CodedException("0", "获取认证信息失败");
                    }
                    Bundle data = new Bundle();

                    WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                            res.getData().getFaceId(),
                            res.getData().getOrderNo(),
                            res.getData().getWebankAppId(),
                            res.getData().getVersion(),
                            res.getData().getNonce(),
                            res.getData().getUserId(),
                            res.getData().getSign(),
                            FaceVerifyStatus.Mode.GRADE,
                            res.getData().getLicence()
                    );
                    // The SDK reads its configuration from these bundle keys; the GRADE mode and
                    // the licence travel inside inputData.
                    data.putSerializable("inputData", inputData);
                    data.putString("colorMode", "black");
                    data.putBoolean("videoUpload", true);

                    // Saved for the closing getDetectInfo call, which needs the same order and
                    // nonce the SDK was started with.
                    orderNo[0] = res.getData().getOrderNo();
                    nonce[0] = res.getData().getNonce();

                    // initSdk reports through a listener, so it is wrapped in create. Login
                    // success emits a single true and completes, and login failure becomes an
                    // error.
                    return Observable.<Boolean>create(emitter ->
                            WbCloudFaceVerifySdk.getInstance().initSdk(
                                    activity,
                                    data,
                                    new WbCloudFaceVerifyLoginListener() {
                                        @Override
                                        public void onLoginSuccess() {
                                            emitter.onNext(true);
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onLoginFailed(WbFaceError error) {
                                            emitter.onError(new IntCodeException(0, "初始化人脸认证失败"));
                                        }
                                    }));
                })
                .flatMap(initialized -> Observable.<Boolean>create(emitter ->
                        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(
                                activity,
                                result -> {
                                    // A null result is treated as a failure with no error details.
                                    if (result != null && result.isSuccess()) {
                                        emitter.onNext(true);
                                    } else {
                                        WbFaceError error = result == null ? null : result.getError();
                                        if (error == null) {
                                            emitter.onError(new IntCodeException(0, "认证失败"));
                                        } else {
                                            Timber.e("人脸认证失败,reason:" + error.getReason() + ",code:"
                                                    + error.getCode() + ",desc:" + error.getDesc());
                                            //41000为自己取消认证
                                            if ("41000".equals(error.getCode())) {
                                                // Cancellation gets its own message, so the caller
                                                // sees it as distinct from a failed check.
                                                emitter.onError(new IntCodeException(0, "取消认证"));
                                            } else {
                                                emitter.onError(new IntCodeException(0, "认证失败"));
                                            }
                                        }
                                    }
                                    // Reached on both success and failure; on the success path it
                                    // completes the stream after its single true.
                                    emitter.onComplete();
                                })));

        // The verification step only emits true, so this server sync runs only after a successful
        // check. The emitted value itself is ignored.
        return LoadingTransformer.INSTANCE.applyIoSchedulers(verifyFlow)
                .flatMap(verified -> ApiService.holder.getService().getDetectInfo(orderNo[0], nonce[0]))
                .map(res -> {
                    // Even after the SDK has succeeded, a non-OK sync response turns the whole
                    // operation into an error rather than false.
                    if (!res.isOk()) {
                        throw new CodedException("0", "同步认证失败");
                    }
                    return true;
                });
    }
}
