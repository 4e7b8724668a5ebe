/*
 * Declares the views of a chat list row. The row has a last-message block and a greeting block,
 * each with name, message, time and unread views, plus avatar and badge images. A subclass passes
 * every view in through the constructor, which keeps most of them in public final fields. No bound
 * variables are declared here.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ChatListItemBaseBinding extends androidx.databinding.ViewDataBinding {

    protected ChatListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarView, ImageView badgeView, ConstraintLayout clLast, ConstraintLayout clSayhi, ImageView ivVerify, ImageView ivVerifySayhi, LinearLayout layoutContent, TextView messageView, TextView messageSayhi, TextView timeView, TextView timeSayhi, TextView unreadView, TextView unReadSayhi, TextView userNameView, TextView userNameSayhi
    ) {
        // The local field count tells ViewDataBinding how many observable slots to allocate;
        // ChatListItemBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
            this.avatarView = avatarView;
            this.badgeView = badgeView;
            // Parameter names differ from field names: clLast becomes lastContainer and clSayhi
            // becomes sayHiContainer.
            this.lastContainer = clLast;
            this.sayHiContainer = clSayhi;
            this.contentLayout = layoutContent;
            this.messageView = messageView;
            // The greeting-block views are renamed the same way: messageSayhi, timeSayhi and
            // userNameSayhi get sayHi-prefixed field names.
            this.sayHiMessageView = messageSayhi;
            this.timeView = timeView;
            this.sayHiTimeView = timeSayhi;
            this.unreadView = unreadView;
            this.userNameView = userNameView;
            this.sayHiNameView = userNameSayhi;
    }


    // views
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final ConstraintLayout lastContainer;
    @NonNull
    public final ConstraintLayout sayHiContainer;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView sayHiMessageView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView sayHiTimeView;
    @NonNull
    public final TextView unreadView;
    @NonNull
    public final TextView userNameView;
    @NonNull
    public final TextView sayHiNameView;
}
