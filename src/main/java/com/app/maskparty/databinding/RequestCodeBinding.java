/*
 * Binds a request-code form to a UserProfileModel. The username ObservableField from getUsername()
 * fills secondInput, and every edit is written back to it through
 * secondInputandroidTextViewAttrChanged. The birthday field fills statusView one way only. Three
 * observed slots feed onFieldChange: slot 0 is the birthday field (bit 0x1), slot 1 the model
 * (0x2) and slot 2 the username field (0x4), while bit 0x8 is a full rebind. executeBindings takes
 * and clears those bits under the lock and refreshes only the views whose inputs changed.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.app.maskparty.R;

public class RequestCodeBinding extends EditFormBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 3 to 5. The scroll root, secondInput and statusView are found by binding tag
     * in slots 0 to 2, which gives six slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.edRequestCode, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    // Inverse Binding Event Handlers
    private InverseBindingListener secondInputandroidTextViewAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the typed text back into viewModel.username2
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.username2 != null
            boolean viewModelJavaLangObjectNull1 = false;
            // viewModel.username2
            androidx.databinding.ObservableField<java.lang.String> viewModelUsername2 = null;
            // viewModel
            com.app.maskparty.viewmodel.UserProfileModel viewModel = RequestCodeBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A null model or a null field means the typed text is dropped without error.
            if (viewModelJavaLangObjectNull) {




                viewModelUsername2 = viewModel.getUsername();


                viewModelJavaLangObjectNull1 = (viewModelUsername2) != (null);
                if (viewModelJavaLangObjectNull1) {




                    // The change notification leads back to a rebind. That rebind's setText leaves
                    // secondInput alone when its text already matches, so typing does not loop.
                    viewModelUsername2.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    private long pendingFlags = -1L;
    public RequestCodeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RequestCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the three slots onFieldChange handles.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (com.app.maskparty.ui.view.SquareImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.secondInput.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks 0xb and 0xe, and it is the only bit that attaches
                // the text watcher.
                pendingFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.app.maskparty.viewmodel.UserProfileModel) object, fieldId);
            case 2 :
                return onChangeSecondText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstText(androidx.databinding.ObservableField<java.lang.String> FirstText, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableField reports. Other ids return
        // false and request nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.app.maskparty.viewmodel.UserProfileModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in both masks, so a model change refreshes both statusView and
                    // secondInput.
                    pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondText(androidx.databinding.ObservableField<java.lang.String> SecondText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is only in mask 0xe, so a username change refreshes secondInput
                    // alone.
                    pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            // Snapshot and clear happen in one locked step, so a change arriving mid-pass gets a
            // pass of its own.
            pendingFlags = 0;
        }
        java.lang.String viewModelSecondTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBirthday = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
        com.app.maskparty.viewmodel.UserProfileModel viewModel = this.viewModel;
        java.lang.String viewModelBirthdayGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8 | 0x2 | 0x1: a full rebind, a model change or a birthday change. For
            // example, a username edit sets only 0x4; 0x4 & 0xb is 0, so statusView keeps its
            // text.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.birthday
                        viewModelBirthday = viewModel.getBirthday();
                    }
                    // Registering null when the model is null removes any earlier birthday
                    // observer from slot 0.
                    updateRegistration(0, viewModelBirthday);


                    if (viewModelBirthday != null) {
                        // read viewModel.birthday.get()
                        viewModelBirthdayGet = viewModelBirthday.get();
                    }
            }
            // 0xe is 0x8 | 0x4 | 0x2: a full rebind, a model change or a username change.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.username2
                        viewModelSecondText = viewModel.getUsername();
                    }
                    updateRegistration(2, viewModelSecondText);


                    if (viewModelSecondText != null) {
                        // read viewModel.username2.get()
                        viewModelSecondTextGet = viewModelSecondText.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null model or field passes null, which empties secondInput.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, viewModelSecondTextGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only when 0x8 is set, which happens on the first pass and after each
            // invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondInputandroidTextViewAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // statusView shows the birthday text one way only; no listener writes it back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelBirthdayGet);
        }
    }
}
