/*
 * Declares the fifteen views of a chat message layout as public final fields, so callers reach
 * each view directly once a subclass has built the binding. It holds no bindable variables. The
 * constructor passes the binding component, root and local field count up to ViewDataBinding, then
 * stores each view argument in the field of the same name.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChatMessageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.ImageView imageMessage;
    @NonNull
    public final android.widget.ImageView itemMap;
    @NonNull
    public final android.widget.ImageView playVideo;
    /**
     * Filled from the view with id ivSendError by ChatMessageBindingImpl.
     */
    @NonNull
    public final android.widget.ImageView sendError;
    @NonNull
    public final android.widget.LinearLayout messageContainer;
    @NonNull
    public final android.widget.TextView revokeMessage;
    /**
     * A LinearLayout, filled from the view with id rl_location.
     */
    @NonNull
    public final android.widget.LinearLayout locationContainer;
    @NonNull
    public final android.widget.ProgressBar sendingProgress;
    @NonNull
    public final android.widget.TextView textMessage;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView location;
    @NonNull
    public final android.widget.TextView locationSub;
    /**
     * Filled from the view with id tvMsgState, so the field and the id names differ.
     */
    @NonNull
    public final android.widget.TextView msgState;
    @NonNull
    public final android.widget.TextView videoDuration;

    /**
     * Arguments are matched by position only. ChatMessageBindingImpl passes its bindings slots in
     * a different order from their indices, so this parameter order and that call must change
     * together.
     */
    protected ChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatar
        , android.widget.ImageView imageMessage
        , android.widget.ImageView itemMap
        , android.widget.ImageView playVideo
        , android.widget.ImageView sendError
        , android.widget.LinearLayout messageContainer
        , android.widget.TextView revokeMessage
        , android.widget.LinearLayout locationContainer
        , android.widget.ProgressBar sendingProgress
        , android.widget.TextView textMessage
        , android.widget.TextView time
        , android.widget.TextView location
        , android.widget.TextView locationSub
        , android.widget.TextView msgState
        , android.widget.TextView videoDuration
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.imageMessage = imageMessage;
        this.itemMap = itemMap;
        this.playVideo = playVideo;
        this.sendError = sendError;
        this.messageContainer = messageContainer;
        this.revokeMessage = revokeMessage;
        this.locationContainer = locationContainer;
        this.sendingProgress = sendingProgress;
        this.textMessage = textMessage;
        this.time = time;
        this.location = location;
        this.locationSub = locationSub;
        this.msgState = msgState;
        this.videoDuration = videoDuration;
    }

}
