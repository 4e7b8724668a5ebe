/*
 * Abstract binding for a user info layout. It holds eight TextViews and an unlock
 * ConstraintLayout, all passed in by a subclass, plus a bindable UserEntity. setUser is left to
 * the subclass, and getUser returns the stored field.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.UserEntity;

public abstract class UserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView baseInfoTitle;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final ConstraintLayout unlockLayout;

  @NonNull
  public final TextView weightText;

  @Bindable
  protected UserEntity user;

  protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baseInfoTitle, TextView ageText, TextView followText, TextView genderText,
      TextView heightText, TextView nickText, TextView signText, ConstraintLayout unlockLayout,
      TextView weightText) {
    // Each view arrives from the subclass in this parameter order, so the subclass must pass them
    // in the same order.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseInfoTitle = baseInfoTitle;
    this.ageText = ageText;
    this.followText = followText;
    this.genderText = genderText;
    this.heightText = heightText;
    this.nickText = nickText;
    this.signText = signText;
    this.unlockLayout = unlockLayout;
    this.weightText = weightText;
  }

  public abstract void setUser(@Nullable UserEntity user);

  @Nullable
  public UserEntity getUser() {
    return user;
  }
}
