/*
 * Fills a moment entry's views from a MomentEntity. setMoment, or setVariable with the moment id,
 * stores the entity, sets a dirty bit and requests a rebind. Later, executeBindings takes the
 * dirty bits under the lock, reads the entity and its user, derives texts and visibility values,
 * and writes them into the views held by MomentBinding. mDirtyFlags is the only state these calls
 * share: bit 0x1 means the moment changed, bit 0x2 means everything must be redone, and any set
 * bit makes hasPendingBindings true.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.MomentEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.image.ImageLoader;

import java.util.List;

public class MomentBindingImpl extends MomentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the delete and chat buttons are found by id, into slots 11 and 12. mapBindings
        // fills slots 1 to 10 from the tags of the other views, and slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete, 11);
        sViewsWithIds.put(R.id.btn_chat, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MomentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root at 0 and the twelve child views at 1 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MomentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Only the views found through their tags are cleared here; the two id-found buttons are
        // left untouched.
        this.imageList.setTag(null);
        this.avatar.setTag(null);
        this.cityText.setTag(null);
        this.contentText.setTag(null);
        this.createdOnText.setTag(null);
        this.distanceText.setTag(null);
        this.certIcon.setTag(null);
        this.vipIcon.setTag(null);
        this.likeNumberText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameText.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll then queues the first
        // pass, so the views are filled with the null-moment defaults even if setMoment is never
        // called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones starting value from the field initializer.
                // 0x2 lies inside the 0x3 mask that executeBindings tests, so the next pass
                // rewrites every view.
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
    public void setMoment(@Nullable MomentEntity Moment) {
        // The field is written before the dirty bit so that the pass that follows reads the new
        // entity. The bit is OR-ed in so that a pending full refresh (0x2) is kept.
        this.moment = Moment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that property 3 changed, and requestRebind then
        // schedules executeBindings instead of running it now.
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
        // Any other id is left unset and reported as false, so callers can tell that this binding
        // does not own that variable.
        if (com.app.maskparty.BR.moment == variableId) {
            setMoment((MomentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means a setMoment that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the moment or its user is null: zero counts and levels, null
        // strings and false tests. They decide what the views show for a missing entity.
        boolean momentUserCertLevelEq2 = false;
        int momentUserVipLevelGt0Int0Boolean01Boolean = 0;
        int momentUserCertLevelEq2ViewVISIBLEViewGONE = 0;
        java.lang.String momentUserAvatarUrl = null;
        int momentUserVipLevel = 0;
        java.lang.String momentCreated_onF = null;
        java.lang.String momentUserCityName = null;
        MomentEntity moment = this.moment;
        java.lang.String momentContentJavaLangObjectNull = null;
        int momentAlbumSizeInt0Boolean01Boolean = 0;
        boolean momentDstFIsEmpty = false;
        List<AlbumEntity> momentAlbum = null;
        int momentAlbumSize = 0;
        boolean momentContentIsEmpty = false;
        UserEntity momentUser = null;
        java.lang.String momentUserUsername = null;
        int momentUserCertLevel = 0;
        boolean momentUserVipLevelGt0 = false;
        java.lang.String momentDstFJavaLangObjectNullJavaLangString = null;
        int momentReceivedLikeNumber = 0;
        boolean momentReceivedLikeNumberLe0 = false;
        java.lang.String momentReceivedLikeNumberString = null;
        java.lang.String momentReceivedLikeNumberText = null;
        boolean momentAlbumSizeInt0 = false;
        java.lang.String momentDstFJavaLangObjectNull = null;

        // Bits 0x1 and 0x2 both lead to a full recompute; this layout has no finer-grained
        // updates.
        if ((dirtyFlags & 0x3L) != 0) {



                if (moment != null) {
                    // read moment.received_like_number
                    momentReceivedLikeNumber = moment.getReceived_like_number();
                    // read moment.dstF
                    momentDstFJavaLangObjectNull = moment.getDstF();
                    // read moment.album
                    momentAlbum = moment.getAlbum();
                    // read moment.text
                    momentContentJavaLangObjectNull = moment.getText();
                    // read moment.created_on_f
                    momentCreated_onF = moment.getCreated_on_f();
                    // read moment.user
                    momentUser = moment.getUser();
                }
                // read moment.received_like_number <= 0
                momentReceivedLikeNumberLe0 = (momentReceivedLikeNumber) <= (0);
                // Concatenating a null dstF yields the text "null". The null check below then
                // leaves momentDstFIsEmpty false, so distanceText stays visible showing that text.
                momentDstFJavaLangObjectNullJavaLangString = ("") + (momentDstFJavaLangObjectNull);
            if((dirtyFlags & 0x3L) != 0) {
                // Records which branch of the like text applies: 0x1000 for a positive count,
                // which gates the String.valueOf call below, and 0x2000 for zero or less.
                if(momentReceivedLikeNumberLe0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // Only a non-null, zero-length dstF counts as empty; null keeps the default of
                // false.
                if (momentDstFJavaLangObjectNull != null) {
                    // read moment.dstF.isEmpty()
                    momentDstFIsEmpty = momentDstFJavaLangObjectNull.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(momentDstFIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // A null album leaves the size at 0, the same as an empty list, so both hide the
                // image list.
                if (momentAlbum != null) {
                    // read moment.album.size()
                    momentAlbumSize = momentAlbum.size();
                }
                // As with dstF, a null text is treated as not empty and keeps the content view
                // visible.
                if (momentContentJavaLangObjectNull != null) {
                    // read moment.text.isEmpty()
                    momentContentIsEmpty = momentContentJavaLangObjectNull.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(momentContentIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // With a null user, the level defaults of 0 hide both badges, and the city, avatar
                // URL and username stay null.
                if (momentUser != null) {
                    // read moment.user.cert_level
                    momentUserCertLevel = momentUser.getCert_level();
                    // read moment.user.city_name
                    momentUserCityName = momentUser.getCity_name();
                    // read moment.user.avatar_url
                    momentUserAvatarUrl = momentUser.getAvatar_url();
                    // read moment.user.vip_level
                    momentUserVipLevel = momentUser.getVip_level();
                    // read moment.user.username
                    momentUserUsername = momentUser.getUsername();
                }
                // read moment.album.size() == 0
                momentAlbumSizeInt0 = (momentAlbumSize) == (0);
                // read moment.user.cert_level == 2
                momentUserCertLevelEq2 = (momentUserCertLevel) == (2);
                // read moment.user.vip_level > 0
                momentUserVipLevelGt0 = (momentUserVipLevel) > (0);
            // For example, an album of 3 items gives VISIBLE for imageList, and an empty or null
            // album gives GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(momentAlbumSizeInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // A cert_level of 2 shows certIcon, while 1 or 3 hides it; any vip_level of 1 or more
            // shows vipIcon, and 0 or below hides it.
            if((dirtyFlags & 0x3L) != 0) {
                if(momentUserCertLevelEq2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(momentUserVipLevelGt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read momentUserVipLevelGt0 ? View.VISIBLE : View.GONE
                momentUserVipLevelGt0Int0Boolean01Boolean = momentUserVipLevelGt0 ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read momentUserCertLevelEq2 ? View.VISIBLE : View.GONE
                momentUserCertLevelEq2ViewVISIBLEViewGONE = momentUserCertLevelEq2 ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read momentAlbumSizeInt0 ? View.GONE : View.VISIBLE
                momentAlbumSizeInt0Boolean01Boolean = momentAlbumSizeInt0 ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }

        // Trace: a received_like_number of 5 sets 0x1000, so this converts it to "5", which the
        // branch below passes to likeNumberText. A count of 0 or -1 sets 0x2000 instead and skips
        // the conversion.
        if ((dirtyFlags & 0x1000L) != 0) {
        // read String.valueOf(moment.received_like_number)
        momentReceivedLikeNumberString = String.valueOf(momentReceivedLikeNumber);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // no likes shows an empty text
            if(momentReceivedLikeNumberLe0) {
                    momentReceivedLikeNumberText = ("");
            }
            else {
                    momentReceivedLikeNumberText = (momentReceivedLikeNumberString);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is written on each pass, including those whose source value did not
            // change.
            this.imageList.setVisibility(momentAlbumSizeInt0Boolean01Boolean);
            // ImageLoader receives the avatar URL, which may be null, along with the
            // ic_def_round_image drawable loaded from the avatar's own context.
            ImageLoader.load(this.avatar, momentUserAvatarUrl, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.ic_def_round_image), null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, momentUserCityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, momentContentJavaLangObjectNull);
            // The visibility of the content and distance texts is computed inline here rather than
            // in the block above; each is hidden only for a non-null empty string.
            this.contentText.setVisibility(momentContentIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdOnText, momentCreated_onF);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, momentDstFJavaLangObjectNullJavaLangString);
            this.distanceText.setVisibility(momentDstFIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
            this.certIcon.setVisibility(momentUserCertLevelEq2ViewVISIBLEViewGONE);
            this.vipIcon.setVisibility(momentUserVipLevelGt0Int0Boolean01Boolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeNumberText, momentReceivedLikeNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, momentUserUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
