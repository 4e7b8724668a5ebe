/*
 * Abstract binding base exposing one SquareImageView, btnUploadAdd, which a subclass passes in.
 * The constructor forwards the remaining arguments to ViewDataBinding and stores the view.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.ui.view.SquareImageView;

public abstract class SquareImageBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView btnUploadAdd;

  protected SquareImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView btnUploadAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUploadAdd = btnUploadAdd;
  }
}
