/*
 * Fills a say-hi row from one SayHiUserItemEntity: the avatar and username of the user from
 * getTo_user, plus the entry's creation time and content as text. setSayHiUser, or setVariable
 * with the matching id, stores the entity and sets dirty bit 0x1; invalidateAll sets 0x2, and each
 * then requests a rebind. executeBindings later takes and clears the flags under the lock, then
 * rewrites all four views if either bit was set. Fields such as avatar and sayHiUser are not
 * declared here and come from SayHiItemBinding.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.BR;
import com.app.maskparty.R;
import com.app.maskparty.entity.SayHiUserItemEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.image.ImageLoader;

/**
 * One say-hi history row: the greeted user's avatar and name, when and what was said.
 */
public class SayHiUserItemBindingImpl extends SayHiItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // like_btn is the only view located by id, at slot 2. The views at slots 1, 3, 4 and 5 are
        // placed by mapBindings through their binding tags.
        sViewsWithIds.put(R.id.like_btn, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public SayHiUserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SayHiUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags on the four bound views. like_btn, located by id, is left as it
        // is.
        this.avatar.setTag(null);
        this.nickname.setTag(null);
        this.time.setTag(null);
        this.message.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for invalidate-all, so the first executeBindings fills the views
                // even before any entity is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of another type under this id throws ClassCastException. Unknown ids return
        // false, so the caller can tell the variable was not applied.
        if (BR.sayHiUser == variableId) {
            setSayHiUser((SayHiUserItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSayHiUser(@Nullable SayHiUserItemEntity SayHiUser) {
        this.sayHiUser = SayHiUser;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the pending pass sees the
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sayHiUser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SayHiUserItemEntity sayHiUser = this.sayHiUser;
        UserEntity sayHiUserToUser = null;
        java.lang.String sayHiUserToUserAvatarUrl = null;
        java.lang.String sayHiUserToUserUsername = null;
        java.lang.String sayHiUserCreatedOn = null;
        java.lang.String sayHiUserContent = null;

        // Mask 0x3 covers both the entity bit and the invalidate-all bit. With neither bit set,
        // the views keep their current content.
        if ((dirtyFlags & 0x3L) != 0) {
            if (sayHiUser != null) {
                // read sayHiUser.to_user
                sayHiUserToUser = sayHiUser.getTo_user();
                // read sayHiUser.created_on
                sayHiUserCreatedOn = sayHiUser.getCreated_on();
                // read sayHiUser.content
                sayHiUserContent = sayHiUser.getContent();
            }
            // A null entity or a null to_user leaves the related strings null. ImageLoader then
            // receives a null URL and the three TextViews get null text, rather than the code
            // throwing.
            if (sayHiUserToUser != null) {
                sayHiUserToUserAvatarUrl = sayHiUserToUser.getAvatar_url();
                sayHiUserToUserUsername = sayHiUserToUser.getUsername();
            }
            ImageLoader.load(this.avatar, sayHiUserToUserAvatarUrl, java.lang.Boolean.TRUE,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.ic_def_round_image), null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, sayHiUserToUserUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, sayHiUserCreatedOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, sayHiUserContent);
        }
    }
    // 0x1: sayHiUser, 0x2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
