/*
 * Holds the avatar image and tip text views of one inflated layout as public fields, so callers
 * can reach them directly; a subclass finds the views and hands them to the protected constructor.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.ui.view.SquareImageView;

public abstract class AvatarTipBinding extends ViewDataBinding {
    @NonNull
    public final SquareImageView ivAvatar;
    @NonNull
    public final TextView tip;
    protected AvatarTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNext, SquareImageView ivAvatar, TextView tip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tip = tip;
    }
}
