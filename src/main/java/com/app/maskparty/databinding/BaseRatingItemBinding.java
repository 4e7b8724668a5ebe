/*
 * Abstract binding for a rating row that holds a name text and a RatingBar as final fields, which
 * subclasses fill once in the constructor.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRatingItemBinding extends ViewDataBinding {

    public final TextView nameText;
    public final RatingBar ratingBar;

    protected BaseRatingItemBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, RatingBar ratingBar) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.ratingBar = ratingBar;
    }
}
