/*
 * Holds at most one pending update offer in static state and turns it into a dialog when
 * checkUpdate is called with a context, so callers must set the offer with setDownloadEntity
 * first. A forced offer shows a single-button dialog whose button opens the URL. An optional offer
 * shows a two-button dialog unless the stored upgrade date equals today. Confirming opens the
 * download URL through whatever activity handles ACTION_VIEW and clears the offer; declining
 * clears the offer and saves today's date, so the optional prompt stays hidden until the date
 * changes.
 */
package com.app.maskparty.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.widget2.DialogUtils;
import com.app.maskparty.widget2.SystemUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 更新
 */
public final class UpgradeManager {
  public static final UpgradeManager instance;

  /**
   * Shared by every caller through the singleton; null means no offer, which makes checkUpdate and
   * openDownloadUrl do nothing.
   */
  private static DownloadEntity downloadEntity;

  private UpgradeManager() {
  }

  private static final void onForceUpdateConfirm(Context context, DialogInterface dialog, int which) {
    // The URL is opened before the entity is cleared because openDownloadUrl reads it from the
    // static field; reversing the two calls would open nothing.
    instance.openDownloadUrl(context);
    instance.setDownloadEntity(null);
  }

  private static final void onDefaultPromptDismiss(DialogInterface dialog, int which) {
    UpgradeManager.instance.setDownloadEntity(null);
    String currentDate = SystemUtils.INSTANCE.getCurrentDate();
    UserPrefs.Companion.getInstance().setTodayDateUpgrade(currentDate);
  }

  private static final void onDefaultPromptConfirm(Context context, DialogInterface dialog, int which) {
    instance.openDownloadUrl(context);
    instance.setDownloadEntity(null);
  }

  private static final void onMessagePromptDismiss(DialogInterface dialog, int which) {
    UpgradeManager.instance.setDownloadEntity(null);
    String currentDate = SystemUtils.INSTANCE.getCurrentDate();
    UserPrefs.Companion.getInstance().setTodayDateUpgrade(currentDate);
  }

  private static final void onMessagePromptConfirm(Context context, DialogInterface dialog, int which) {
    instance.openDownloadUrl(context);
    instance.setDownloadEntity(null);
  }

  static {
    instance = new UpgradeManager();
  }

  private final void openDownloadUrl(Context context) {
    if (downloadEntity != null) {
      Uri uri = Uri.parse(downloadEntity.getDownloadUrl());
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      context.startActivity(intent);
    }
  }

  public final DownloadEntity getDownloadEntity() {
    return downloadEntity;
  }

  public final void setDownloadEntity(DownloadEntity downloadEntity) {
    UpgradeManager.downloadEntity = downloadEntity;
  }

  public final void checkUpdate(final Context context) {
    if (downloadEntity != null) {
      if (downloadEntity.getForce()) {
        String message = downloadEntity.getMessage();
        // A forced offer without a message shows no dialog at all, while an optional offer falls
        // back to a default question.
        if (message != null) {
          DialogUtils.INSTANCE.showMaterialMessageDialog(context, "新版本", message, "更新", false, (dialog, which) -> onForceUpdateConfirm(context, dialog, which));
        }
      } else {
        UserPrefs.Companion userPrefs = UserPrefs.Companion;
        // Skip the optional prompt if it was already dismissed today
        if (userPrefs.getInstance().getTodayDateUpgrade().length() == 0
            || !Intrinsics.areEqual(userPrefs.getInstance().getTodayDateUpgrade(), SystemUtils.INSTANCE.getCurrentDate())) {
          String message = downloadEntity.getMessage();
          if (message == null || message.length() == 0) {
            // force is false in this branch, so the flag passed here is always true.
            DialogUtils.INSTANCE.showMessageDialog(context, null, "检测到新版本，是否更新?", "否", "更新", !downloadEntity.getForce(), (dialog, which) -> onDefaultPromptDismiss(dialog, which), (dialog, which) -> onDefaultPromptConfirm(context, dialog, which));
          } else {
            DialogUtils.INSTANCE.showMessageDialog(context, null, message, "否", "更新", !downloadEntity.getForce(), (dialog, which) -> onMessagePromptDismiss(dialog, which), (dialog, which) -> onMessagePromptConfirm(context, dialog, which));
          }
        }
      }
    }
  }
}
