/*
 * Holds the ViewSwitcher that forms the root of a progress layout as a public field; a subclass
 * passes it, together with a circular ProgressBar, to the protected constructor.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressSwitcherBinding extends ViewDataBinding {
    @NonNull
    public final ViewSwitcher switcher;
    protected ProgressSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressCircular, ViewSwitcher switcher
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switcher = switcher;
    }
}
