/*
 * Saves images to the shared gallery and turns remote images into Base64 text. saveToGallery
 * inserts a MediaStore entry, streams the file into it, reports the stored path in a toast and
 * asks the media scanner to scan the source file. loadBase64 downloads an image through Glide on
 * subscription and maps the file to a Base64 string.
 */
package com.app.maskparty.widget2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.util.Base64;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import kotlin.io.ByteStreamsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class MediaSaver {
    public static final MediaSaver instance = new MediaSaver();

    private MediaSaver() {
    }


    /**
     * Creates a new MediaStore image entry named after the current time in milliseconds, then
     * copies the file's bytes into it. An IOException during the copy removes the entry again and
     * is rethrown unchecked to the caller.
     */
    public final void saveToGallery(Context context, File file) {
        Uri table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpeg");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android Q, so older versions leave the placement to
            // the provider.
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/mask");
        }
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
        // A null insert result throws NullPointerException here, before any stream is opened.
        Uri uri = Objects.requireNonNull(context.getContentResolver().insert(table, contentValues));
        try (OutputStream outputStream = Objects.requireNonNull(context.getContentResolver().openOutputStream(uri));
             FileInputStream fis = new FileInputStream(file)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                FileUtils.copy(fis, outputStream);
            } else {
                // Below Q the whole file is read into memory before writing, so a large file costs
                // its full size in heap.
                outputStream.write(ByteStreamsKt.readBytes(fis));
            }
        } catch (IOException e) {
            e.printStackTrace();
            context.getContentResolver().delete(uri, null, null);
            throw new java.io.UncheckedIOException(e);
        }
        // The stored path is read from the DATA column. A missing column, an empty value or an
        // empty cursor skips the toast, and the cursor is closed either way.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index > -1) {
                String path = cursor.getString(index);
                if (!(path == null || path.length() == 0)) {
                    ToastUtils.INSTANCE.showToast("图片已保存至:" + path);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, (path, uri1) -> {

        });
    }


    public final Observable<String> loadBase64(Context context, String url) {
        return Observable.create((ObservableEmitter<File> it) -> {
            // get() blocks until Glide has the file, so subscribe on a background thread. Any
            // failure thrown here or while reading in map reaches subscribers as onError.
            File file = Glide.with(context)
                .downloadOnly()
                .load(url)
                .submit(500, 500).get();
            it.onNext(file);
            it.onComplete();
        }).map(it -> {
            try (FileInputStream is = new FileInputStream(it)) {
                return Base64.encodeToString(ByteStreamsKt.readBytes(is), Base64.NO_WRAP);
            }
        });
    }
}
