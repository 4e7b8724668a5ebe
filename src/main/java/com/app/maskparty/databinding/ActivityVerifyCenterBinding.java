/*
 * Binds a ProfileViewModel to the profile form: five observable fields of the view model fill two
 * EditTexts and three TextViews, and the two EditTexts write typed text back. setViewModel,
 * onFieldChange and invalidateAll set dirty bits. executeBindings consumes them: it re-reads the
 * view model, re-registers its fields and refreshes all five texts. Text watchers are attached
 * only on a full invalidation.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.BR;
import com.app.maskparty.R;
import com.app.maskparty.viewmodel.ProfileViewModel;

/**
 * The supplementary profile form: WeChat id and description edit two-way, height, weight and job
 * show what the pickers and tags chose.
 */
public class ActivityVerifyCenterBinding extends FilterDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // rv_list and btn_next are matched by id into slots 5 and 7; mapBindings fills slots 1 to
        // 4 and 6 from the views' binding tags.
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.btn_next, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ActivityVerifyCenterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and seven child views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityVerifyCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves one observable registration for each view model field,
        // ids 0 to 4 as used by updateRegistration.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.etContent.setTag(null);
        this.etName.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvTitle.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone drives both branches of executeBindings: it lies inside the 0x7f mask
                // and also triggers the text watcher setup.
                mDirtyFlags = 0x40L;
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
        // Only BR.viewModel (12) is accepted. Any other id, for example BR.user (11), returns
        // false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        // Storing the model and setting 0x20 makes the next executeBindings re-read all five
        // fields from it. notifyPropertyChanged tells listeners on this binding that viewModel
        // changed.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 4 are the view model's wechat, description, height, weight and job.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 5) {
            synchronized(this) {
                    // Example: a change to height, local field 2, sets 1L << 2 = 0x4, which falls
                    // inside the 0x7f mask.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock, so a change that arrives during the
            // update marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelWechat = null;
        ObservableField<java.lang.String> viewModelDescription = null;
        ObservableField<java.lang.Integer> viewModelHeight = null;
        ObservableField<java.lang.Integer> viewModelWeight = null;
        ObservableField<java.lang.String> viewModelJob = null;

        // 0x7f covers bits 0x1 through 0x40, so a field change, a new view model or a full
        // invalidation each refresh all five texts together.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (viewModel != null) {
                viewModelWechat = viewModel.getWechat();
                viewModelDescription = viewModel.getDescription();
                viewModelHeight = viewModel.getHeight();
                viewModelWeight = viewModel.getWeight();
                viewModelJob = viewModel.getJob();
            }
            // Registration runs even when the fields are null, which drops the listener on a
            // previous model's field. A non-null field then reports its changes through
            // onFieldChange under the same id.
            updateRegistration(0, viewModelWechat);
            updateRegistration(1, viewModelDescription);
            updateRegistration(2, viewModelHeight);
            updateRegistration(3, viewModelWeight);
            updateRegistration(4, viewModelJob);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelWechat == null ? null : viewModelWechat.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelDescription == null ? null : viewModelDescription.get());
            // Height and weight get unit suffixes: a height of 170 shows as 170cm and a weight of
            // 55 as 55kg. With no model, all five texts are set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelHeight == null ? null : viewModelHeight.get() + "cm");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, viewModelWeight == null ? null : viewModelWeight.get() + "kg");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirm, viewModelJob == null ? null : viewModelJob.get());
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // These watchers feed the inverse listeners below. They are set only when 0x40 is
            // dirty, not on each field change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, null, null, null, etNameAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, null, null, null, etContentAttrChanged);
        }
    }

    /** Writes the typed WeChat id back into viewModel.wechat. */
    private InverseBindingListener etNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view model is read when the listener fires, so text goes into whichever model is
            // bound at that moment; with no model the typed text is dropped.
            ProfileViewModel viewModel = ActivityVerifyCenterBinding.this.viewModel;
            if (viewModel != null) {
                // Setting wechat notifies its registration, so onFieldChange marks 0x1 and a
                // rebind follows.
                viewModel.getWechat().set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName));
            }
        }
    };

    /** Writes the typed description back into viewModel.description. */
    private InverseBindingListener etContentAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            ProfileViewModel viewModel = ActivityVerifyCenterBinding.this.viewModel;
            if (viewModel != null) {
                // Same path as wechat, with description under local field 1 and dirty bit 0x2.
                viewModel.getDescription().set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent));
            }
        }
    };
    // 0x1 to 0x10: the observable fields, 0x20: viewModel, 0x40: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
