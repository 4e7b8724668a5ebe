/*
 * Implements the screen binding by filling a 35-slot view array, keeping six extra views private,
 * and copying fields of the current UserEntity into texts, visibilities and the avatar image.
 * setUser and invalidateAll only set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later snapshots and clears those bits, and redraws when bit 0x1 (user
 * replaced) or 0x2 (full invalidate) is present. Nothing is observed, so changes to a UserEntity
 * already set reach the views only after another setUser or invalidateAll.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.maskparty.R;
import com.app.maskparty.image.ImageLoader;
import com.app.maskparty.widget2.DateUtils;

public class FragmentPersonalBindingImpl extends FragmentPersonalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bg_avatar, 10);
        sViewsWithIds.put(R.id.appbar, 11);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 12);
        sViewsWithIds.put(R.id.tool_bar, 13);
        sViewsWithIds.put(R.id.btn_more, 14);
        sViewsWithIds.put(R.id.name_layout, 15);
        sViewsWithIds.put(R.id.tag_layout, 16);
        sViewsWithIds.put(R.id.btn_edit, 17);
        sViewsWithIds.put(R.id.numLayout, 18);
        sViewsWithIds.put(R.id.btn_my_like, 19);
        sViewsWithIds.put(R.id.btn_like_me, 20);
        sViewsWithIds.put(R.id.btn_my_diamond, 21);
        sViewsWithIds.put(R.id.scroll_view, 22);
        sViewsWithIds.put(R.id.vipLayout, 23);
        sViewsWithIds.put(R.id.share_link_layout, 24);
        sViewsWithIds.put(R.id.btn_verify, 25);
        sViewsWithIds.put(R.id.btn_modify_wechat, 26);
        sViewsWithIds.put(R.id.btn_modify_wechat_oppo, 27);
        sViewsWithIds.put(R.id.btnMyMoment, 28);
        sViewsWithIds.put(R.id.btn_mine_score, 29);
        sViewsWithIds.put(R.id.btn_question_feedback, 30);
        sViewsWithIds.put(R.id.rl_online_service, 31);
        sViewsWithIds.put(R.id.btn_online_service, 32);
        sViewsWithIds.put(R.id.unReadAdmin, 33);
        sViewsWithIds.put(R.id.btn_setting, 34);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout root;
    /**
     * These views receive bound values but are not exposed on FragmentPersonalBinding, so only
     * this class can reach them.
     */
    @NonNull
    private final android.widget.ImageView certIcon;
    @NonNull
    private final android.widget.TextView likeNumber;
    @NonNull
    private final android.widget.TextView receivedLikeNumber;
    @NonNull
    private final android.widget.TextView diamondCount;
    @NonNull
    private final android.widget.TextView vipExpireTime;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding pass reads it.
     */
    private long mDirtyFlags = -1;

    public FragmentPersonalBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                                   @NonNull View _root) {
        // 35 is the slot count, one past the highest index in sViewsWithIds (34, btn_setting).
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                    Object[] _bindings) {
        // localFieldCount is 0 because nothing is observed. Each cast index must line up with
        // FragmentPersonalBinding's parameter order; for example, slot 1 becomes avatar and slot 9
        // becomes btnVip.
        super(_bindingComponent, _root, 0
                , (com.google.android.material.appbar.AppBarLayout) _bindings[11]
                , (android.widget.ImageView) _bindings[1]
                , (android.widget.ImageView) _bindings[10]
                , (android.widget.ImageButton) _bindings[17]
                , (android.widget.LinearLayout) _bindings[20]
                , (android.widget.Button) _bindings[29]
                , (android.widget.Button) _bindings[26]
                , (android.widget.Button) _bindings[27]
                , (android.widget.ImageButton) _bindings[14]
                , (android.widget.LinearLayout) _bindings[21]
                , (android.widget.LinearLayout) _bindings[19]
                , (android.widget.Button) _bindings[28]
                , (android.widget.Button) _bindings[32]
                , (android.widget.Button) _bindings[30]
                , (android.widget.TextView) _bindings[9]
                , (android.widget.Button) _bindings[34]
                , (android.widget.Button) _bindings[25]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) _bindings[12]
                , (android.widget.LinearLayout) _bindings[15]
                , (android.widget.LinearLayout) _bindings[18]
                , (android.widget.RelativeLayout) _bindings[31]
                , (androidx.core.widget.NestedScrollView) _bindings[22]
                , (android.widget.LinearLayout) _bindings[24]
                , (com.google.android.flexbox.FlexboxLayout) _bindings[16]
                , (androidx.appcompat.widget.Toolbar) _bindings[13]
                , (com.app.maskparty.widget.CornerTextView) _bindings[33]
                , (android.widget.TextView) _bindings[2]
                , (android.widget.ImageView) _bindings[3]
                , (androidx.cardview.widget.CardView) _bindings[23]
        );
        // Slots 0–9 were located by their binding tags, and those tags are cleared once mapped.
        // setRootTag then stores this binding on the root view.
        this.avatar.setTag(null);
        this.btnVip.setTag(null);
        this.root = (android.widget.FrameLayout) _bindings[0];
        this.root.setTag(null);
        this.certIcon = (android.widget.ImageView) _bindings[4];
        this.certIcon.setTag(null);
        this.likeNumber = (android.widget.TextView) _bindings[5];
        this.likeNumber.setTag(null);
        this.receivedLikeNumber = (android.widget.TextView) _bindings[6];
        this.receivedLikeNumber.setTag(null);
        this.diamondCount = (android.widget.TextView) _bindings[7];
        this.diamondCount.setTag(null);
        this.vipExpireTime = (android.widget.TextView) _bindings[8];
        this.vipExpireTime.setTag(null);
        this.username.setTag(null);
        this.vipIcon.setTag(null);
        setRootTag(_root);
        // Queues the first pass, so the views get default values even if setUser is not called;
        // with no user every getter is skipped.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x2 from construction, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // It assigns rather than ORs, because executeBindings treats 0x1 and 0x2 the same
            // through its 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is registered with a local field count of 0.
        return false;
    }

    @Override
    public void setUser(@Nullable com.app.maskparty.entity.UserEntity User) {
        // The field is written before the dirty bit, so the pass that the bit triggers reads the
        // new user.
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.user is accepted. Any other id returns false, telling the caller the variable
        // does not belong to this layout.
        if (com.app.maskparty.BR.user == variableId) {
            setUser((com.app.maskparty.entity.UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A setUser arriving during this
        // pass sets a fresh bit and requests another pass instead of being lost to the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userIdText = null;
        int userReceivedLikeNumber = 0;
        java.lang.String userVipExpireTime= null;
        int userVipLevel = 0;
        int userLevelText = 0;
        java.lang.String userAvatarUrl = null;
        int userDiamond = 0;
        java.lang.String userDiamondText = null;
        int userLikeNumber = 0;
        java.lang.String userLikeNumberText = null;
        // read user.vip_level > 0 ? 立即续费 : 立即开通
        java.lang.String userBtnVip = null;
        // read user.vip_level > 0 ? View.VISIBLE : View.GONE
        int userBtnVipViewVISIBLE = 0;
        // read user.cert_level == 2 ? View.VISIBLE : View.GONE
        int userLevelTextJavaLangStringLevel2ViewVISIBLE = 0;
        java.lang.String userUsername = null;
        com.app.maskparty.entity.UserEntity user = this.user;
        // With a null user, the getters below are skipped and every local keeps its default (0 or
        // null). The rest of this block turns those defaults into text and visibility.
        if ((dirtyFlags & 0x3L) != 0) {


            if (user != null) {
                // read user.received_like_number
                userReceivedLikeNumber = user.getReceived_like_number();
                // read user.username
                userUsername = user.getUsername();
                // read user.vip_level
                userVipLevel = user.getVip_level();
                // read user.cert_level
                userLevelText = user.getCert_level();
                // read user.avatar_url
                userAvatarUrl = user.getAvatar_url();
                // read user.diamond
                userDiamond = user.getDiamond();
                // read user.like_number
                userLikeNumber = user.getLike_number();
                // read user.vip_expire_time
                userVipExpireTime = user.getVip_expire_time();
            }
            // read String.valueOf(user.received_like_number)
            userIdText = String.valueOf((userReceivedLikeNumber));

            // read user.vip_level > 0
            boolean userVipLevelJavaLangIntegerGt0 = false;
            // read user.cert_level == 2
            boolean userLevelTextJavaLangStringLevel2 = false;
            // read String.valueOf(user.diamond)
            userDiamondText = String.valueOf((userDiamond));
            // read String.valueOf(user.like_number)
            userLikeNumberText = String.valueOf((userLikeNumber));
            // Passes the raw expire time, or null for a null user, through
            // DateUtils.normalizeDateString. A ParseException is rethrown as
            // IllegalArgumentException, which propagates out of executeBindings.
            try { userVipExpireTime = DateUtils.normalizeDateString((userVipExpireTime)); } catch (java.text.ParseException e) { throw new IllegalArgumentException(e); }



            // vip_level above zero selects the first label and makes vipExpireTime and vipIcon
            // VISIBLE. For example, vip_level 0 or a negative value gives the second label and
            // GONE.
            userVipLevelJavaLangIntegerGt0 = (userVipLevel) > (0);

            // Only cert_level exactly 2 shows certIcon; for example, 1 or 3 hides it.
            userLevelTextJavaLangStringLevel2 = (userLevelText) == (2);
            if ((dirtyFlags & 0x3L) != 0) {
                if (userVipLevelJavaLangIntegerGt0) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userLevelTextJavaLangStringLevel2) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userVipLevelJavaLangIntegerGt0) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }






            userBtnVip = userVipLevelJavaLangIntegerGt0 ?"立即续费" : "立即开通";
            userBtnVipViewVISIBLE = userVipLevelJavaLangIntegerGt0 ? View.VISIBLE : View.GONE;
            userLevelTextJavaLangStringLevel2ViewVISIBLE = userLevelTextJavaLangStringLevel2 ? View.VISIBLE : View.GONE;
        }
        // All the view updates run together when either bit is set. TextViewBindingAdapter.setText
        // leaves a TextView alone when its text already matches, so rebinding the same user does
        // not reset unchanged texts.
        if ((dirtyFlags & 0x3L) != 0) {

            // The ic_def_round_image drawable is passed to ImageLoader alongside the URL. A null
            // avatar_url, as from a null user, still reaches the loader.
            ImageLoader.load(this.avatar, userAvatarUrl, true, AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.ic_def_round_image), null, null, null);
            TextViewBindingAdapter.setText(this.btnVip, userBtnVip);
            this.certIcon.setVisibility(userLevelTextJavaLangStringLevel2ViewVISIBLE);
            TextViewBindingAdapter.setText(this.likeNumber, userLikeNumberText);
            // userIdText holds String.valueOf(received_like_number), so 42 shows as "42".
            TextViewBindingAdapter.setText(this.receivedLikeNumber, userIdText);
            TextViewBindingAdapter.setText(this.diamondCount, userDiamondText);
            TextViewBindingAdapter.setText(this.vipExpireTime, userVipExpireTime);
            // This shares its vip_level-derived visibility with vipIcon below.
            this.vipExpireTime.setVisibility(userBtnVipViewVISIBLE);
            TextViewBindingAdapter.setText(this.username, userUsername);
            this.vipIcon.setVisibility(userBtnVipViewVISIBLE);
        }
    }
}
