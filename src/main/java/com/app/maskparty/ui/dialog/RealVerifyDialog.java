/*
 * Shows a verification prompt. Its next view runs a caller-supplied callback and then dismisses,
 * while the image button only dismisses. The callback lives in a public field set through
 * setListener or setConfirmListener, which do the same. Instances come from the factory with empty
 * arguments. The layout is inflated in onCreateDialog, and onStart clears the window background
 * and wires the next view.
 */
package com.app.maskparty.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.app.maskparty.R;
import com.app.maskparty.databinding.ImageButtonBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Objects;

public final class RealVerifyDialog extends DialogFragment {

  public static final RealVerifyDialogFactory factory = new RealVerifyDialogFactory();

  private ImageButtonBinding binding;

  /**
   * Must be set before the next view is tapped, because onConfirmClick calls invoke on it without
   * a null check.
   */
  public Function0<Unit> listener;

  private void onCancelClick(RealVerifyDialog dialog, View view) {
    dialog.dismiss();
  }

  private void onConfirmClick(RealVerifyDialog dialog, View view) {
    // The callback runs before the dialog closes.
    dialog.getListener().invoke();
    dialog.dismiss();
  }

  public final Function0<Unit> getListener() {
    return this.listener;
  }

  public final void setListener(Function0<Unit> listener) {
    this.listener = listener;
  }

  public final void setConfirmListener(Function0<Unit> listener) {
    this.setListener(listener);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

    Dialog dialog = super.onCreateDialog(savedInstanceState);
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),  R.layout.dialog_real_verify, null, false);

    dialog.setContentView(binding.getRoot());
    binding.imageButton.setOnClickListener(v -> onCancelClick(this, v));

    return dialog;
  }

  @Override public void onStart() {
    super.onStart();

    Objects.requireNonNull(getDialog())
        .getWindow()
        .setBackgroundDrawableResource(android.R.color.transparent);

    // The next view is looked up through the dialog, whose content view was set in onCreateDialog.
    // Its listener is set again on each start.
    Objects.requireNonNull(getDialog())
            .findViewById(R.id.onNext)
            .setOnClickListener(v -> onConfirmClick(RealVerifyDialog.this, v));
  }

  public static final class RealVerifyDialogFactory {

    private RealVerifyDialogFactory() {}

    public RealVerifyDialog create() {
      Bundle bundle = new Bundle();

      RealVerifyDialog dialog = new RealVerifyDialog();
      dialog.setArguments(bundle);

      return dialog;
    }
  }
}
