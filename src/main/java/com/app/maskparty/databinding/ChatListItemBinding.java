/*
 * Builds a chat list row binding over a LinearLayout root. mapBindings locates the views once and
 * hands them to ChatListItemBaseBinding. The only bound work is one pass that gives avatarView and
 * badgeView the round default image through ImageLoader.load. Bit 0x1 of pendingFlags marks that
 * pass, and nothing else sets a bit, so it runs after construction and after each invalidateAll.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.maskparty.R;

public class ChatListItemBinding extends ChatListItemBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 3 to 14. Slots 0 to 2 (the root layout, avatar and badge) come from binding
     * tags, which gives 15 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_last, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.iv_verify, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.unRead, 8);
        sViewsWithIds.put(R.id.cl_sayhi, 9);
        sViewsWithIds.put(R.id.userName_sayhi, 10);
        sViewsWithIds.put(R.id.iv_verify_sayhi, 11);
        sViewsWithIds.put(R.id.message_sayhi, 12);
        sViewsWithIds.put(R.id.time_sayhi, 13);
        sViewsWithIds.put(R.id.unRead_sayhi, 14);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces the value with 0x1.
     */
    private long pendingFlags = -1L;
    public ChatListItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ChatListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in this row is observed, so no registration reaches
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Only the three tag-found views had binding tags, so only their tags are cleared.
        this.avatarView.setTag(null);
        this.badgeView.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Queues the pass that loads the default images.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings tests.
                pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so an invalidateAll arriving mid-pass
            // schedules another pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Both calls pass the view, null, true and the ic_def_round_image drawable. The
            // drawable is resolved through AppCompatResources with that view's context, which also
            // handles vector drawables on older platforms.
            com.app.maskparty.image.ImageLoader.load(this.avatarView, null, (java.lang.Boolean) true, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.ic_def_round_image), null, null, null);
            com.app.maskparty.image.ImageLoader.load(this.badgeView, null, (java.lang.Boolean) true, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.badgeView.getContext(), R.drawable.ic_def_round_image), null, null, null);
        }
    }
}
