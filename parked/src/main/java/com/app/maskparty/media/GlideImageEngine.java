package com.app.maskparty.media;

import android.content.Context;
import android.widget.ImageView;

import com.app.maskparty.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Image loader that PictureHelper hands to PictureSelector; every load goes through Glide with the
 * context that was passed in.
 */
public final class GlideImageEngine implements ImageEngine {
    @Override
    public void loadAsGifImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        Intrinsics.e(context, "context");
        Intrinsics.e(url, "url");
        Intrinsics.e(imageView, "imageView");
        // GIF loads use their own request chain and show the picture placeholder drawable.
        Glide.t(context).n().J0(url).a0(R.drawable.picture_image_placeholder).D0(imageView);

    }

    @Override
    public void loadFolderImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        Intrinsics.e(context, "context");
        Intrinsics.e(url, "url");
        Intrinsics.e(imageView, "imageView");
        // Folder and grid loads differ only in the two numbers passed: 180 here and 200 for the
        // grid.
        Glide.t(context).x(url).Z(180, 180).c().a0(R.drawable.picture_image_placeholder).D0(imageView);


    }

    @Override
    public void loadGridImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        Intrinsics.e(context, "context");
        Intrinsics.e(url, "url");
        Intrinsics.e(imageView, "imageView");
        Glide.t(context).x(url).Z(200, 200).c().a0(R.drawable.picture_image_placeholder).D0(imageView);

    }

    @Override
    public void loadImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        Intrinsics.e(context, "context");
        Intrinsics.e(url, "url");
        Intrinsics.e(imageView, "imageView");
        // Plain load with none of the extra chained calls that the folder and grid loads use.
        Glide.t(context).x(url).D0(imageView);
    }

    @Override
    public void loadImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView, SubsamplingScaleImageView bigImageView) {
        Intrinsics.e(context, "context");
        Intrinsics.e(url, "url");
        Intrinsics.e(imageView, "imageView");
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void loadImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView, SubsamplingScaleImageView bigImageView, OnImageCompleteCallback callback) {
        Intrinsics.e(context, "context");
        Intrinsics.e(url, "url");
        Intrinsics.e(imageView, "imageView");
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
}
