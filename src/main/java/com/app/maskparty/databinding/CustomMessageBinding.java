/*
 * Shows a message row whose root is hidden unless the bound V2TIMMessage carries a custom element,
 * and whose time text shows the message timestamp formatted by DateUtils. setMessage stores the
 * message, sets dirty bit 0x1 and requests a rebind; executeBindings later takes and clears the
 * dirty bits under the lock, reads the message once and writes the root visibility and the time
 * text.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.widget2.DateUtils;
import com.tencent.imsdk.v2.V2TIMMessage;

public class CustomMessageBinding extends MessageBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 2 is found by view ID; slot 0 is the root and slot 1, the time text, has no ID
        // entry here, and both have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.customMessage, 2);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: message, 0x2: invalidate all
    private  long mDirtyFlags = -1L;

    public CustomMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for invalidate all; executeBindings tests the mask 0x3, so either
            // this bit or the message bit 0x1 triggers a recompute of both outputs.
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
    public void setMessage(V2TIMMessage message) {
        // Storing the message does not touch any view; the dirty bit plus requestRebind schedule
        // executeBindings to read mMessage later, so several quick setMessage calls can end in one
        // pass that reads the last message.
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A message id goes through setMessage so the dirty bit and rebind request are applied; a
        // value of another type makes the cast throw ClassCastException, and any other id returns
        // false without storing anything.
        if (com.app.maskparty.BR.message == variableId) {
            setMessage((V2TIMMessage) variable);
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
            // Snapshot and clear happen in one locked step, so a setMessage arriving during this
            // pass sets its bit in the cleared field and gets its own later rebind instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        V2TIMMessage message = mMessage;
        java.lang.String messageTimeText = null;
        java.lang.Object messageCustomElem = null;
        boolean messageCustomElemNotNull = false;
        int messageCustomElemNotNullViewVISIBLEViewGONE = 0;
        long messageTimestamp = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message the timestamp stays 0 and the custom element stays null, so
                // the root becomes GONE and the time text shows whatever DateUtils returns for 0.
                if (message != null) {
                    // read message.timestamp
                    messageTimestamp = message.getTimestamp();
                    // read message.customElem
                    messageCustomElem = message.getCustomElem();
                }


                // read DateUtils.formatMessageTime(message.timestamp)
                messageTimeText = DateUtils.formatMessageTime(messageTimestamp);


                // read message.customElem != null
                messageCustomElemNotNull = (messageCustomElem) != (null);
            // Records in the local copy which outcome the null check had; the view writes below
            // use the precomputed visibility int.
            if((dirtyFlags & 0x3L) != 0) {
                if(messageCustomElemNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read (message.customElem != null) ? View.VISIBLE : View.GONE
            messageCustomElemNotNullViewVISIBLEViewGONE = ((messageCustomElemNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a message with a custom element gives View.VISIBLE for the root; one without
        // gives View.GONE, hiding the whole row.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility((messageCustomElemNotNullViewVISIBLEViewGONE));
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, messageTimeText);
        }
    }
}
