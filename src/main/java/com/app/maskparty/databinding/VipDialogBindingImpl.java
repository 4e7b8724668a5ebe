/*
 * Binds a UserEntity, a count and a limit to a VIP dialog. Each setter stores its value, ORs its
 * own bit into mDirtyFlags under the object lock and requests a rebind. executeBindings then takes
 * and clears the mask and writes only the views whose bits are set: the avatar and hidden_wx text
 * from the user, the cancel button text from the count, and the tip text from the limit.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.image.ImageLoader;

public class VipDialogBindingImpl extends VipDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 are found by id. Slots 1 to 4 are not listed here; they are the views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.tv_vip_permission, 6);
        sViewsWithIds.put(R.id.unlock_vip, 7);
        sViewsWithIds.put(R.id.tv_vip_tip, 8);
    }

    @NonNull
    private final LinearLayout root;

    /**
     * Bits: 0x1 user, 0x2 count, 0x4 limit, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1;

    public VipDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setUser(@Nullable UserEntity value) {
        this.user = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer value) {
        this.count = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLimit(@Nullable Integer value) {
        this.limit = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id stores nothing and returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (com.app.maskparty.BR.user == variableId) {
            setUser((UserEntity) variable);
        }
        else if (com.app.maskparty.BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (com.app.maskparty.BR.limit == variableId) {
            setLimit((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserEntity user = this.user;
        java.lang.Integer count = this.count;
        java.lang.Integer limit = this.limit;
        java.lang.String tipTextValue = null;
        java.lang.String userHiddenWx = null;
        java.lang.String userAvatarUrl = null;
        java.lang.String countText = null;

        // 0x9 means user or invalidation. A null user leaves both strings null, so
        // ImageLoader.load and wxText receive null.
        if ((dirtyFlags & 0x9L) != 0 && user != null) {
            // read user.avatarUrl
            userAvatarUrl = user.getAvatar_url();
            // read user.hiddenWx
            userHiddenWx = user.getHidden_wx();
        }
        // 0xa means count or invalidation. Example: count 3 gives "3", while a null count gives
        // "null", because string concatenation writes null as that word.
        if ((dirtyFlags & 0xaL) != 0) {
            // read "" + count
            java.lang.String countString = "" + count;
            countText = countString + "";
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox maps a null limit to 0, so a null limit counts as zero.
            boolean limitIsZero = ViewDataBinding.safeUnbox(limit) == 0;
            if((dirtyFlags & 0xcL) != 0) {
                if(limitIsZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            tipTextValue = "" + (limitIsZero ? "" : "");
        }

        // Each view is written only when its own bits are set. Example: calling setCount alone
        // sets 0x2, which updates the cancel button and leaves the avatar and tip untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            // The placeholder drawable is resolved through AppCompatResources from the avatar's
            // own context on every user pass.
            ImageLoader.load(this.avatar, userAvatarUrl, Boolean.TRUE,
                    AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.ic_def_round_image), null, null, null);
            TextViewBindingAdapter.setText(this.wxText, userHiddenWx);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tipText, tipTextValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, countText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use.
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
            // 8 alone triggers a full pass, because each mask tested in executeBindings (0x9, 0xa
            // and 0xc) contains it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    private VipDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                );
        // Tags are cleared on the four views the bindings write to and on the root.
        this.avatar.setTag(null);
        this.wxText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tipText.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(view);
        // Schedules the first full pass, binding the still-null variables.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field triggers a rebind.
        return false;
    }
}
