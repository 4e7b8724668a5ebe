/*
 * Typed holder for a contact list layout's views: a clear button, a search field, a RecyclerView
 * and a SideIndexBar. A concrete subclass casts them out of the inflated layout and hands them to
 * the constructor, which stores each one once in a public final field for screens to use directly.
 * No binding variables are declared here.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.ui.view.SideIndexBar;

public abstract class ContactListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnEditClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideIndexBar sideIndex;

  protected ContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnEditClear, EditText etSearch, RecyclerView recyclerView,
      SideIndexBar sideIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditClear = btnEditClear;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.sideIndex = sideIndex;
  }
}
