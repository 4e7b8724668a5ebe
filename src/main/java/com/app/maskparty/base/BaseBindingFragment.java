/*
 * Binds a fragment's inflated layout to a data-binding object and then hands setup to subclasses.
 * The constructor passes the layout id to Fragment, and onViewCreated binds the view, stores it,
 * then calls initViews. Each of the two steps catches and prints its own exception, so initViews
 * still runs when binding fails, and getBindingView then throws Kotlin's uninitialized-property
 * exception.
 */
package com.app.maskparty.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingFragment<VB extends ViewDataBinding> extends Fragment {

    public VB bindingView;

    public final VB getBindingView() {
        VB vb = this.bindingView;
        if (vb != null) {
            return vb;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindingView");
        throw null;
    }

    public final void setBindingView(VB vb) {
        this.bindingView = vb;
    }

    public abstract void initViews();

    public final void applyStatusBarPadding(View v) {
        // Looks up the platform status bar height by name and uses it as top padding, setting the
        // other three sides to zero.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        v.setPadding(0, getResources().getDimensionPixelSize(resourceId), 0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            ViewDataBinding binding = DataBindingUtil.bind(view);
            Intrinsics.checkNotNull(binding);
            this.setBindingView((VB) binding);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseBindingFragment(int layoutId) {
        super(layoutId);
    }

}
