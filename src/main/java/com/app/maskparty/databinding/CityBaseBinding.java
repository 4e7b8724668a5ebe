/*
 * Holds final, non-null references to two text views and a FlexboxLayout of one layout so callers
 * reach them without lookups; the concrete subclass finds the views in its mapped binding array
 * and passes them through the protected constructor.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class CityBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentCityText;

  @NonNull
  public final FlexboxLayout cityFlexLayout;

  @NonNull
  public final TextView hotCityText;

  protected CityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentCityText, View divider, FlexboxLayout cityFlexLayout, TextView hotCityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentCityText = currentCityText;
    this.cityFlexLayout = cityFlexLayout;
    this.hotCityText = hotCityText;
  }
}
