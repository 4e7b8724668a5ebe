/*
 * Exposes the avatar, nickname, time and message views of an item layout together with the
 * SayHiUserItemEntity bound to it. Subclasses implement setSayHiUser to change that entity.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.SayHiUserItemEntity;

public abstract class SayHiItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;


  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView message;



  @Bindable
  protected SayHiUserItemEntity sayHiUser;

  protected SayHiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView likeBtn, TextView nickname, TextView time, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nickname = nickname;
    this.time = time;
    this.message = message;
  }

  public abstract void setSayHiUser(@Nullable com.app.maskparty.entity.SayHiUserItemEntity sayHiUser);
}
