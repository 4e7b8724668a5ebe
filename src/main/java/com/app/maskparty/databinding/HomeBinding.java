/*
 * Typed holder for a home screen's views: a city label, a floating image, a MagicIndicator tab
 * strip, a location prompt and a ViewPager2 of pages. The constructor receives the already-cast
 * views from a concrete binding and keeps them in public final fields. The class declares no
 * binding variables.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCity;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvOpenLocation;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments arrive in the order the concrete binding casts them.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCity,
      ImageView ivFloat, LinearLayout tabLayout, MagicIndicator magicIndicator,
      TextView tvOpenLocation, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCity = tvCity;
    this.ivFloat = ivFloat;
    this.magicIndicator = magicIndicator;
    this.tvOpenLocation = tvOpenLocation;
    this.viewPager = viewPager;
  }
}
