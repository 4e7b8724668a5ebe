/*
 * Abstract binding for a user item layout. It exposes a recycler view, a title, a tag flexbox, an
 * avatar, name and info text views and a badge, plus a user and a flag variable that subclasses
 * bind through the two abstract setters.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.view.WrapperRecyclerView;

public abstract class ItemUserBinding extends ViewDataBinding {

    // views
    @NonNull
    public final WrapperRecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout tagsLayout;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView infoText;
    @NonNull
    public final android.widget.ImageView badge;
    // variables
    protected UserEntity user;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    protected Boolean flag;

    /**
     * Stores the recycler, title, tags, avatar, name, info and badge views in the public fields.
     * The root and local field count go to ViewDataBinding.
     */
    protected ItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView add
        , WrapperRecyclerView recyclerView
        , FrameLayout question
        , android.widget.TextView subtitle
        , android.widget.TextView titleText
        , com.google.android.flexbox.FlexboxLayout tagsLayout
        , android.widget.TextView count
        , android.widget.ImageView avatar
        , android.widget.TextView nameText
        , android.widget.TextView infoText
        , android.widget.ImageView badge
        , android.widget.TextView display
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.tagsLayout = tagsLayout;
        this.avatar = avatar;
        this.nameText = nameText;
        this.infoText = infoText;
        this.badge = badge;
    }
    /**
     * Subclasses take the user here. The annotation allows null.
     */
    public abstract void setUser(@Nullable UserEntity user);

    public abstract void setFlag(@Nullable Boolean flag);

}
