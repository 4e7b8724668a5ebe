/*
 * Typed holder for a filter dialog's views: two text fields, a list, and cancel, confirm and title
 * labels. The constructor stores each one in a public final field. The class also reserves a
 * ProfileViewModel for the dialog's bindings, set through the abstract setViewModel that a
 * concrete binding implements.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.viewmodel.ProfileViewModel;

public abstract class FilterDialogBinding extends ViewDataBinding {

  public final EditText etContent;

  public final EditText etName;

  public final RecyclerView rvList;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  public final TextView tvTitle;

  /**
   * Held for subclasses; nothing in this class reads it.
   */
  protected ProfileViewModel viewModel;

  protected FilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, EditText etContent, EditText etName, RecyclerView rvList, TextView tvCancel,
      TextView tvConfirm, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etName = etName;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
}
