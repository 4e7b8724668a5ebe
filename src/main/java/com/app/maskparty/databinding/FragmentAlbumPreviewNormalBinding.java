/*
 * Abstract binding base that holds two views of its layout and has no variables. Its constructor
 * stores the btnVideoPlay argument in image and the image argument in photoView.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class FragmentAlbumPreviewNormalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final PhotoView photoView;
    protected FragmentAlbumPreviewNormalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnVideoPlay, PhotoView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = btnVideoPlay;
        this.photoView = image;
    }
}
