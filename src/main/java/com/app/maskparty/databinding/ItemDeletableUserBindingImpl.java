/*
 * Binds a UserEntity to a deletable user row. setUser or setVariable stores the user and marks bit
 * 0x1, and invalidateAll marks bit 0x2. executeBindings, run after requestRebind, loads the avatar
 * and sets the name when either bit is set. The dirty flags are read and reset under the object's
 * lock, so a change made during a pass is kept for the next one.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;

public class ItemDeletableUserBindingImpl extends ItemDeletableUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the delete button has an id. The avatar and name occupy slots 1 and 2 through their
        // binding tags, and the root card is slot 0.
        sViewsWithIds.put(R.id.btn_delete, 3);
    }
    @NonNull
    private final androidx.cardview.widget.CardView cardRoot;

    public ItemDeletableUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeletableUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the bound views are cleared once they have been mapped.
        this.ivAvatar.setTag(null);
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvUsername.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; 0x1 is kept for a changed user.
                mDirtyFlags = 0x2L;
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
    public void setUser(@Nullable UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.app.maskparty.BR.user == variableId) {
            // The cast throws ClassCastException if a value that is not a UserEntity is passed for
            // the user id.
            setUser((UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before any state is read, so a setUser that lands mid-pass
            // sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        com.app.maskparty.entity.UserEntity user = mUser;
        java.lang.String userAvatar_url = null;
        java.lang.String userUsername = null;
        android.graphics.drawable.Drawable ivAvatarPlaceholder = null;

        // Mask 0x3 covers both the user bit and the full-refresh bit, so either one rereads the
        // user.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user, both the URL and the name stay null and are applied as such.
                if (user != null) {
                    // read user.avatar_url
                    userAvatar_url = user.getAvatar_url();
                    // read user.username
                    userUsername = user.getUsername();
                }

            ivAvatarPlaceholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAvatar.getContext(), R.drawable.ic_def_round_image);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            com.app.maskparty.image.ImageLoader.load(this.ivAvatar, userAvatar_url, Boolean.TRUE, ivAvatarPlaceholder, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, userUsername);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
