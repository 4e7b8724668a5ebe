/*
 * Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer, not served here; its native player is a renderer):
 * a plain player view that shows the cover, keeps the play state and calls the callbacks a real player would.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected String url;
    protected GSYSampleCallBack callBack;
    protected int currentState = CURRENT_STATE_NORMAL;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url) {
        this.url = url;
    }

    public void setThumbImageView(View thumb) {
        removeAllViews();
        if (thumb != null) addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return currentState;
    }

    public String getPlayUrl() {
        return url;
    }

    /**
     * No media is loaded: the state jumps to playing and onPrepared is posted at once, where the
     * library reports it only after the stream is prepared.
     */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            currentState = CURRENT_STATE_ERROR;
            if (callBack != null) post(() -> callBack.onPlayError(url));
            return;
        }
        currentState = CURRENT_STATE_PLAYING;
        if (callBack != null) post(() -> callBack.onPrepared(url));
    }

    /** What the real player does when the stream reaches its end. */
    public void onAutoCompletion() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        if (callBack != null) callBack.onAutoComplete(url);
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) currentState = CURRENT_STATE_PAUSE;
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) currentState = CURRENT_STATE_PLAYING;
    }

    /**
     * Only resets the state; there is no media player to free.
     */
    public void release() {
        currentState = CURRENT_STATE_NORMAL;
    }
}
