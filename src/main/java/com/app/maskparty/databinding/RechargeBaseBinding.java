/*
 * Gives callers final, non-null references to a layout's next button, page indicator, two radio
 * buttons, recycler list and auto-scrolling pager. The concrete subclass casts each view out of
 * its mapped binding array and passes it through the protected constructor in parameter order, so
 * swapping two arguments of the same type, such as the two radio buttons, still compiles but binds
 * the wrong view.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.widget.AutoScrollViewPager;
import com.rd.PageIndicatorView;

public abstract class RechargeBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final RadioButton alipayRadio;

  @NonNull
  public final RadioButton wepayRadio;

  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final AutoScrollViewPager viewPager;

  protected RechargeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, Button nextButton, PageIndicatorView pageIndicator,
      RadioButton alipayRadio, RadioButton wepayRadio, RecyclerView rechargeList,
      AutoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.pageIndicator = pageIndicator;
    this.alipayRadio = alipayRadio;
    this.wepayRadio = wepayRadio;
    this.rechargeList = rechargeList;
    this.viewPager = viewPager;
  }
}
