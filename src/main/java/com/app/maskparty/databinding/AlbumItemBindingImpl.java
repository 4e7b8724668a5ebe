/*
 * Binds one AlbumEntity to an album item view. setAlbum stores the entity, sets a dirty bit and
 * asks for a rebind. executeBindings later reads the entity's left_tip and url_type to set the two
 * icons' visibility and the name and count texts. The bitmask mDirtyFlags is shared, under the
 * object lock, by the setter, invalidateAll, hasPendingBindings and executeBindings.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.maskparty.R;
import com.app.maskparty.entity.AlbumEntity;

public class AlbumItemBindingImpl extends BaseAlbumItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
    }

    @NonNull
    private final FrameLayout root;

    /**
     * Bit 0x1 marks a changed album and bit 0x2 a full invalidation. The starting value -1 is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public AlbumItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setAlbum(@Nullable AlbumEntity value) {
        this.album = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.app.maskparty.BR.album == variableId) {
            setAlbum((AlbumEntity) variable);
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
            // The mask is copied and cleared in one locked step, so a setter that runs during the
            // rest of this pass leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String albumLeftTip = null;
        boolean albumIsLeftTipNull = false;
        AlbumEntity album = this.album;

        boolean albumIsUrlTypeVideo = false;
        java.lang.String powerTextValue = null;
        boolean albumIsUrlTypeImage = false;
        boolean albumIsUrlTypeFive = false;
        int albumUrlType = 0;
        int nameTextVisibility = 0;
        int leftIconVisibility = 0;
        int rightIconVisibility = 0;

        // The mask 0x3 covers both the album bit and the invalidation bit, so these blocks run
        // after either setAlbum or invalidateAll. A null album leaves albumLeftTip null and
        // albumUrlType 0.
        if ((dirtyFlags & 0x3L) != 0) {

            if (album != null) {
                // read album.leftTip
                albumLeftTip = album.getLeft_tip();
                // read album.urlType
                albumUrlType = album.getUrl_type();
            }

            // read album.leftTip == null
            albumIsLeftTipNull = (albumLeftTip) == (null);
            albumIsUrlTypeImage = (albumUrlType) == (2);
            albumIsUrlTypeVideo = (albumUrlType) == (3);
            if((dirtyFlags & 0x3L) != 0) {
                if(albumIsLeftTipNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(albumIsUrlTypeImage) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(albumIsUrlTypeVideo) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // read !album.leftTip.isEmpty()
            boolean albumHasLeftTip = (albumLeftTip != null ? albumLeftTip.length() : 0) != 0;
            powerTextValue = albumIsUrlTypeImage ? ("阅后即焚照片") : ("阅后即焚视频");
            if((dirtyFlags & 0x3L) != 0) {
                if(albumHasLeftTip) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            nameTextVisibility = albumHasLeftTip ? View.VISIBLE : View.GONE;
        }
        // 0x100 is set when the type is not 2, and 0x400 when it is not 3, so at least one of them
        // is set on each pass that read the album. For type 5 both are set, and albumIsUrlTypeFive
        // becomes true.
        if ((dirtyFlags & 0x500L) != 0) {
            albumIsUrlTypeFive = (albumUrlType) == (5);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (albumIsLeftTipNull) {
                // A null tip is shown as an empty string; nameTextVisibility already hides the
                // view in that case.
                albumLeftTip = "";
            }
            // type 5 shows both icons
            boolean rightIconShown = albumIsUrlTypeImage || albumIsUrlTypeFive;
            boolean leftIconShown = albumIsUrlTypeVideo || albumIsUrlTypeFive;
            dirtyFlags |= (rightIconShown)? 0x8L:0x4L ;
            dirtyFlags |= (leftIconShown)? 0x80L:0x40L ;
            // Example: type 2 shows only the right icon, type 3 only the left, type 5 both, and
            // any other type, such as 0 for a null album, neither.
            rightIconVisibility = rightIconShown ? View.VISIBLE : View.GONE;
            leftIconVisibility = leftIconShown ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftIcon.setVisibility(leftIconVisibility);
            this.rightIcon.setVisibility(rightIconVisibility);
            // Example: tip "abc" with type 3 gives a visible name text reading abc, the left icon
            // only, and the second caption. Only type 2 gets the first caption.
            TextViewBindingAdapter.setText(this.nameText, albumLeftTip);
            this.nameText.setVisibility(nameTextVisibility);
            TextViewBindingAdapter.setText(this.countText, powerTextValue);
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
            // Only the invalidation bit is set, which the 0x3 checks still catch. A pass without
            // any album therefore binds the null-album state.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    private AlbumItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.app.maskparty.ui.view.SquareImageView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so there are no observed fields and this never
        // triggers a rebind.
        return false;
    }
}
