/*
 * Passes a dialog button click, with the dialog and the pressed button index, to a static handler
 * on the application instance given at construction.
 */
package com.app.maskparty;

public final class AppDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final MaskApplication app;
    public AppDialogClickListener(MaskApplication app) {
        super();
        this.app = app;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        MaskApplication.onExitDialogConfirm(app, dialog, which);
    }
}
