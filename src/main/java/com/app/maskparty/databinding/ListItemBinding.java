/*
 * Abstract binding holding an icon, a title, a subtitle and a RecyclerView of one list item
 * layout, with no variables of its own.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Hands the root and local field count to ViewDataBinding, then stores each view as given.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView subtitle, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.recyclerList = recyclerList;
  }
}
