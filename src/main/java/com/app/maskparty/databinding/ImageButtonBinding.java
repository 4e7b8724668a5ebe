/*
 * Abstract binding that holds five views of one layout, an image button, a plain button and three
 * text views, for a subclass to supply.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button onNext;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Passes the root and local field count to ViewDataBinding, then keeps each given view in its
   * matching final field.
   */
  protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, Button onNext, TextView text1, TextView text2, TextView text3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.onNext = onNext;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }
}
