/*
 * Abstract binding base that keeps thirteen views of its layout as final fields, along with the
 * @Bindable ConversationViewModel. A concrete class supplies the views through the constructor and
 * implements setViewModel, which is where the model is stored and rebinding is requested.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.ui.view.KeyboardLinearLayout;
import com.app.maskparty.viewmodel.ConversationViewModel;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;

public abstract class ConversationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TIMMentionEditText inputEdit;

  @NonNull
  public final KeyboardLinearLayout keyboardLayout;

  @NonNull
  public final ConstraintLayout layoutWx;

  @NonNull
  public final RelativeLayout moreGroups;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ConversationViewModel viewModel;

  /**
   * Views arrive by position, and several share a type: three ImageButtons, three TextViews and
   * two LinearLayouts. A caller that passes them in a different order still compiles but wires the
   * wrong views.
   */
  protected ConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, ImageButton btnAdd, ImageButton btnEmoji, ImageButton btnSend,
      TextView btnCopy, TextView tvTip, LinearLayout headerLayout, TextView tvWx,
      TIMMentionEditText inputEdit, KeyboardLinearLayout keyboardLayout, ConstraintLayout layoutWx,
      RelativeLayout moreGroups, RecyclerView recyclerView) {
    // _localFieldCount sets how many observables the implementing class can register through
    // updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnAdd = btnAdd;
    this.btnEmoji = btnEmoji;
    this.btnSend = btnSend;
    this.btnCopy = btnCopy;
    this.tvTip = tvTip;
    this.headerLayout = headerLayout;
    this.tvWx = tvWx;
    this.inputEdit = inputEdit;
    this.keyboardLayout = keyboardLayout;
    this.layoutWx = layoutWx;
    this.moreGroups = moreGroups;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ConversationViewModel viewModel);

  /**
   * Returns the last model stored, or null before any has been set.
   */
  @Nullable
  public ConversationViewModel getViewModel() {
    return viewModel;
  }
}
