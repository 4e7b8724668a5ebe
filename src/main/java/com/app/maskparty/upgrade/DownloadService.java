/*
 * Started service without binding (onBind returns null) that reads an optional "url" string extra
 * from each start intent, tolerates a null intent, and returns the superclass's start mode.
 */
package com.app.maskparty.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent){
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        String url = intent == null ? null: intent.getStringExtra("url");
        if (url != null) {
            url.length();
        }
        return result;
    }

}
