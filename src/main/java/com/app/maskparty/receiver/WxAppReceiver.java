/*
 * Calls PayViewModel.Companion.init with the receiving context on every broadcast it gets, and
 * never reads the intent.
 */
package com.app.maskparty.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.maskparty.viewmodel.PayViewModel;

public final class WxAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PayViewModel.Companion.init(context);
    }
}
