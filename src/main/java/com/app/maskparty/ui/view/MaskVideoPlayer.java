package com.app.maskparty.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player view, declared in the player layouts.
 */
public final class MaskVideoPlayer extends StandardGSYVideoPlayer {
    public MaskVideoPlayer(Context context) {
        super(context);
    }

    public MaskVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
