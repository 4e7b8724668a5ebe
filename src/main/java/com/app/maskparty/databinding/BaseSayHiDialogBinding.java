/*
 * Abstract binding for a greeting dialog that holds a close button, an image list, the greeting
 * button and the title and subtitle texts as final fields. Subclasses fill these once in the
 * constructor.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSayHiDialogBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final RecyclerView imageList;
    public final androidx.appcompat.widget.AppCompatButton sayHiButton;
    public final TextView subTitleText;
    public final TextView titleText;

    /**
     * subTitleText is passed before titleText here, and both are TextViews, so callers must follow
     * this order or the two texts trade places.
     */
    protected BaseSayHiDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton, RecyclerView imageList, AppCompatButton sayHiButton, TextView subTitleText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.imageList = imageList;
        this.sayHiButton = sayHiButton;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }
}
