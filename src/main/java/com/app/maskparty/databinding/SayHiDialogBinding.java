/*
 * Binds the greeting dialog, whose root is a LinearLayout. mapBindings collects the close button,
 * the title and subtitle texts, the image list and the greeting button into a six-slot array. The
 * private constructor passes them to BaseSayHiDialogBinding, with the subtitle ahead of the title.
 * The layout has no variables, so the binding's state is a single dirty bit set on creation and
 * cleared by executeBindings.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.R;

public class SayHiDialogBinding extends BaseSayHiDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_sub_title, 3);
        sViewsWithIds.put(R.id.image_list, 4);
        sViewsWithIds.put(R.id.tvSayHi, 5);
    }
    // views
    private final LinearLayout rootLayout;

    public SayHiDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SayHiDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tv_sub_title (slot 3) is passed before tv_title (slot 2). Both are TextViews, so
        // reversing them would compile and swap the two texts. tvSayHi is slot 5 and is cast to
        // AppCompatButton.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (RecyclerView) bindings[4]
            , (AppCompatButton) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's marker tag is cleared after mapping, then setRootTag stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the single flag dirty and requests a rebind. The constructor uses this to queue
        // the first pass.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked like the writers so the flag is read consistently.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields exist and nothing triggers a rebind
        // here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without keeping it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // With no variables, the pass is only the flag reset.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
