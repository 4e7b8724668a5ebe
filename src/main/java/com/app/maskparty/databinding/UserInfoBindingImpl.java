/*
 * Fills a user profile card from a UserEntity. setUser, or setVariable with the user id, stores
 * the entity and sets dirty bit 0x1, while invalidateAll sets 0x2. executeBindings takes both bits
 * under the lock, reads the user's fields, turns them into strings and writes them into seven text
 * views of UserInfoBinding. The synchronized mDirtyFlags field is the only state these calls
 * share, and requestRebind defers the writes to a later pass.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;

public class UserInfoBindingImpl extends UserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title and unlock layout are found by id into slots 8 and 9. mapBindings fills slots
        // 1 to 7 from view tags, and slot 0 is the CardView root.
        sViewsWithIds.put(R.id.baseInfoTitle, 8);
        sViewsWithIds.put(R.id.unlock_layout, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    public UserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so slot 8 goes
        // first and the ConstraintLayout from slot 9 is the eighth argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared on the seven tag-mapped text views and the root; the two id-found views
        // are left alone.
        this.nickText.setTag(null);
        this.signText.setTag(null);
        this.genderText.setTag(null);
        this.ageText.setTag(null);
        this.heightText.setTag(null);
        this.weightText.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.followText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 overwrites the all-ones initial value from the field initializer,
                // which runs after the super constructor. 0x2 sits in the 0x3 mask, so the next
                // pass rewrites every text.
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
    public void setUser(@Nullable UserEntity User) {
        // The new user is stored before the bit is raised so that the deferred pass sees it;
        // OR-ing keeps a pending 0x2 refresh.
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Ids other than the user's are rejected with false.
        if (com.app.maskparty.BR.user == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step lets a setUser that arrives mid-pass
        // raise a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNonNullWeightJavaLangObjectNull = null;
        java.lang.String userNonNullWeightJavaLangObjectNullJavaLangString = null;
        java.lang.String userWx = null;
        java.lang.String userNonNullHeightJavaLangObjectNull = null;
        java.lang.String userNonNullHeightJavaLangObjectNullJavaLangString = null;
        java.lang.String userNonNullDescJavaLangObjectNull = null;
        java.lang.String userNonNullCityJavaLangObjectNull = null;
        boolean userWxIsEmpty = false;
        com.app.maskparty.entity.UserEntity user = this.user;
        java.lang.String userNonNullJobJavaLangObjectNull = null;
        java.lang.String userNonNullJobJavaLangObjectNullJavaLangString = null;
        java.lang.String userNonNullDescJavaLangObjectNullJavaLangString = null;
        java.lang.String userNonNullCityJavaLangObjectNullJavaLangString = null;
        java.lang.String userNonNullJobJavaLangObjectNullJavaLangStringNonJobTextWeight = null;
        java.lang.String userNonNullHeightJavaLangObjectNullJavaLangStringNonHeightText = null;
        java.lang.String userNonNullDescJavaLangObjectNullJavaLangStringNonJobTextWeightJavaLangStringNonGenderText = null;
        java.lang.String userNonNullWeightJavaLangObjectNullJavaLangStringFollowText = null;
        java.lang.String userWxIsEmptyJavaLangString = null;
        java.lang.String userHiddenWx = null;
        java.lang.String userWxIsEmptyUserHiddenWxUserWx = null;

        // Either 0x1 or 0x2 recomputes every text; there is no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves all six strings null.
                if (user != null) {
                    // read user.nonNullWeight
                    userNonNullWeightJavaLangObjectNull = user.getNonNullWeight();
                    // read user.wx
                    userWx = user.getWx();
                    // read user.nonNullHeight
                    userNonNullHeightJavaLangObjectNull = user.getNonNullHeight();
                    // read user.nonNullJob
                    userNonNullJobJavaLangObjectNull = user.getNonNullJob();
                    // read user.nonNullDesc
                    userNonNullDescJavaLangObjectNull = user.getNonNullDesc();
                    // read user.nonNullCity
                    userNonNullCityJavaLangObjectNull = user.getNonNullCity();
                }


                // Prefixing with an empty string converts each value as String.valueOf does, so a
                // null becomes the text "null" rather than staying null.
                userNonNullWeightJavaLangObjectNullJavaLangString = ("") + (userNonNullWeightJavaLangObjectNull);

                userNonNullHeightJavaLangObjectNullJavaLangString = ("") + (userNonNullHeightJavaLangObjectNull);
                userNonNullJobJavaLangObjectNullJavaLangString = ("") + (userNonNullJobJavaLangObjectNull);
                userNonNullDescJavaLangObjectNullJavaLangString = ("") + (userNonNullDescJavaLangObjectNull);
                userNonNullCityJavaLangObjectNullJavaLangString = ("") + (userNonNullCityJavaLangObjectNull);
                // read user.wx.isEmpty()
                userWxIsEmpty = userWx != null ? userWx.isEmpty() : false;
            if((dirtyFlags & 0x3L) != 0) {
                // The empty case raises 0x8, which alone decides below whether hidden_wx is read;
                // 0x4, 0x10 and 0x20 record the other branches in the local copy.
                if(userWxIsEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // A second empty-string prefix on an already converted value leaves it unchanged:
                // for example, "abc" stays "abc" and "null" stays "null".
                userNonNullJobJavaLangObjectNullJavaLangStringNonJobTextWeight = ("") + (userNonNullJobJavaLangObjectNullJavaLangString);

                userNonNullHeightJavaLangObjectNullJavaLangStringNonHeightText = ("") + (userNonNullHeightJavaLangObjectNullJavaLangString);
                userNonNullDescJavaLangObjectNullJavaLangStringNonJobTextWeightJavaLangStringNonGenderText = ("") + (userNonNullDescJavaLangObjectNullJavaLangString);
                userNonNullWeightJavaLangObjectNullJavaLangStringFollowText = ("") + (userNonNullWeightJavaLangObjectNullJavaLangString);
                if (userWxIsEmpty) {
                    userWxIsEmptyJavaLangString = "";
                }
                else {
                    userWxIsEmptyJavaLangString = "";
                }
        }

        // hidden_wx is fetched only when wx is an empty string, so a user whose wx is "abc" never
        // triggers that getter.
        if ((dirtyFlags & 0x8L) != 0) {
        if (user != null) {
            // read user.hidden_wx
            userHiddenWx = user.getHidden_wx();
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the hidden wx is shown when wx is empty
            userWxIsEmptyUserHiddenWxUserWx = userWxIsEmpty ? userHiddenWx : userWx;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickText, userWxIsEmptyJavaLangString);
            // signText shows the city, genderText the description, ageText the height, heightText
            // the wx or hidden wx, weightText the job, and followText the weight.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signText, userNonNullCityJavaLangObjectNullJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, userNonNullDescJavaLangObjectNullJavaLangStringNonJobTextWeightJavaLangStringNonGenderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, userNonNullHeightJavaLangObjectNullJavaLangStringNonHeightText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightText, userWxIsEmptyUserHiddenWxUserWx);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightText, userNonNullJobJavaLangObjectNullJavaLangStringNonJobTextWeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followText, userNonNullWeightJavaLangObjectNullJavaLangStringFollowText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
