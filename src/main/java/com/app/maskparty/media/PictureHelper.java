/*
 * Opens the picture-selector library's gallery or camera and delivers the chosen media as a File
 * through an RxJava Observable. Both entry points wait until subscription to launch. Each
 * configures the selector with the shared UI style, the Glide engine, compression and Chinese
 * text, then sends the first returned item to the emitter. The singleton's constructor recolors
 * that shared style, so every selector opened here has the same bar colors and back icon.
 */
package com.app.maskparty.media;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.app.maskparty.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.List;

public final class PictureHelper {
    /**
     * Must stay declared before instance. Static fields initialize in order, and the constructor
     * writes into this style, so moving instance above it would leave style null there.
     */
    private static final PictureSelectorUIStyle style = PictureSelectorUIStyle.ofDefaultStyle();
    /**
     * Single shared instance; the private constructor runs once, during class initialization.
     */
    public static final PictureHelper instance = new PictureHelper();

    /**
     * mimeType goes straight to openGallery and chooses which kinds of media the gallery lists.
     */
    private static final void openGalleryEmitter(FragmentActivity activity,int mimeType,ObservableEmitter emitter){
        Intrinsics.checkNotNullParameter(activity,"$activity");
        try {
            PictureSelector.create(activity)
                    .openGallery(mimeType)
                    .selectionMode(PictureConfig.SINGLE)
                    .setPictureUIStyle(style)
                    .imageEngine(new GlideImageEngine())
                    .isCompress(true)
                    .isCamera(false)
                    .isPreviewEggs(true)
                    .isSingleDirectReturn(true)
                    .setLanguage(LanguageConfig.CHINESE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(@NotNull List result) {
                            Intrinsics.checkNotNullParameter(result, "result");

                            try {
                                if (result.isEmpty()) {
                                    // An empty result ends the stream without emitting any File.
                                    emitter.onComplete();
                                } else {
                                    // Only the first item is read, since single selection yields
                                    // one.
                                    LocalMedia media=(LocalMedia) CollectionsKt.first(result);
                                    int type=PictureMimeType.getMimeType(media.getMimeType());
                                    // Videos are sent by their real path. Other types use the
                                    // compress path, which isCompress produces; an image the
                                    // library did not compress (a GIF) keeps its real path.
                                    if (type== PictureConfig.TYPE_VIDEO || !media.isCompressed()) {
                                        emitter.onNext(new File(media.getRealPath()));
                                    } else {
                                        emitter.onNext(new File(media.getCompressPath()));
                                    }
                                }
                            } catch (Exception e) {
                                // Errors are printed and passed to onError, so the stream ends.
                                e.printStackTrace();
                                emitter.onError(e);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } catch (Exception e) {
            // A failure while building the selector is printed and ends the Observable in onError.
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * Result handling is the same as in openGalleryEmitter: at most one File, completion only on an
     * empty result, and onError on a failure.
     */
    private static final void openCameraEmitter(FragmentActivity activity,int mimeType,ObservableEmitter emitter){
        Intrinsics.checkNotNullParameter(activity,"$activity");
        try {
            PictureSelector.create(activity)
                    .openCamera(mimeType)
                    .isUseCustomCamera(true)
                    .setPictureUIStyle(style)
                    .imageEngine(new GlideImageEngine())
                    .isCompress(true)
                    .recordVideoSecond(30)
                    .setLanguage(LanguageConfig.CHINESE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(@NotNull List result) {
                            Intrinsics.checkNotNullParameter(result, "result");
                            try {
                                if (result.isEmpty()) {
                                    emitter.onComplete();
                                } else {
                                    LocalMedia media = (LocalMedia) CollectionsKt.first(result);
                                    int type = PictureMimeType.getMimeType(media.getMimeType());
                                    if (type== PictureConfig.TYPE_VIDEO || !media.isCompressed()) {
                                        emitter.onNext(new File(media.getRealPath()));
                                    } else {
                                        emitter.onNext(new File(media.getCompressPath()));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                emitter.onError(e);
                            }

                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }

    }

    @NotNull
    public final Observable<File> selectFromGallery(@NotNull FragmentActivity activity, int mimeType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The activity and mimeType are captured, so each subscription opens a new selector on
        // that activity.
        Observable observable = Observable.create(emitter -> openGalleryEmitter(activity, mimeType, emitter));
        return observable;
    }

    @NotNull
    public final Observable<File> captureFromCamera(@NotNull FragmentActivity activity, int mimeType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Each subscription launches the camera again, with mimeType passed to openCamera to
        // choose what is captured.
        Observable observable = Observable.create(emitter -> openCameraEmitter(activity, mimeType, emitter));
        return observable;
    }

    private PictureHelper() {
        new Handler(Looper.getMainLooper());
        // The same color string is parsed for the status bar, the title bar and the navigation
        // bar, and the back arrow is swapped for an app drawable.
        style.picture_statusBarBackgroundColor= Color.parseColor("#100f0e");
        style.picture_top_titleBarBackgroundColor=Color.parseColor("#100f0e");
        style.picture_top_leftBack= R.drawable.ic_global_back;
        style.picture_navBarColor=Color.parseColor("#100f0e");
    }
}
