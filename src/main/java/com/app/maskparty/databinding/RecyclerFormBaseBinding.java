/*
 * Declares the views of a profile form with two text inputs, an avatar, two RecyclerViews and
 * several text labels, plus the UserProfileModel they show. Subclasses implement setViewModel to
 * store the model and schedule a rebind. The constructor stores most views under new names:
 * secondPickerView becomes titleView, top becomes subtitleView, topPickerView becomes timeView,
 * topTimeView becomes dateView and textView becomes countView.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.ui.view.SquareImageView;
import com.app.maskparty.viewmodel.UserProfileModel;

public abstract class RecyclerFormBaseBinding extends androidx.databinding.ViewDataBinding {

    protected RecyclerFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSave, EditText firstInput, EditText secondInput, RecyclerView listView, SquareImageView ivAvatar, RecyclerView listViewSecond, TextView secondPickerView, TextView secondTimeView, TextView top, TextView topPickerView, TextView topTimeView, TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.firstInput = firstInput;
            this.secondInput = secondInput;
            this.listView = listView;
            this.avatarView = ivAvatar;
            // listViewSecond becomes secondListView, just as ivAvatar became avatarView above.
            this.secondListView = listViewSecond;
            this.titleView = secondPickerView;
            this.subtitleView = top;
            this.timeView = topPickerView;
            this.dateView = topTimeView;
            this.countView = textView;
    }


    // variables
    protected UserProfileModel viewModel;

    // setters
    public abstract void setViewModel(@Nullable UserProfileModel ViewModel);

    // views
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final SquareImageView avatarView;
    @NonNull
    public final RecyclerView secondListView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView countView;
}
