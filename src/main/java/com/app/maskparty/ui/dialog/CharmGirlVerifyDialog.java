/*
 * Shows a dialog that sends the user to verification: the close button dismisses it, and the next
 * button opens VerifyCenterActivity and then dismisses. The factory creates instances with empty
 * arguments. The layout is inflated and wired in onCreateDialog, and the window background is made
 * transparent in onStart.
 */
package com.app.maskparty.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.app.maskparty.R;
import com.app.maskparty.databinding.NextStepDialogBinding;
import com.app.maskparty.ui.VerifyCenterActivity;

import java.util.Objects;

public final class CharmGirlVerifyDialog extends DialogFragment {

  private NextStepDialogBinding binding;

  /**
   * The factory's only instance, since its constructor is private; callers obtain dialogs through
   * create().
   */
  public static final CharmGirlVerifyDialogFactory factory = new CharmGirlVerifyDialogFactory();

  private void onCancelClick(CharmGirlVerifyDialog dialog, View view) {
    dialog.dismiss();
  }

  private void onVerifyClick(CharmGirlVerifyDialog dialog, View view) {

    // The activity is started before dismissing, while requireContext() can still resolve the
    // fragment's context.
    dialog.startActivity(new Intent(dialog.requireContext(), VerifyCenterActivity.class));
    dialog.dismiss();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    // Inflated with no parent because it becomes the dialog's content view right after.
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),  R.layout.dialog_charm_girl_verify, null, false);

    dialog.setContentView(binding.getRoot());
    binding.btnClose.setOnClickListener(v -> onCancelClick(this, v));
    binding.btnNext.setOnClickListener(v -> onVerifyClick(this, v));

    return dialog;
  }

  @Override public void onStart() {
    super.onStart();

    // Clearing the window background leaves only what the layout itself draws visible around its
    // content.
    Objects.requireNonNull(getDialog())
        .getWindow()
        .setBackgroundDrawableResource(android.R.color.transparent);
  }

  public static final class CharmGirlVerifyDialogFactory {

    private CharmGirlVerifyDialogFactory() {}

    public CharmGirlVerifyDialog create() {
      Bundle bundle = new Bundle();

      CharmGirlVerifyDialog dialog = new CharmGirlVerifyDialog();
      dialog.setArguments(bundle);

      return dialog;
    }
  }
}
