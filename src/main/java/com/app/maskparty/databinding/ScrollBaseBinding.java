/*
 * Base binding for a layout with no variables and no named views, passing only the local field
 * count up.
 */
package com.app.maskparty.databinding;

import android.view.View;

public abstract class ScrollBaseBinding extends androidx.databinding.ViewDataBinding {

    protected ScrollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
