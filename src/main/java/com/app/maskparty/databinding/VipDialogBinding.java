/*
 * Declares the views and three bindable variables of a VIP dialog: a user, a count and a limit.
 * The views are public final fields that the constructor sets once. The variables are protected,
 * so the subclass setters can store them before scheduling a rebind. The abstract setUser,
 * setCount and setLimit are how callers supply data.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.UserEntity;

public abstract class VipDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.TextView wxText;
    @NonNull
    public final android.widget.TextView tipText;
    @NonNull
    public final android.widget.TextView permissionText;
    @NonNull
    public final android.widget.TextView vipTipText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton unlockButton;
    // variables
    protected UserEntity user;
    /**
     * Both are boxed and may be null. The subclass shows a null count as the text null and treats
     * a null limit as 0.
     */
    protected Integer count;
    protected Integer limit;

    protected VipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatar
        , android.widget.ImageButton closeButton
        , android.widget.TextView wxText
        , android.widget.TextView tipText
        , android.widget.TextView permissionText
        , android.widget.TextView vipTipText
        , androidx.appcompat.widget.AppCompatButton cancelButton
        , androidx.appcompat.widget.AppCompatButton unlockButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.closeButton = closeButton;
        this.wxText = wxText;
        this.tipText = tipText;
        this.permissionText = permissionText;
        this.vipTipText = vipTipText;
        this.cancelButton = cancelButton;
        this.unlockButton = unlockButton;
    }
    /**
     * Implementations must mark their variable dirty, so the next pass rebinds the views that
     * depend on it.
     */
    public abstract void setUser(@Nullable UserEntity user);

    public abstract void setCount(@Nullable Integer count);

    public abstract void setLimit(@Nullable Integer limit);

}
