/*
 * Binds a form layout to a UserProfileModel. Seven ObservableFields of the model feed an avatar
 * image, two EditTexts and four TextViews, and two inverse listeners write typed text back into
 * the description and username fields. setViewModel observes the model in slot 4, and each pass
 * re-registers the model's current fields in the other slots. A change on a slot sets its dirty
 * bit through onFieldChange. executeBindings then re-reads only the fields whose own bit, the
 * model bit 0x10 or the full-invalidate bit 0x100 is set.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.maskparty.R;
import com.app.maskparty.image.ImageLoader;
import com.app.maskparty.viewmodel.UserProfileModel;

public class PhotoJobBindingImpl extends RecyclerFormBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 8–12 for views without expressions. Slots 0–7 come from binding tags, and
     * the 13 passed to mapBindings is the total slot count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.job_list, 8);
        sViewsWithIds.put(R.id.tv, 9);
        sViewsWithIds.put(R.id.photo_count, 10);
        sViewsWithIds.put(R.id.image_list, 11);
        sViewsWithIds.put(R.id.btn_next, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private InverseBindingListener firstInputAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.get()
            String description = TextViewBindingAdapter.getTextString(firstInput);
            UserProfileModel userInfoModel = viewModel;
            // userInfoModel.getDescription()
            ObservableField<String> descriptionObsUserInfoModel = null;
            // userInfoModel != null
            boolean userInfoModelJavaLangObjectNull = false;
            // userInfoModel.getDescription() != null
            boolean userInfoModelDescriptionJavaLangObjectNull = false;
            userInfoModelJavaLangObjectNull = (userInfoModel) != (null);
            if (userInfoModelJavaLangObjectNull) {



                descriptionObsUserInfoModel = userInfoModel.getDescription();

                userInfoModelDescriptionJavaLangObjectNull = (descriptionObsUserInfoModel) != (null);
                if (userInfoModelDescriptionJavaLangObjectNull) {



                    // Setting the field notifies slot 1, which sets bit 0x2 and schedules a pass
                    // that writes the same text back to firstInput.
                    descriptionObsUserInfoModel.set( description);
                }
            }
        }
    };




    /**
     * Same pattern for secondInput and viewModel.getUsername(). That field is observed in slot 7,
     * so each keystroke sets bit 0x80 and re-runs the 0x190 block that writes secondInput.
     */
    private InverseBindingListener secondInputAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username2.get()
            String userName = TextViewBindingAdapter.getTextString(secondInput);
            UserProfileModel userInfoModel = viewModel;
            // userInfoModel.getUsername()
            ObservableField<String> usernameObsUserInfoModel = null;
            // userInfoModel != null
            boolean userInfoModelJavaLangObjectNull = false;
            // userInfoModel.getUsername() != null
            boolean userInfoModelUsernameJavaLangObjectNull = false;
            userInfoModelJavaLangObjectNull = (userInfoModel) != (null);
            if (userInfoModelJavaLangObjectNull) {



                usernameObsUserInfoModel = userInfoModel.getUsername();

                userInfoModelUsernameJavaLangObjectNull = (usernameObsUserInfoModel) != (null);
                if (userInfoModelUsernameJavaLangObjectNull) {



                    usernameObsUserInfoModel.set( userName);
                }
            }
        }
    };

    /**
     * The bits are 0x1 weight, 0x2 description, 0x4 avatarUrl, 0x8 birthday, 0x10 the model
     * itself, 0x20 height, 0x40 job, 0x80 username and 0x100 full invalidate. The initial -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public PhotoJobBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                               @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 13, sIncludes, sViewsWithIds));
    }
    private PhotoJobBindingImpl(DataBindingComponent _bindingComponent, View _root,
                                Object[] _bindings) {
        // localFieldCount 8 reserves observable slots 0–7 for updateRegistration. The slot casts
        // must follow RecyclerFormBaseBinding's constructor parameter order.
        super(_bindingComponent, _root, 8
                , (android.widget.Button) _bindings[12]
                , (android.widget.EditText) _bindings[7]
                , (android.widget.EditText) _bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) _bindings[11]
                , (com.app.maskparty.ui.view.SquareImageView) _bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) _bindings[8]
                , (android.widget.TextView) _bindings[10]
                , (android.widget.TextView) _bindings[9]
                , (android.widget.TextView) _bindings[3]
                , (android.widget.TextView) _bindings[4]
                , (android.widget.TextView) _bindings[6]
                , (android.widget.TextView) _bindings[5]
        );
        // The tagged views are cleared of their binding tags after mapping. setRootTag then stores
        // this binding on the root.
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) _bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.dateView.setTag(null);
        this.countView.setTag(null);
        setRootTag(_root);
        // The first pass runs with bit 0x100 only, which both fills every view and attaches the
        // two text watchers.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // It assigns instead of ORing, because 0x100 alone is part of every mask in
            // executeBindings.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handlers are picked by slot, not by name. Slot 1 holds description and slot 7 holds
        // username, so onChangeViewModelUsername and onChangeViewModelShowDescription set 0x2 and
        // 0x80, the bits that guard those two fields' blocks.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWeight2(((ObservableField<Integer>) object), fieldId);
            case 1 :
                return onChangeViewModelUsername((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvatarUrl((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelBirthday((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.app.maskparty.viewmodel.UserProfileModel) object, fieldId);
            case 5 :
                return onChangeViewModelHeight2((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelJob3((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelShowDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWeight2(ObservableField<Integer> ViewModelWeight2, int fieldId) {
        // Only fieldId 0, the id an ObservableField reports from set(), marks the field dirty.
        // Returning true makes ViewDataBinding request a rebind, while other ids return false and
        // schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(ObservableField<String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(ObservableField<String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthday(ObservableField<String> ViewModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the model itself. A notification with fieldId 0 sets 0x10, which re-reads all
     * seven fields; any other property id returns false and changes nothing.
     */
    private boolean onChangeViewModel(com.app.maskparty.viewmodel.UserProfileModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeight2(ObservableField<Integer> ViewModelHeight2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJob3(ObservableField<String> ViewModelJob3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDescription(ObservableField<String> ViewModelShowDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.app.maskparty.viewmodel.UserProfileModel ViewModel) {
        // Registering in slot 4 moves the observer from any previous model to this one, and
        // passing null drops the observation.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every field block's mask, so the next pass re-reads and re-registers all
            // seven fields from the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.app.maskparty.BR.viewModel == variableId) {
            setViewModel((com.app.maskparty.viewmodel.UserProfileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A field change during this pass
        // sets its bit again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.maskparty.viewmodel.UserProfileModel viewModel = this.viewModel;
        ObservableField<Integer> weight2 = null;
        java.lang.Integer viewModelWeightGet = null;
        java.lang.String stringValueOfViewModelWeightGet = null;
        java.lang.String stringValueOfViewModelWeightGetKg = null;
        ObservableField<String> description = null;
        java.lang.String viewModelDescriptionGet = null;
        ObservableField<String> avatarUrl = null;
        java.lang.String viewModelAvatarUrlGet = null;
        ObservableField<String> birthday = null;
        java.lang.String viewModelBirthdayGet = null;
        ObservableField<Integer> height2 = null;
        java.lang.Integer viewModelHeightGet = null;
        java.lang.String stringValueOfViewModelHeightGet = null;
        java.lang.String stringValueOfViewModelHeightGetCm = null;
        ObservableField<String> job3 = null;
        java.lang.String viewModelJobGet = null;
        ObservableField<String> username2 = null;
        java.lang.String viewModelUsernameGet = null;
        // 0x1ff covers every bit, and each inner mask is one field bit plus 0x10 and 0x100. For
        // example, a birthday change (0x8) passes only 0x118 and leaves the other views untouched.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x111L) != 0) {

                    // weight2 is read through getWeight(). Slot 0 is re-registered on each pass,
                    // so a replaced field object moves the observer, and a null field unregisters
                    // it.
                    if (viewModel != null) {
                        // read viewModel.weight2
                        weight2 = viewModel.getWeight();
                    }
                    updateRegistration(0, weight2);


                    // viewModel.weight2 != null
                    boolean viewModelWeight2JavaLangObjectNull = false;


                    viewModelWeight2JavaLangObjectNull = (weight2) != (null);
                    if (viewModelWeight2JavaLangObjectNull) {


                        // read viewModel.weight2.get()
                        viewModelWeightGet = weight2.get();
                    }
                    stringValueOfViewModelWeightGet = String.valueOf(viewModelWeightGet);


                    // The weight reaches countView as its String.valueOf plus "kg", so 70 becomes
                    // "70kg".
                    stringValueOfViewModelWeightGetKg = (stringValueOfViewModelWeightGet) + ("kg");
            }
            if ((dirtyFlags & 0x112L) != 0) {

                    // read viewModel.description
                    if (viewModel != null) {
                        description = viewModel.getDescription();
                    }
                    // Slot 1 holds the description field, which firstInputAndroidTextAttrChanged also writes.
                    // TextViewBindingAdapter.setText skips unchanged text, so this round trip does
                    // not rewrite firstInput.
                    updateRegistration(1, description);


                    if (description != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = description.get();
                    }
            }
            if ((dirtyFlags & 0x114L) != 0) {

                    // read viewModel.avatarUrl
                    if (viewModel != null) {
                        avatarUrl = viewModel.getAvatarUrl();
                    }


                    updateRegistration(2, avatarUrl);


                    if (avatarUrl != null) {
                        // read viewModel.avatarUrl.get()
                        viewModelAvatarUrlGet = avatarUrl.get();
                    }
            }
            if ((dirtyFlags & 0x118L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.birthday
                        birthday = viewModel.getBirthday();
                    }
                    updateRegistration(3, birthday);


                    if (birthday != null) {
                        // read viewModel.birthday.get()
                        viewModelBirthdayGet = birthday.get();
                    }
            }
            if ((dirtyFlags & 0x130L) != 0) {



                if (viewModel != null) {
                    // read viewModel.height2
                    height2 = viewModel.getHeight();
                }
                updateRegistration(5, height2);


                // viewModel.height2 != null
                boolean viewModelHeight2JavaLangObjectNull = false;



                viewModelHeight2JavaLangObjectNull = (height2) != (null);
                if (viewModelHeight2JavaLangObjectNull) {


                    // read viewModel.height2.get()
                    viewModelHeightGet = height2.get();
                }
                stringValueOfViewModelHeightGet = String.valueOf(viewModelHeightGet);


                // The height gets "cm" appended, so 170 becomes "170cm".
                stringValueOfViewModelHeightGetCm = (stringValueOfViewModelHeightGet) + ("cm");
            }
            if ((dirtyFlags & 0x150L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.job3
                        job3 = viewModel.getJob();
                    }
                    updateRegistration(6, job3);


                    if (job3 != null) {
                        // read viewModel.job3.get()
                        viewModelJobGet = job3.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    // read viewModel.username2
                    if (viewModel != null) {
                        username2 = viewModel.getUsername();
                    }
                    updateRegistration(7, username2);


                    if (username2 != null) {
                        // read viewModel.username2.get()
                        viewModelUsernameGet = username2.get();
                    }
            }
        }
        // Writes the description into firstInput; together with firstInputAndroidTextAttrChanged
        // this forms the two-way link for that field.
        if ((dirtyFlags & 0x112L) != 0) {

            TextViewBindingAdapter.setText(this.firstInput, viewModelDescriptionGet);

        }
        // Watchers are attached when bit 0x100 is set, which the constructor's invalidateAll
        // guarantees for the first pass. Both listeners read this.viewModel at call time, so a
        // later setViewModel needs no re-attachment.
        if ((dirtyFlags & 0x100L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null
                    , null, firstInputAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null
                    , null, secondInputAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.secondInput, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            ImageLoader.load(this.avatarView, viewModelAvatarUrlGet, true, null, null, null, null);
        }
        // The remaining fields map birthday to subtitleView, height to timeView, job to dateView
        // and weight to countView. Each write is guarded by the same mask as the block that read
        // the field.
        if ((dirtyFlags & 0x118L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelBirthdayGet);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            TextViewBindingAdapter.setText(this.timeView, stringValueOfViewModelHeightGetCm);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            TextViewBindingAdapter.setText(this.dateView, viewModelJobGet);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.countView, stringValueOfViewModelWeightGetKg);
        }
    }

}
