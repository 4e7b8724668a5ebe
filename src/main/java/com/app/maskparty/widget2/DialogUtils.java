/*
 * Builds and shows alert dialogs in three variants: one with a custom view, one with an HTML
 * message and two buttons, and a Material-styled message dialog with one button. Each variant
 * wraps the caller's click listeners so that null is allowed, shows the dialog while catching any
 * exception from show(), and returns the dialog whether or not it appeared. The message variants
 * turn HTML into spans, pass them through StringUtils.parseUrlSpan, and after showing make the
 * message view handle link taps.
 */
package com.app.maskparty.widget2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class DialogUtils {
    public static final DialogUtils INSTANCE = new DialogUtils();

    private DialogUtils() {}

    public AlertDialog showCustomDialog(
            Context context,
            CharSequence title,
            View view,
            String negativeText,
            String positiveText,
            boolean cancelable,
            DialogInterface.OnClickListener negativeClickListener,
            DialogInterface.OnClickListener positiveClickListener
    ) {
        // The lambdas skip null listeners; either way a button click still dismisses the dialog,
        // as AlertDialog does by default.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setView(view)
                .setNegativeButton(
                        negativeText, (dialog, which) -> {
                            if (negativeClickListener != null) {
                                negativeClickListener.onClick(dialog, which);
                            }
                        }).setPositiveButton(positiveText, (dialog, which) -> {
                    if (positiveClickListener != null) {
                        positiveClickListener.onClick(dialog, which);
                    }
                }).create();
        try {
            // show() can throw, for example when the window behind the context is gone. The error
            // is only printed and the dialog is still returned, so callers must not assume it is
            // visible.
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    public AlertDialog showMessageDialog(
            Context context,
            CharSequence title,
            CharSequence message,
            String negativeText,
            String positiveText,
            boolean cancelable,
            DialogInterface.OnClickListener negativeClickListener,
            DialogInterface.OnClickListener positiveClickListener
    ) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(
                        StringUtils.INSTANCE.parseUrlSpan(
                                Html.fromHtml(
                                        message.toString()
                                )
                        )
                )
                .setNegativeButton(
                        negativeText, (dialog, which) -> {
                            if (negativeClickListener != null) {
                                negativeClickListener.onClick(dialog, which);
                            }
                        }).setPositiveButton(positiveText, (dialog, which) -> {
                    if (positiveClickListener != null) {
                        positiveClickListener.onClick(dialog, which);
                    }
                }).create();
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The message view exists only after the dialog has been shown, because its content is set
        // up then. If show failed, this lookup can return null and the styling is skipped.
        TextView messageView = alertDialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setTextColor(Color.parseColor("#eeeeee"));
            // Without LinkMovementMethod the URL spans would render but not respond to taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setTextSize(14f);
        }
        return alertDialog;
    }

    public AlertDialog showMaterialMessageDialog(
            Context context,
            CharSequence title,
            CharSequence message,
            String positiveText,
            boolean cancelable,
            DialogInterface.OnClickListener positiveClickListener
    ) {
        // This variant has only a positive button and sets no text color, so the Material
        // builder's theme decides how the message looks.
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(
                        StringUtils.INSTANCE.parseUrlSpan(
                                Html.fromHtml(
                                        message.toString()
                                )
                        )
                )
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (positiveClickListener != null) {
                        positiveClickListener.onClick(dialog, which);
                    }
                }).create();
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView messageView = alertDialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setTextSize(14f);
        }
        return alertDialog;
    }
}
