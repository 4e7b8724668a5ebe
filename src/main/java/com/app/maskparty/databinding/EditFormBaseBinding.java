/*
 * Declares the views of a form with two text inputs, an avatar and a status text, plus a protected
 * UserProfileModel that subclasses bind against. The constructor stores the views a subclass
 * passes in; ivAvatar becomes avatarView and left becomes statusView.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.maskparty.ui.view.SquareImageView;
import com.app.maskparty.viewmodel.UserProfileModel;

public abstract class EditFormBaseBinding extends androidx.databinding.ViewDataBinding {

    protected EditFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSave, EditText firstInput, EditText secondInput, SquareImageView ivAvatar, TextView left
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.firstInput = firstInput;
            this.secondInput = secondInput;
            this.avatarView = ivAvatar;
            this.statusView = left;
    }


    // variables
    protected UserProfileModel viewModel;

    // views
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final SquareImageView avatarView;
    @NonNull
    public final TextView statusView;
}
