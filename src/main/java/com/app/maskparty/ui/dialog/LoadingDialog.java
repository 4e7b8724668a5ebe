package com.app.maskparty.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.app.maskparty.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * One shared loading dialog. The controller creates it on the first show and reuses it until it is
 * dismissed.
 */
public final class LoadingDialog extends Dialog{

  private static LoadingDialog instance = null;

  public static final LoadingDialogController factory = new LoadingDialogController();

  public LoadingDialog(Context context) {
    super(context);
  }

  public static final LoadingDialog getInstance() {
    return instance;
  }

  public static final void setInstance(LoadingDialog dialog) {
    instance = dialog;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_loading);
  }

  public static final class LoadingDialogController {

    private Disposable timeout;

    private LoadingDialogController() {}

    public void show(Context context) {
      // Showing a window for a finishing activity can fail, so nothing is shown or scheduled in
      // that case.
      if (context instanceof Activity && ((Activity) context).isFinishing()) {
        return;
      }

      try {
        if (LoadingDialog.getInstance() == null) {
          setInstance(new LoadingDialog(context));

          LoadingDialog diag = LoadingDialog.getInstance();
          if (diag == null) {
            //noinspection ConstantConditions
            throw new NullPointerException();
          }

          // Not cancelable, so back presses and outside touches do not close it; only dismiss() or
          // the timeout can.
          diag.setCancelable(false);

          Window win = diag.getWindow();
          if (win != null) {
            win.setBackgroundDrawableResource(android.R.color.transparent);
          }
        }

        LoadingDialog diag = LoadingDialog.getInstance();

        if (diag == null) {
          //noinspection ConstantConditions
          throw new NullPointerException();
        }

        if (!diag.isShowing()) {
          diag.show();
        }
      } catch (Exception e) {
        // Failures while creating or showing are printed and the instance is dropped, so the next
        // show creates a new one; the timeout still starts.
        e.printStackTrace();
        setInstance(null);
      }

      // dismiss automatically after 30 seconds
      if (timeout != null) {
        timeout.dispose();
      }
      timeout = Observable
          .intervalRange(1, 30, 0, 1, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::onTimeout);
    }

    /**
     * The range emits 1 through 30, the first at once and then one per second, so 30 arrives after
     * about 29 seconds, on the main thread. Each show() restarts the countdown, which dismisses
     * whichever instance is current at that moment.
     */
    private void onTimeout(Long t) {
      if(t != null && t == 30) {
        dismiss();
      }
    }

    public void dismiss() {
      if (LoadingDialog.getInstance() != null) {
        LoadingDialog dialog = LoadingDialog.getInstance();
        if (dialog == null) {
          throw new NullPointerException();
        } else {
          // An instance that is not showing is kept and reused by the next show().
          if (dialog.isShowing()) {
            dialog.dismiss();
            LoadingDialog.setInstance(null);
          }
        }
      }
    }
  }
}
