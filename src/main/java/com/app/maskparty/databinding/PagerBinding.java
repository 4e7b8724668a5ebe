/*
 * Binds a pager screen's layout: a photo pager, a back button, a text view and a page indicator
 * inside a FrameLayout root. The public constructor has mapBindings walk the inflated tree into a
 * five-slot array. Slot 0 is the root, and slots 1 to 4 are the views whose ids appear in
 * sViewsWithIds. The private constructor casts each slot into a field. The layout declares no
 * variables, so a rebind only clears the dirty flag.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class PagerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.current_text, 3);
        sViewsWithIds.put(R.id.page_indicator, 4);
    }
    @NonNull
    public final com.app.maskparty.ui.view.PhotoViewPager viewPager;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.TextView currentText;
    @NonNull
    public final com.rd.PageIndicatorView pageIndicator;
    @NonNull
    private final android.widget.FrameLayout rootView;

    public PagerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers slot 0 for the root plus slots 1 to 4 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewPager = (com.app.maskparty.ui.view.PhotoViewPager) bindings[1];
        this.backButton = (android.widget.ImageButton) bindings[2];
        this.currentText = (android.widget.TextView) bindings[3];
        this.pageIndicator = (com.rd.PageIndicatorView) bindings[4];
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to it. invalidateAll
        // then sets the flag to 1 and queues the first rebind through requestRebind.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
