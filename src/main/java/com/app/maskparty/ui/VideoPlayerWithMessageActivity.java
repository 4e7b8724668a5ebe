/*
 * Plays a video URL full screen with a cover image URL as the thumbnail, both passed as intent
 * extras by Launcher.start. onCreate configures the GSY player and starts playback when both URLs
 * are non-empty, and otherwise shows a damaged-video dialog whose button leaves the screen. Once
 * the video is prepared, rotation is enabled, playerStarted is set and RESULT_OK is returned;
 * playback end and errors trigger nothing, so the screen stays open until the user goes back.
 * Pause, resume and destroy are forwarded to the player, with release gated by playerStarted.
 */
package com.app.maskparty.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.maskparty.R;
import com.app.maskparty.ui.view.MaskVideoPlayer;
import com.app.maskparty.widget2.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.Arrays;

public final class VideoPlayerWithMessageActivity extends AppCompatActivity {
    /**
     * Shared entry point; the private constructor leaves this as the only instance.
     */
    public static final Launcher launcher = new Launcher();
    public MaskVideoPlayer detailPlayer;
    public OrientationUtils orientationUtils;
    /**
     * Lazy so the extra is read on first use in onCreate, once the activity has its intent; null
     * when the extra is missing.
     */
    private final Lazy<String> imageUrl = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return VideoPlayerWithMessageActivity.this.getIntent().getStringExtra("imageUrl");
        }
    });
    /**
     * True only after onPrepared; onDestroy releases the player only when it is set.
     */
    private boolean playerStarted;
    private final Lazy<String> videoUrl;

    public VideoPlayerWithMessageActivity() {
        // Same lazy read as imageUrl, for the "videoUrl" extra.
        this.videoUrl = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return VideoPlayerWithMessageActivity.this.getIntent().getStringExtra("videoUrl");
            }
        });
    }

    private final String getImageUrl() {
        return this.imageUrl.getValue();
    }

    private final String getVideoUrl() {
        return this.videoUrl.getValue();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources remove the exit transition.
        this.overridePendingTransition(0, 0);
    }

    public final MaskVideoPlayer getDetailPlayer() {
        return this.detailPlayer;
    }

    public final OrientationUtils getOrientation() {
        return this.orientationUtils;
    }

    @Override
    public void onBackPressed() {
        // Callbacks are removed before leaving so onPrepared can no longer call setResult or touch
        // the orientation helper during teardown.
        this.getDetailPlayer().setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_player_with_msg);
        View playerView = this.findViewById(R.id.detail_player);
        this.setDetailPlayer((MaskVideoPlayer) playerView);
        ((ImageView) this.findViewById(R.id.iv_back)).setOnClickListener(backView -> this.onBackPressed());
        GSYVideoType.setShowType(4);
        this.setOrientation(new OrientationUtils(this, this.getDetailPlayer()));
        // Rotation stays disabled until the video is prepared.
        this.getOrientation().setEnable(false);
        com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder gsyVideoOption = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        ImageView imageView = new ImageView(this);
        // Both URLs must be non-empty; a valid video URL with an empty image URL still ends in the
        // damaged-video dialog.
        if (!TextUtils.isEmpty(this.getImageUrl()) && !TextUtils.isEmpty(this.getVideoUrl())) {
            ((RequestBuilder) Glide.with(this).load(this.getImageUrl()).centerCrop()).into(imageView);
            // Sets the thumbnail, turns off touch gestures, auto rotation and the Wi-Fi tip, adds
            // the URL and callbacks, and build applies all of it to the player view.
            gsyVideoOption.setThumbImageView(imageView).setIsTouchWiget(false).setIsTouchWigetFull(false).setRotateViewAuto(false).setNeedShowWifiTip(false).setUrl(this.getVideoUrl()).setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, Arrays.copyOf(objects, objects.length));
                    VideoPlayerWithMessageActivity.this.getOrientation().setEnable(true);
                    VideoPlayerWithMessageActivity.this.setPlayerStarted(true);
                    // RESULT_OK is set only here, so a caller sees it only when the video actually
                    // prepared.
                    VideoPlayerWithMessageActivity.this.setResult(RESULT_OK);
                }

                // Playback end and errors do nothing, so the screen stays open until the user goes
                // back.
                @Override
                public void onAutoComplete(String url, Object... objects) {
                }

                @Override
                public void onPlayError(String url, Object... objects) {
                }
            }).build(this.getDetailPlayer());
            // Returning here skips the dialog below.
            this.getDetailPlayer().startPlayLogic();
            return;
        }

        // Reached when either URL is empty; the button leaves through onBackPressed without
        // setting a result.
        DialogUtils.INSTANCE.showMessageDialog(this, (String) null, "该视频已损毁", (String) null, "确定", false, null,
                (dialog, which) -> this.onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips releasing when the video never prepared; the orientation listener is released
        // either way.
        if (this.playerStarted) {
            this.getDetailPlayer().getCurrentPlayer().release();
        }

        this.getOrientation().releaseListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded so playback follows the activity's visibility.
        this.getDetailPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getDetailPlayer().onVideoResume();
    }

    public final void setDetailPlayer(MaskVideoPlayer detailPlayer) {
        this.detailPlayer = detailPlayer;
    }

    public final void setOrientation(OrientationUtils orientationUtils) {
        this.orientationUtils = orientationUtils;
    }

    public final void setPlayerStarted(boolean playerStarted) {
        this.playerStarted = playerStarted;
    }

    public static final class Launcher {
        private Launcher() {
        }


        /**
         * Both URLs go into the intent under the keys the lazy fields read; start does not check
         * them, so null or empty values lead to the dialog in onCreate.
         */
        public final void start(Context context, String videoUrl, String imageUrl) {
            Bundle bundle = new Bundle();
            bundle.putString("videoUrl", videoUrl);
            bundle.putString("imageUrl", imageUrl);
            Intent intent = new Intent(context, VideoPlayerWithMessageActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
