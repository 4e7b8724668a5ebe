/*
 * Builds a ChatMessageBinding for a chat message view rooted in a ConstraintLayout. The public
 * constructor has mapBindings find fifteen views by id and place them in a sixteen-slot array. The
 * private constructor then hands those views to the base class in its parameter order. No
 * variables are bound, so executeBindings only clears the dirty mask, and hasPendingBindings
 * reports pending work from construction until the first pass.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ChatMessageBindingImpl extends ChatMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to one array slot from 1 to 15. Slot 0 holds the root, which is why
        // mapBindings is told 16 slots.
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.revokeMessage, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.messageContainer, 4);
        sViewsWithIds.put(R.id.tvMsgState, 5);
        sViewsWithIds.put(R.id.sendingProgress, 6);
        sViewsWithIds.put(R.id.ivSendError, 7);
        sViewsWithIds.put(R.id.textMessage, 8);
        sViewsWithIds.put(R.id.imageMessage, 9);
        sViewsWithIds.put(R.id.rl_location, 10);
        sViewsWithIds.put(R.id.tv_location, 11);
        sViewsWithIds.put(R.id.tv_location_sub, 12);
        sViewsWithIds.put(R.id.item_map, 13);
        sViewsWithIds.put(R.id.iv_play_video, 14);
        sViewsWithIds.put(R.id.tv_video_duration, 15);
    }

    @NonNull
    private final ConstraintLayout root;

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1, the only bit this class
     * uses.
     */
    private long mDirtyFlags = -1;

    public ChatMessageBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the mask is the whole pass, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
            return;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ChatMessageBindingImpl(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Slot order differs from parameter order. Example: slot 3 (avatar) is the first argument
        // and slot 1 (time) the eleventh, so editing the id table means re-checking these casts.
        super(bindingComponent, view, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[15]
                );
        // Only the root's tag is cleared; the child views are located by id.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
