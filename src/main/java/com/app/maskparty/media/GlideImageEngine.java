/*
 * Image loader for the picture-selector library, backed by Glide. The GIF, folder and grid loads
 * all show the same placeholder until the image arrives. Folder and grid thumbnails are resized to
 * fixed squares and center-cropped, while the plain load keeps Glide's defaults.
 */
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

public final class GlideImageEngine implements ImageEngine {
    @Override
    public void loadAsGifImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // asGif makes Glide decode the url as an animated GIF so that it plays in the view.
        Glide.with(context).asGif().load(url).placeholder(R.drawable.picture_image_placeholder).into(imageView);

    }

    @Override
    public void loadFolderImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Folder covers are decoded at 180 by 180 pixels and center-cropped to fill the square,
        // which keeps each decoded bitmap small.
        Glide.with(context).load(url).override(180, 180).centerCrop().placeholder(R.drawable.picture_image_placeholder).into(imageView);


    }

    @Override
    public void loadGridImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Grid cells use 200 by 200, a little larger than folder covers, with the same crop and
        // placeholder.
        Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(R.drawable.picture_image_placeholder).into(imageView);

    }

    @Override
    public void loadImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // No placeholder, size override or crop is set, so Glide sizes the request from the
        // ImageView itself.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView, SubsamplingScaleImageView bigImageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void loadImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView, SubsamplingScaleImageView bigImageView, OnImageCompleteCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
}
