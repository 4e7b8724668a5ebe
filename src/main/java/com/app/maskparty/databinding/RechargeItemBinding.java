/*
 * Abstract binding for a recharge item layout whose one variable is a RechargeEntity. setEntity is
 * left to the subclass, while getEntity returns the protected field as it stands, which is null
 * until a value is set.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.RechargeEntity;

public abstract class RechargeItemBinding extends ViewDataBinding {
  @Bindable
  protected RechargeEntity entity;

  protected RechargeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEntity(@Nullable RechargeEntity entity);

  @Nullable
  public RechargeEntity getEntity() {
    return entity;
  }
}
