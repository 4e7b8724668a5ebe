/*
 * Abstract binding for an album list item. Subclasses pass in the left and right icons, the square
 * cover image and the name and count texts, and these final fields keep the same views for the
 * binding's whole life. Subclasses must implement setAlbum, which is how an AlbumEntity reaches
 * those views.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.ui.view.SquareImageView;

public abstract class BaseAlbumItemBinding extends ViewDataBinding {

    /**
     * Protected so that subclasses can keep the album they receive in setAlbum.
     */
    protected AlbumEntity album;

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final SquareImageView coverImage;
    public final TextView nameText;
    public final TextView countText;

    protected BaseAlbumItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView leftIcon, ImageView rightIcon, SquareImageView coverImage, TextView nameText, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.countText = countText;
    }

    public abstract void setAlbum(AlbumEntity album);
}
