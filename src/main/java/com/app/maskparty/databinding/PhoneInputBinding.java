/*
 * Exposes the EditText of a phone number layout as the final field phoneInput, which the
 * constructor stores after passing the root up to ViewDataBinding.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneInputBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText phoneInput;

    protected PhoneInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText phoneInput
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneInput = phoneInput;
    }

}
