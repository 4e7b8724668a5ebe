/*
 * Abstract binding for a layout with a single top image, kept as a final field set once in the
 * constructor.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSingleImageBinding extends ViewDataBinding {

    public final ImageView topImage;

    protected BaseSingleImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView topImage) {
        super(bindingComponent, root, localFieldCount);
        this.topImage = topImage;
    }
}
