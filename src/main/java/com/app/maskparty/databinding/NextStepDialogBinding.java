/*
 * Gives dialog code typed access to its close and next buttons. NextStepDialogBindingImpl supplies
 * them from binding slots 1 and 6. No bindable variables are declared.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NextStepDialogBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnNext;

  protected NextStepDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, Button btnNext, TextView text1, TextView text2, TextView text3,
      TextView text4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnNext = btnNext;
  }
}
