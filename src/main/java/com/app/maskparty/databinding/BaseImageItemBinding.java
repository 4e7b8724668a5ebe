/*
 * Abstract binding for an image grid item that holds the remove button, the square image and the
 * hot and play overlay icons as final fields set once in the constructor.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.ui.view.SquareImageView;

public abstract class BaseImageItemBinding extends ViewDataBinding {

    public final ImageButton removeButton;
    public final SquareImageView image;
    public final ImageView hotIcon;
    public final ImageView playIcon;

    /**
     * hotIcon and playIcon are both plain ImageViews, so passing them in swapped order compiles
     * and runs but puts each icon in the other's field.
     */
    protected BaseImageItemBinding(Object bindingComponent, View root, int localFieldCount, ImageButton removeButton, SquareImageView image, ImageView hotIcon, ImageView playIcon) {
        super(bindingComponent, root, localFieldCount);
        this.removeButton = removeButton;
        this.image = image;
        this.hotIcon = hotIcon;
        this.playIcon = playIcon;
    }
}
