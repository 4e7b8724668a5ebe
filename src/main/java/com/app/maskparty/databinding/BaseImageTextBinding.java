/*
 * Abstract binding for a row that has one icon above or beside a primary and a secondary text, all
 * kept as final fields set once in the constructor.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseImageTextBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Both texts are TextViews, so callers must keep primary before secondary.
     */
    protected BaseImageTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
