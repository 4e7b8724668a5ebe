/*
 * Binds a UserEntity and a TalkViewModel to the profile screen and drives the included user-info
 * binding alongside it. Setters and invalidateAll set bits in mDirtyFlags and call requestRebind.
 * executeBindings later snapshots and clears those bits under the object lock, derives texts,
 * drawables and visibilities from the user when bit 0x2 or 0x8 is set, and applies them.
 * invalidateAll and hasPendingBindings also reach into layoutUserInfo, and every pass ends by
 * executing it. mCallback1 wraps this class as its PositionClick target and is set on tvMore.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.viewmodel.TalkViewModel;

public class UserProfileBindingImpl extends UserProfileBinding implements com.app.maskparty.ui.listener.PositionClickListener.PositionClick {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 slots: the root at 0, fourteen views bound by tag at 1 to 14, the included binding at
        // 15 and twelve id'd views at 16 to 27. setIncludes records that layout_user_info sits
        // inside the view at slot 7 and that its binding goes into slot 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(7
            , new String[] {"layout_user_info"}
            , new int[] {15}
            , new int[] {com.app.maskparty.R.layout.layout_user_info});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here are never written by executeBindings and, unlike slots 1 to 14, get no
        // setTag(null) in the constructor.
        sViewsWithIds.put(R.id.bg_avatar, 16);
        sViewsWithIds.put(R.id.appbar, 17);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 18);
        sViewsWithIds.put(R.id.tool_bar, 19);
        sViewsWithIds.put(R.id.btn_more, 20);
        sViewsWithIds.put(R.id.tagLayout, 21);
        sViewsWithIds.put(R.id.scroll_view, 22);
        sViewsWithIds.put(R.id.moment, 23);
        sViewsWithIds.put(R.id.gallery, 24);
        sViewsWithIds.put(R.id.btn_estimate, 25);
        sViewsWithIds.put(R.id.space, 26);
        sViewsWithIds.put(R.id.btn_chat, 27);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.LinearLayout layoutBottom;
    @NonNull
    private final android.widget.TextView tvMore;
    @NonNull
    private final android.widget.ImageView ivCertified;
    /**
     * Click listener for tvMore, created once in the constructor and attached on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public UserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private UserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0, which onFieldChange treats as the included
        // binding. Each cast must match the slot table; for example, ivBackground comes from
        // bg_avatar (16), tvEstimate from btn_estimate (25) and btnMoment from moment (23).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[20]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (com.app.maskparty.databinding.UserInfoBinding) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // The fourteen tagged views, including the private ones in slots 6 to 8, have their tags
        // cleared after mapping.
        this.tvGender.setTag(null);
        this.rvAlbum.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvFavorite.setTag(null);
        this.tvEstimateCount.setTag(null);
        this.tvLastSeen.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.ivCertified = (android.widget.ImageView) bindings[6];
        this.ivCertified.setTag(null);
        this.layoutBottom = (android.widget.LinearLayout) bindings[7];
        this.layoutBottom.setTag(null);
        this.tvMore = (android.widget.TextView) bindings[8];
        this.tvMore.setTag(null);
        this.tvEmptyTip.setTag(null);
        this.tvNoEstimate.setTag(null);
        this.rvEstimate.setTag(null);
        // Registers layoutUserInfo as contained, so its rebind requests go through this binding.
        setContainedBinding(this.layoutUserInfo);
        this.tvUsername.setTag(null);
        this.ivVip.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, which schedules the pass that attaches it to tvMore.
        mCallback1 = new com.app.maskparty.ui.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit: it reapplies every user-derived view and reattaches
                // the tvMore listener. The included binding is invalidated too, since its state is
                // not covered by this layout's flags.
                mDirtyFlags = 0x8L;
        }
        layoutUserInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included layout also counts, because executeBindings runs it.
        if (layoutUserInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setUser(@Nullable UserEntity User) {
        this.user = User;
        synchronized(this) {
            // 0x2 marks the user as changed. Together with 0x8 it makes up the 0xa mask used
            // throughout executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable TalkViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x4 only records the change: no view reads the presenter during binding, since
            // onPositionClick fetches it at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    private boolean onChangeLayoutUserInfo(com.app.maskparty.databinding.UserInfoBinding LayoutUserInfo, int fieldId) {
        // Field id 0 on the included binding sets bit 0x1. No mask in executeBindings contains
        // 0x1, so the bit only marks a pass as pending, and that pass executes the included
        // binding at its end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled here; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLayoutUserInfo((com.app.maskparty.databinding.UserInfoBinding) object, fieldId);
    }

    /**
     * The position argument is ignored. The clicked view and the user's whole album go to
     * openAlbumPreview, starting at index 0. If either the presenter or the user is null, the
     * click does nothing.
     */
    @Override
    public final void onPositionClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        com.app.maskparty.entity.UserEntity user = this.user;
        com.app.maskparty.viewmodel.TalkViewModel presenter = this.presenter;
        if (presenter != null && user != null) {
            presenter.openAlbumPreview(callbackArg_1, user.getAlbum(), 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. A wrong value type for user or presenter throws
        // ClassCastException at the cast.
        if (com.app.maskparty.BR.user == variableId) {
            setUser((UserEntity) variable);
        }
        else if (com.app.maskparty.BR.presenter == variableId) {
            setPresenter((TalkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock before any state is read, so a setter
        // running mid-pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.maskparty.entity.UserEntity user = this.user;
        java.lang.String userUsername = null;
        android.graphics.drawable.Drawable tvGenderDrawable = null;
        java.lang.String tvLastSeenText = null;
        java.lang.String userBirthday_f = null;
        java.lang.String userAvatar_url = null;
        boolean userIs_favorite = false;
        int userReceived_estimateTotal = 0;
        boolean userReceived_estimateTotalPositive = false;
        int ivVipVisibility = 0;
        int ivCertifiedVisibility = 0;
        int rvAlbumVisibility = 0;
        int rvEstimateVisibility = 0;
        int tvNoEstimateVisibility = 0;
        int tvEmptyTipVisibility = 0;
        int tvMoreVisibility = 0;
        java.lang.String userReceived_estimateTotalPlus = null;
        java.lang.String tvEstimateCountText = null;

        // Bit 0x2 (user) or 0x8 (full refresh) recomputes every user-derived value; a presenter
        // change alone skips this block.
        if ((dirtyFlags & 0xaL) != 0) {
            java.lang.String userLast_seen_on_f = null;
            int userVip_level = 0;
            com.app.maskparty.entity.EstimateEntity userReceived_estimate = null;
            java.util.List<com.app.maskparty.entity.AlbumEntity> userAlbum = null;
            java.lang.String userDistance = null;
            int userCert_level = 0;
            int userGender = 0;

                // With a null user the getters are skipped, and the zero or null defaults above
                // feed the rest of the block. That gives the male icon, hidden VIP and certified
                // marks, and the empty album and empty estimate state.
                if (user != null) {
                    // read user.username
                    userUsername = user.getUsername();
                    // read user.last_seen_on_f
                    userLast_seen_on_f = user.getLast_seen_on_f();
                    // read user.vip_level
                    userVip_level = user.getVip_level();
                    // read user.cert_level
                    userCert_level = user.getCert_level();
                    // read user.avatar_url
                    userAvatar_url = user.getAvatar_url();
                    // read user.birthday_f
                    userBirthday_f = user.getBirthday_f();
                    // read user.received_estimate
                    userReceived_estimate = user.getReceived_estimate();
                    // read user.gender
                    userGender = user.getGender();
                    // read user.is_favorite
                    userIs_favorite = user.is_favorite();
                    // read user.album
                    userAlbum = user.getAlbum();
                    // read user.distance
                    userDistance = user.getDistance();
                }

            // read (user.vip_level) > (0)
            boolean userVip_levelPositive = (userVip_level) > (0);
            // read (user.cert_level) == (2)
            boolean userCert_levelInteger2 = (userCert_level) == (2);
            // read (user.gender) == (2)
            boolean userGenderInteger2 = (userGender) == (2);
            // read (user.distance) + ("")
            java.lang.String userDistanceString = (userDistance) + ("");
            // These bits, and the ones set further down, record which side of each condition was
            // taken. Within this method only 0x800, set for a positive estimate total, is tested
            // again.
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= (userVip_levelPositive) ? (0x20000L) : (0x10000L);
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= (userCert_levelInteger2) ? (0x8000L) : (0x4000L);
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= (userGenderInteger2) ? (0x2000L) : (0x1000L);
            }
            // read user.received_estimate.total
            userReceived_estimateTotal = (userReceived_estimate) != (null) ? (userReceived_estimate.getTotal()) : (0);
            // read user.album.size()
            int userAlbumSize = (userAlbum) != (null) ? (userAlbum.size()) : (0);
            // Visibility values are View.VISIBLE (0) and View.GONE (8). The VIP mark shows for any
            // vip_level above 0, and the certified mark only when cert_level is exactly 2.
            ivVipVisibility = (userVip_levelPositive) ? (0) : (8);
            ivCertifiedVisibility = (userCert_levelInteger2) ? (0) : (8);
            // gender 2 selects the female icon; every other value, including the default 0 for a
            // null user, selects the male icon.
            tvGenderDrawable = (userGenderInteger2)
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(tvGender.getContext(), com.app.maskparty.R.drawable.ic_gender_female)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(tvGender.getContext(), com.app.maskparty.R.drawable.ic_gender_male);
            // read user.distance + "" + user.last_seen_on_f
            tvLastSeenText = userDistanceString + userLast_seen_on_f;
            // A negative estimate total is neither positive nor zero, so both rvEstimate and
            // tvNoEstimate end up hidden and the count text is empty.
            userReceived_estimateTotalPositive = (userReceived_estimateTotal) > (0);
            boolean userReceived_estimateTotalZero = (userReceived_estimateTotal) == (0);
            boolean userAlbumEmpty = (userAlbumSize) == (0);
            // An album of 7 or more items shows tvMore as well as rvAlbum. With 1 to 6 items only
            // rvAlbum shows, and with 0 items rvAlbum hides and tvEmptyTip shows.
            boolean userAlbumMoreThanSix = (userAlbumSize) > (6);
            boolean userAlbumNotEmpty = (userAlbumSize) > (0);
            if ((dirtyFlags & 0xaL) != 0) {
                if(userReceived_estimateTotalPositive) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= (userReceived_estimateTotalZero) ? (0x80000L) : (0x40000L);
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= (userAlbumEmpty) ? (0x200000L) : (0x100000L);
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= (userAlbumMoreThanSix) ? (0x20L) : (0x10L);
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= (userAlbumNotEmpty) ? (0x80L) : (0x40L);
            }
            rvEstimateVisibility = (userReceived_estimateTotalPositive) ? (0) : (8);
            tvNoEstimateVisibility = (userReceived_estimateTotalZero) ? (0) : (8);
            tvEmptyTipVisibility = (userAlbumEmpty) ? (0) : (8);
            tvMoreVisibility = (userAlbumMoreThanSix) ? (0) : (8);
            rvAlbumVisibility = (userAlbumNotEmpty) ? (0) : (8);
        }
        // 0x800 is set only when the total is positive, so the plus string is built only then; for
        // example, total 12 gives "12+".
        if ((dirtyFlags & 0x800L) != 0) {
            // read (user.received_estimate.total) + ("+")
            userReceived_estimateTotalPlus = userReceived_estimateTotal + "+";
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The count text is the plus string for a positive total and empty otherwise; for
            // example, total 0 leaves tvEstimateCount blank.
            tvEstimateCountText = "" + ((userReceived_estimateTotalPositive) ? (userReceived_estimateTotalPlus) : (""));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // All views are written in one batch after every value is computed, and only for a
            // user change or a full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvGender, tvGenderDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, userBirthday_f);
            this.rvAlbum.setVisibility(rvAlbumVisibility);
            // The placeholder is fetched from the avatar's context on every such pass and handed
            // to ImageLoader with the avatar URL.
            android.graphics.drawable.Drawable ivAvatarPlaceholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAvatar.getContext(), com.app.maskparty.R.drawable.ic_def_round_image);
            com.app.maskparty.image.ImageLoader.load(this.ivAvatar, userAvatar_url, Boolean.TRUE, ivAvatarPlaceholder, null, null, null);
            com.app.maskparty.image.ImageLoader.applySelected(this.tvFavorite, userIs_favorite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEstimateCount, tvEstimateCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastSeen, tvLastSeenText);
            this.ivCertified.setVisibility(ivCertifiedVisibility);
            this.tvMore.setVisibility(tvMoreVisibility);
            this.tvEmptyTip.setVisibility(tvEmptyTipVisibility);
            this.tvNoEstimate.setVisibility(tvNoEstimateVisibility);
            this.rvEstimate.setVisibility(rvEstimateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, userUsername);
            this.ivVip.setVisibility(ivVipVisibility);
        }
        // The tvMore listener is attached only on a full refresh (bit 0x8), since it never changes
        // after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvMore.setOnClickListener(mCallback1);
        }
        // The included binding runs at the end of every pass, whatever bits were set, so its
        // pending work is flushed along with this layout's.
        ViewDataBinding.executeBindingsOn(layoutUserInfo);
    }
    /**
     * All bits set at the start, so the binding counts as pending until invalidateAll narrows the
     * flags to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
