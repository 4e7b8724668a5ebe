package com.app.maskparty.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.f_2;
import androidx.fragment.app.d_2;

import com.app.maskparty.R;
import com.app.maskparty.databinding.DialogRealVerifyBinding;

import j.c0.b.a_2;
import j.v;

import java.util.Objects;

public final class RealVerifyDialog extends d_2 {

  public static final RealVerifyDialogFactory factory = new RealVerifyDialogFactory();

  private DialogRealVerifyBinding binding;

  /**
   * Must be set before the confirm button is pressed; onConfirmClick calls it without a null
   * check.
   */
  public a_2<v> listener;

  private void onCancelClick(RealVerifyDialog dialog, View view) {
    dialog.dismiss();
  }

  /**
   * The listener runs before the dialog is dismissed.
   */
  private void onConfirmClick(RealVerifyDialog dialog, View view) {
    dialog.getListener().b();
    dialog.dismiss();
  }

  public final a_2<v> getListener() {
    return this.listener;
  }

  public final void setListener(a_2<v> listener) {
    this.listener = listener;
  }

  /**
   * Same as setListener.
   */
  public final void setConfirmListener(a_2<v> listener) {
    this.setListener(listener);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

    Dialog dialog = super.onCreateDialog(savedInstanceState);
    binding = f_2.h(LayoutInflater.from(getContext()),  R.layout.dialog_real_verify, null, false);

    dialog.setContentView(binding.u());
    // Only the close button is wired here; the confirm button is wired in onStart.
    binding.imageButton.setOnClickListener(v -> onCancelClick(this, v));

    return dialog;
  }

  @Override public void onStart() {
    super.onStart();

    Objects.requireNonNull(getDialog())
        .getWindow()
        .setBackgroundDrawableResource(android.R.color.transparent);

    // Looked up through getDialog(), so the button exists only after onCreateDialog has set the
    // content view.
    Objects.requireNonNull(getDialog())
            .findViewById(R.id.onNext)
            .setOnClickListener(v -> onConfirmClick(RealVerifyDialog.this, v));
  }

  public static final class RealVerifyDialogFactory {

    private RealVerifyDialogFactory() {}

    /**
     * Always attaches an empty argument bundle.
     */
    public RealVerifyDialog create() {
      Bundle bundle = new Bundle();

      RealVerifyDialog dialog = new RealVerifyDialog();
      dialog.setArguments(bundle);

      return dialog;
    }
  }
}
