/*
 * Binds one conversation list row from a ConversationEntity and a ConversationViewModel. Either
 * setter stores its variable, sets a dirty bit and asks for a rebind. executeBindings then reads
 * the name, avatar URL and last message time from the entity and the preview text from the view
 * model. Every bind pass writes the avatar, name, time and message views together. The verify icon
 * and unread views are never written here, so they keep what the layout or caller gives them.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.BR;
import com.app.maskparty.R;
import com.app.maskparty.entity.ConversationEntity;
import com.app.maskparty.image.ImageLoader;
import com.app.maskparty.viewmodel.ConversationViewModel;
import com.app.maskparty.widget2.DateUtils;

/**
 * One row of the conversation list: the peer's avatar and name, the last message and its time, the
 * unread badge and the official-account mark.
 */
public class ItemConversationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views at 4–6 are found by id only. 1–3 are tagged views and 0 is the root, giving the 7
        // passed to mapBindings.
        sViewsWithIds.put(R.id.iv_verify, 4);
        sViewsWithIds.put(R.id.message, 5);
        sViewsWithIds.put(R.id.unRead, 6);
    }
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView userName;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.ImageView verifyIcon;
    @NonNull
    public final android.widget.TextView message;
    @NonNull
    public final android.widget.TextView unRead;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Used by executeBindings only for the preview text, so a null view model leaves the message
     * view empty.
     */
    @Bindable
    protected ConversationViewModel mViewModel;
    @Bindable
    protected ConversationEntity mConversation;

    public ItemConversationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemConversationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so edits inside a bound
        // entity show only after a setter or invalidateAll.
        super(bindingComponent, root, 0);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.userName = (android.widget.TextView) bindings[2];
        this.userName.setTag(null);
        this.time = (android.widget.TextView) bindings[3];
        this.time.setTag(null);
        this.verifyIcon = (android.widget.ImageView) bindings[4];
        this.message = (android.widget.TextView) bindings[5];
        this.unRead = (android.widget.TextView) bindings[6];
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the first pass rewrites every bound view even
                // with neither variable set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel or conversation returns false and leaves both variables as
        // they were.
        if (BR.viewModel == variableId) {
            setViewModel((ConversationViewModel) variable);
        }
        else if (BR.conversation == variableId) {
            setConversation((ConversationEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ConversationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 also triggers the full write, so setting only the view model refreshes the
            // preview for the current conversation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ConversationViewModel getViewModel() {
        return mViewModel;
    }

    public void setConversation(@Nullable ConversationEntity Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.conversation);
        super.requestRebind();
    }

    @Nullable
    public ConversationEntity getConversation() {
        return mConversation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock, so a setter called during binding schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationEntity conversation = this.mConversation;
        ConversationViewModel viewModel = this.mViewModel;
        java.lang.String conversationShowName = null;
        java.lang.String conversationFaceUrl = null;
        java.lang.String lastMessageTime = null;
        java.lang.String lastMessagePreview = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // With a null conversation all strings stay null. The name, time and message views are
            // cleared, and the avatar gets a null URL with the placeholder.
            if (conversation != null) {
                // read conversation.showName
                conversationShowName = conversation.getShowName();
                // read conversation.faceUrl
                conversationFaceUrl = conversation.getFaceUrl();
                // A conversation with no last message leaves the time text null.
                if (conversation.getLastMessage() != null) {
                    // read DateUtils.formatMessageTime(conversation.lastMessage.timestamp)
                    lastMessageTime = DateUtils.formatMessageTime(conversation.getLastMessage().getTimestamp());
                }
                // The preview needs both variables. A conversation without a view model gets an
                // empty message view.
                if (viewModel != null) {
                    // read viewModel.getLastMessagePreview(conversation)
                    lastMessagePreview = viewModel.getLastMessagePreview(conversation);
                }
            }
            // The round placeholder drawable is looked up from the avatar's context on every pass.
            ImageLoader.load(this.avatar, conversationFaceUrl, java.lang.Boolean.TRUE,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.ic_def_round_image), null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, conversationShowName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, lastMessageTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, lastMessagePreview);
        }
    }
    // 0x1: viewModel, 0x2: conversation, 0x4: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
