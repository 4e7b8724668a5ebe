/*
 * Binds a chat input layout to a ConversationViewModel in both directions. executeBindings copies
 * the LiveData from getInputMessage() into inputEdit, and textAttrChanged copies each edit back
 * into that same LiveData. setViewModel and LiveData notifications routed through onFieldChange
 * only set bits in pendingFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock and uses them to decide what to refresh. Bit 0x1 means the LiveData
 * value changed, 0x2 means a new view model, and 0x4 means a full rebind, which also attaches the
 * text watcher.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.app.maskparty.R;

public class ChatInputBinding extends ConversationBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the binding array. Slots 0 and 1 (keyboardLayout and
     * inputEdit) are found through binding tags instead, which gives 13 slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chat_warning, 2);
        sViewsWithIds.put(R.id.layoutUnLock, 3);
        sViewsWithIds.put(R.id.btn_unlock, 4);
        sViewsWithIds.put(R.id.hidden_wx, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        sViewsWithIds.put(R.id.btn_emoji, 8);
        sViewsWithIds.put(R.id.btn_add, 9);
        sViewsWithIds.put(R.id.btn_send, 10);
        sViewsWithIds.put(R.id.more_groups, 11);
        sViewsWithIds.put(R.id.headerLayout, 12);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x4.
     */
    private long pendingFlags = -1L;
    public ChatInputBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ChatInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText) bindings[1]
            , (com.app.maskparty.ui.view.KeyboardLinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // mapBindings has already resolved these views from their binding tags, so the tags are
        // cleared.
        this.inputEdit.setTag(null);
        this.keyboardLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills inputEdit and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask executeBindings tests contains 0x4, so any
                // earlier bits add nothing to a full rebind.
                pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.app.maskparty.viewmodel.ConversationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass call getInputMessage() on the new model and re-register
            // its LiveData.
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, and executeBindings makes its registration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        // fieldId 0 is the whole-value change id that LiveData registrations report. Any other id
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and nothing is
        // stored.
        if (com.app.maskparty.BR.viewModel == variableId) {
            setViewModel((com.app.maskparty.viewmodel.ConversationViewModel) variable);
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
            // Taking and clearing the flags in one locked step means a change arriving during this
            // pass sets fresh bits and gets a pass of its own.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelText = null;
        java.lang.String viewModelTextGetValue = null;
        com.app.maskparty.viewmodel.ConversationViewModel viewModel = this.viewModel;

        // Any of the three bits re-reads the text. For example, after setViewModel dirtyFlags is
        // 0x2: 0x2 & 0x7 is nonzero, so the text is refreshed, but 0x2 & 0x4 is zero, so the
        // watcher is not attached again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelText = viewModel.getInputMessage();
                }
                // Called even with null. This replaces whatever slot 0 observed before, so an old
                // model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.keyword.getValue()
                    viewModelTextGetValue = viewModelText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, null LiveData or null value passes null here.
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // That breaks the loop in which a typed character is written to the LiveData, which
            // then notifies this binding and triggers a rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelTextGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the full-rebind bit attaches the listener; later passes keep the watcher
            // already set.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textAttrChanged);
        }
    }
    /**
     * Runs on each edit of inputEdit. If the view model or its keyword is null, the typed text
     * is dropped.
     */
    private InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the typed text back into viewModel.keyword
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.keyword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelText = null;
            // viewModel.keyword != null
            boolean viewModelTextJavaLangObjectNull = false;
            // viewModel
            com.app.maskparty.viewmodel.ConversationViewModel viewModel = ChatInputBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelText = viewModel.getInputMessage();

                viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which is where text-change
                    // callbacks arrive.
                    viewModelText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
