/* Stand-in for GSYVideoPlayer's rotation helper (see video/GSYBaseVideoPlayer): follows the device sensor while enabled. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;

public class OrientationUtils {
    private Activity activity;
    private boolean enable;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void releaseListener() {
        enable = false;
        activity = null;
    }
}
