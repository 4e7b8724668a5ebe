/*
 * Holds the text input and image RecyclerView of one inflated layout as public fields for direct
 * access by callers; a subclass finds the views and passes them, together with a next button, to
 * the protected constructor.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditImageListBinding extends ViewDataBinding {
    @NonNull
    public final EditText edittext;
    @NonNull
    public final RecyclerView imageList;
    protected EditImageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edittext, RecyclerView imageList, Button onNext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edittext = edittext;
        this.imageList = imageList;
    }
}
