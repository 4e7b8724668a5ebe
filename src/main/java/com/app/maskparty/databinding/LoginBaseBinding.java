/*
 * Keeps final, non-null references to one layout's Button and CheckBox, passed in by the concrete
 * subclass from its mapped view array so callers can use them without looking them up.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final CheckBox checkBox;

  protected LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.checkBox = checkBox;
  }
}
