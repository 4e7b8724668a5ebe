/*
 * Holds the views of one moment entry as public fields, together with the bound MomentEntity. The
 * views are the author avatar, name, badges, city, distance, time, text, like count, image list
 * and action buttons. A subclass finds the views and passes them to the protected constructor.
 * Callers use setMoment to supply the entity whose values that subclass writes into these views.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.entity.MomentEntity;

public abstract class MomentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageButton chatButton;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView createdOnText;
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final ImageView certIcon;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final TextView likeNumberText;
    @NonNull
    public final TextView usernameText;
    @Bindable
    protected MomentEntity moment;
    protected MomentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView imageList, ImageView avatar, ImageButton chatButton
        , TextView cityText, TextView contentText, TextView createdOnText
        , ImageButton deleteButton, TextView distanceText, ImageView imageCert
        , ImageView imageVip, TextView likeNumberText, TextView usernameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageList = imageList;
        this.avatar = avatar;
        this.chatButton = chatButton;
        this.cityText = cityText;
        this.contentText = contentText;
        this.createdOnText = createdOnText;
        this.deleteButton = deleteButton;
        this.distanceText = distanceText;
        // The imageCert and imageVip parameters are stored in certIcon and vipIcon; callers
        // passing views must keep this parameter order.
        this.certIcon = imageCert;
        this.vipIcon = imageVip;
        this.likeNumberText = likeNumberText;
        this.usernameText = usernameText;
    }
    public abstract void setMoment(@Nullable MomentEntity moment);
}
