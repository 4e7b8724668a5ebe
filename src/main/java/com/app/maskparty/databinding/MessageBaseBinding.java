/*
 * Declares the two text views of a message row and holds the V2TIMMessage variable in mMessage;
 * CustomMessageBinding's setMessage stores it there and schedules a rebind, while getMessage
 * returns the last stored value, or null before any call.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class MessageBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView customMessageView;

  @NonNull
  public final TextView timeText;

  protected V2TIMMessage mMessage;

  protected MessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customMessage, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customMessageView = customMessage;
    this.timeText = time;
  }

  public abstract void setMessage(@Nullable V2TIMMessage message);

  @Nullable
  public V2TIMMessage getMessage() {
    return mMessage;
  }
}
