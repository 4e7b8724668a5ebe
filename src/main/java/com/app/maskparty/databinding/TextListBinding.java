/*
 * Base binding for a layout made of a close button and four text views; its constructor accepts
 * those views but stores none of them as fields.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextListBinding extends ViewDataBinding {
    protected TextListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnClose, TextView text1, TextView text2
        , TextView text3, TextView text4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
