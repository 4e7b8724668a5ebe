/*
 * Offers a bottom sheet for picking an image by camera or gallery, limited to a media type passed
 * in the arguments. Each choice closes the sheet and runs the PictureHelper flow on the host
 * activity. The picked file's absolute path goes, as a one-item list, to the listener if one is
 * set. The close button is wired when the dialog is built. The two pick buttons and the
 * transparent sheet background are set in onStart.
 */
package com.app.maskparty.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.app.maskparty.R;
import com.app.maskparty.media.PictureHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.luck.picture.lib.config.PictureMimeType;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class ImagePickerDialog extends BottomSheetDialogFragment {

  /**
   * Defaults to all media types and is replaced in onCreate by the value in the arguments.
   */
  private int mimeType = PictureMimeType.ofAll();
  /**
   * Set only through setPickerListener and held in this field, not in the arguments; while it is
   * null, picked files are dropped.
   */
  private PickerListener listener;

  public static final ImagePickerDialogFactory factory = new ImagePickerDialogFactory();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // requireArguments throws if no arguments were set, so instances are expected to come from the
    // factory.
    mimeType = requireArguments().getInt("mimeType", PictureMimeType.ofAll());
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    dialog.setContentView(R.layout.dialog_image_picker);
    dialog.findViewById(R.id.btn_close).setOnClickListener(v -> onCancelClick(this, v));

    return dialog;
  }

  @SuppressLint("AutoDispose")
  @Override public void onStart() {
    super.onStart();

    // design_bottom_sheet is the material library's sheet container; clearing its color lets the
    // layout's own background show through.
    Objects.requireNonNull(getDialog())
        .getWindow()
        .findViewById(R.id.design_bottom_sheet)
        .setBackgroundColor(Color.TRANSPARENT);
    Objects.requireNonNull(getDialog())
        .findViewById(R.id.btn_take_photo)
        .setOnClickListener(v -> onTakePhotoClick(ImagePickerDialog.this, v));
    Objects.requireNonNull(getDialog())
        .findViewById(R.id.btn_open_gallery)
        .setOnClickListener(v -> onGalleryClick(ImagePickerDialog.this, v));
  }

  private void onCancelClick(ImagePickerDialog dialog, View view) {
    dialog.dismiss();
  }

  private void onTakePhotoClick(ImagePickerDialog picker, View view) {
    // The sheet is dismissed before the camera flow starts, so it is not showing during capture.
    Dialog dialog = picker.getDialog();
    if (dialog != null) {
      dialog.dismiss();
    }

    // picker.mimeType is passed through unchanged, and each emitted File is reported to the
    // listener.
    PictureHelper.instance
        .captureFromCamera(picker.requireActivity(), picker.mimeType)
        .subscribe(file -> onPhotoPicked(picker, file));
  }

  private void onPhotoPicked(ImagePickerDialog picker, File file) {
    PickerListener l = picker.listener;
    if (l != null) {
      // Even a single file is wrapped in a list, the same shape the gallery path delivers.
      l.onImagesPicked(CollectionsKt.listOf(file.getAbsolutePath()));
    }
  }

  private void onGalleryClick(ImagePickerDialog picker, View view) {
    Dialog dialog = picker.getDialog();
    if (dialog != null) {
      dialog.dismiss();
    }

    PictureHelper.instance
        .selectFromGallery(picker.requireActivity(), picker.mimeType)
        .subscribe(file -> onGalleryPicked(picker, file));
  }

  private void onGalleryPicked(ImagePickerDialog picker, File file) {
    PickerListener l = picker.listener;
    if (l != null) {
      l.onImagesPicked(CollectionsKt.listOf(file.getAbsolutePath()));
    }
  }

  public void setPickerListener(PickerListener pickerListener) {
    this.listener = pickerListener;
  }

  public interface PickerListener {

    void onImagesPicked(List<String> paths);
  }

  public static final class ImagePickerDialogFactory {

    private ImagePickerDialogFactory() {}

    /**
     * mimeType is stored under the same key onCreate reads, for example PictureMimeType.ofAll()
     * for any media.
     */
    public ImagePickerDialog create(int mimeType) {
      Bundle bundle = new Bundle();
      bundle.putInt("mimeType", mimeType);

      ImagePickerDialog dialog = new ImagePickerDialog();
      dialog.setArguments(bundle);

      return dialog;
    }
  }
}
