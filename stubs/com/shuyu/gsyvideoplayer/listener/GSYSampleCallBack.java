/* Stand-in for GSYVideoPlayer's sample callback (see video/GSYBaseVideoPlayer): the events the player reports. */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }
}
