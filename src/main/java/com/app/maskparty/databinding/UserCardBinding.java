/*
 * Fills a user card from a UserEntity and a Boolean flag: the user drives the texts, two avatar
 * images loaded through ImageLoader and the visibility of three views, while the flag picks
 * whether one image view or the recycler view plus the other image view is shown. setUser and
 * setFlag store their value, set dirty bit 0x1 or 0x2 and request a rebind; executeBindings
 * snapshots and clears the bits, recomputes only the groups whose bits or the invalidate-all bit
 * 0x4 are set, then writes to the views. The two groups share no inputs, so changing one leaves
 * the other's views untouched.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.image.ImageLoader;

public class UserCardBinding extends ItemUserBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 have no ID entry here and mapBindings reaches them without one; the
        // constructor clears the tags of the views it keeps in fields, while slots 9 to 14 are
        // found only through these IDs.
        sViewsWithIds.put(R.id.avatar_layout, 9);
        sViewsWithIds.put(R.id.flex_layout, 10);
        sViewsWithIds.put(R.id.age, 11);
        sViewsWithIds.put(R.id.height, 12);
        sViewsWithIds.put(R.id.weight, 13);
        sViewsWithIds.put(R.id.carrier, 14);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Visible only while the flag is false; loads the avatar URL with the round default image.
     */
    private final android.widget.ImageView mboundView1;
    /**
     * Visible only while the flag is true, together with the recycler view; loads the same URL
     * with a different default image and a 6.0F argument.
     */
    private final android.widget.ImageView mboundView2;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: user, 0x2: flag, 0x4: invalidate all
    private  long mDirtyFlags = -1L;

    public UserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 up to carrier at 14, the highest index in the ID table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private UserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.app.maskparty.ui.view.WrapperRecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.nameText.setTag(null);
        this.infoText.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x4 covers both groups, because executeBindings tests 0x5 for the user
            // outputs and 0x6 for the flag outputs.
            mDirtyFlags = 0x4L;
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
    public void setFlag(java.lang.Boolean flag) {
        // The flag may be null; executeBindings unboxes it with safeUnbox, which treats null as
        // false.
        this.flag = flag;
        synchronized(this) {
            // Bit 0x2 alone leaves the user group untouched: with flags 0x2, 0x2 & 0x5 is 0 while
            // 0x2 & 0x6 is 2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setUser(UserEntity user) {
        this.user = user;
        synchronized(this) {
            // Bit 0x1 selects only the user group: 0x1 & 0x5 is 1 and 0x1 & 0x6 is 0, so the
            // flag-driven visibilities are not rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routing through the setters keeps the dirty bit and rebind request; a value of the wrong
        // type makes the cast throw ClassCastException, and an unknown id returns false.
        if (com.app.maskparty.BR.flag == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else if (com.app.maskparty.BR.user == variableId) {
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
            // Snapshot and clear under the lock, so a setter running during this pass marks the
            // cleared field and triggers its own later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userVipLevel = 0;
        java.lang.String userAvatarUrl = null;
        boolean userVipLevelEqualsZero = false;
        // The fields are read once into locals, so the whole pass works from one flag and one user
        // even if a setter replaces them meanwhile.
        java.lang.Boolean flag = this.flag;
        java.lang.String userUsername = null;
        int userCertLevel = 0;
        boolean userCertLevelEqualsZero = false;
        UserEntity user = this.user;
        java.lang.String userDistanceText = null;
        int userCertLevelEqualsZeroViewGONEViewVISIBLE = 0;
        java.lang.String userLastSeenOnF = null;
        int flagViewVISIBLEViewGONE = 0;
        int notFlagViewVISIBLEViewGONE = 0;
        boolean flagUnboxed = false;
        boolean notFlag = false;
        java.lang.String userDistance = null;
        boolean userDistanceEmpty = false;
        int userDistanceEmptyViewGONEViewVISIBLE = 0;
        int userVipLevelEqualsZeroViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null user every value keeps its default: both levels stay 0, which hides
                // the badge and the avatar view, and the strings stay null.
                if (user != null) {
                    // read user.username
                    userUsername = user.getUsername();
                    // read user.last_seen_on_f
                    userLastSeenOnF = user.getLast_seen_on_f();
                    // read user.vip_level
                    userVipLevel = user.getVip_level();
                    // read user.cert_level
                    userCertLevel = user.getCert_level();
                    // read user.avatar_url
                    userAvatarUrl = user.getAvatar_url();
                    // read user.distance
                    userDistance = user.getDistance();
                }


                // read user.vip_level == 0
                userVipLevelEqualsZero = (userVipLevel) == (0);
                // read user.cert_level == 0
                userCertLevelEqualsZero = (userCertLevel) == (0);
            // Records in the local copy which outcome each level check took; the view writes read
            // the precomputed visibility ints instead.
            if((dirtyFlags & 0x5L) != 0) {
                if(userVipLevelEqualsZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(userCertLevelEqualsZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ("距离：") + (user.distance)
                userDistanceText = ("距离：") + (userDistance);


                // read user.distance.empty
                userDistanceEmpty = ((userDistance) != null) ? (userDistance.isEmpty()) : false;
            // Only a non-null empty distance counts as empty: distance "" hides titleText, while
            // "3km" keeps it visible with the fixed prefix followed by 3km.
            if((dirtyFlags & 0x5L) != 0) {
                if(userDistanceEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read (user.cert_level == 0) ? View.GONE : View.VISIBLE
            userCertLevelEqualsZeroViewGONEViewVISIBLE = ((userCertLevelEqualsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read (user.distance.empty) ? View.GONE : View.VISIBLE
            userDistanceEmptyViewGONEViewVISIBLE = ((userDistanceEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read (user.vip_level == 0) ? View.GONE : View.VISIBLE
            userVipLevelEqualsZeroViewGONEViewVISIBLE = ((userVipLevelEqualsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // safeUnbox turns a null Boolean into false, so an unset flag behaves exactly like false.
        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(flag)
                flagUnboxed = safeUnbox(flag);
            if((dirtyFlags & 0x6L) != 0) {
                if(flagUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read !flag
                notFlag = !flagUnboxed;
                // read (flag) ? View.VISIBLE : View.GONE
                flagViewVISIBLEViewGONE = ((flagUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // notFlag is just the inverse, so after each pass either mboundView1 or the pair
            // recyclerView and mboundView2 is visible, never both.
            if((dirtyFlags & 0x6L) != 0) {
                if(notFlag) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read (!flag) ? View.VISIBLE : View.GONE
                notFlagViewVISIBLEViewGONE = ((notFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: flag true gives VISIBLE for recyclerView and mboundView2 and GONE for
            // mboundView1; flag false or null gives the reverse.
            this.recyclerView.setVisibility(flagViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(notFlagViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(flagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, userDistanceText);
            this.titleText.setVisibility(userDistanceEmptyViewGONEViewVISIBLE);
            // The avatar view's visibility follows cert_level: 0 hides it, and any other value,
            // negative ones included, shows it.
            this.avatar.setVisibility(userCertLevelEqualsZeroViewGONEViewVISIBLE);
            // Both image views reload the avatar URL whenever the user group is dirty, even if the
            // URL did not change; each default drawable is resolved from its own view's context.
            ImageLoader.load(this.mboundView1, userAvatarUrl, java.lang.Boolean.TRUE,
                    AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_def_round_image), null, null, null);
            ImageLoader.load(this.mboundView2, userAvatarUrl, null,
                    AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.ic_def_avatar_image), null, 6.0F, null);
            // nameText shows last_seen_on_f and infoText shows the username, as read from the
            // getters above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userLastSeenOnF);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, userUsername);
            // badge follows vip_level the same way: 0 hides it and any other value shows it.
            this.badge.setVisibility(userVipLevelEqualsZeroViewGONEViewVISIBLE);
        }
    }
}
