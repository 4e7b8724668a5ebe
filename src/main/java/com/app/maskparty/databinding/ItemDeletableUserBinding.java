/*
 * Typed holder for a list item that shows a user's avatar and name next to a delete button. The
 * constructor stores the three views. The bound UserEntity lives in mUser and is set through the
 * abstract setUser, which a concrete binding implements to refresh the avatar and name.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.UserEntity;

public abstract class ItemDeletableUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvUsername;

  protected UserEntity mUser;

  protected ItemDeletableUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageButton btnDelete, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.btnDelete = btnDelete;
    this.tvUsername = tvUsername;
  }

  public abstract void setUser(@Nullable UserEntity user);
}
