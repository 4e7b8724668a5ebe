/*
 * Plays one album video full screen, taking an AlbumEntity and a display mode from the launching
 * intent. onCreate secures the window for mode 1, configures the GSY player with the album cover
 * as thumbnail and starts playback, or shows a damaged-video dialog when the album, its cover
 * image or its URL is missing. Player callbacks enable rotation and report RESULT_OK once the
 * video is prepared, and close the screen when playback ends or fails. Lifecycle methods forward
 * pause and resume to the player, and playerStarted decides in onDestroy whether the player must
 * be released.
 */
package com.app.maskparty.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.maskparty.R;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.ui.view.MaskVideoPlayer;
import com.app.maskparty.widget2.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.Arrays;

public final class VideoPlayerActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate from R.id.detail_player; onBackPressed, onPause, onResume and onDestroy
     * all dereference it.
     */
    public MaskVideoPlayer detailPlayer;
    /**
     * Created in onCreate with rotation disabled; only onPrepared enables it.
     */
    public OrientationUtils orientationUtils;
    /**
     * Lazy because the intent is only available once the activity is attached; the album arrives
     * as the parcelable "model" extra and may be null.
     */
    private final Lazy albumEntity = LazyKt.lazy(new Function0<AlbumEntity>() {
        @Override
        public final AlbumEntity invoke() {
            return (AlbumEntity) VideoPlayerActivity.this.getIntent().getParcelableExtra("model");
        }
    });
    /**
     * Display mode from the "mode" extra, defaulting to 2 when absent; only the value 1 changes
     * behaviour, by securing the window.
     */
    private final Lazy mode = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return readMode();
        }

        public final int readMode() {
            return VideoPlayerActivity.this.getIntent().getIntExtra("mode", 2);
        }
    });
    /**
     * Set only by onPrepared; while false, onDestroy skips releasing the player.
     */
    private boolean playerStarted;

    private final int getMode() {
        return ((Number) this.mode.getValue()).intValue();
    }

    private final AlbumEntity getAlbum() {
        return (AlbumEntity) this.albumEntity.getValue();
    }

    @Override
    public void finish() {
        // Passing 0 for both animations removes the exit transition.
        super.finish();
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
        // Dropping the callbacks first stops onAutoComplete or onPlayError from calling finish
        // again while the screen is already leaving.
        this.getDetailPlayer().setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 8192 = FLAG_SECURE，禁止截屏录屏
        if (this.getMode() == 1) {
            // Added before super.onCreate and setContentView, so the flag is in place before any
            // content is shown.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_player);
        ((ImageView) this.findViewById(R.id.iv_back)).setOnClickListener(backView -> this.onBackPressed());
        View playerView = this.findViewById(R.id.detail_player);
        this.setDetailPlayer((MaskVideoPlayer) playerView);
        // Static setting on GSYVideoType rather than on this player instance.
        GSYVideoType.setShowType(4);
        this.setOrientation(new OrientationUtils(this, this.getDetailPlayer()));
        // Rotation stays off until onPrepared enables it, so nothing rotates before the video is
        // ready.
        this.getOrientation().setEnable(false);
        com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder gsyVideoOption = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        ImageView imageView = new ImageView(this);
        // Playback needs a non-null album with both a non-empty cover image and a non-empty URL;
        // any gap falls through to the damaged-video dialog below.
        if (this.getAlbum() != null) {
            AlbumEntity album = this.getAlbum();
            String url = null;
            if (!TextUtils.isEmpty(album != null ? album.getCover_img() : null)) {
                album = this.getAlbum();
                if (album != null) {
                    url = album.getUrl();
                }

                if (!TextUtils.isEmpty(url)) {
                    RequestManager requestManager = Glide.with(this);
                    // The cover is loaded center-cropped into a detached ImageView that the
                    // builder then uses as the thumbnail.
                    AlbumEntity coverAlbum = this.getAlbum();
                    ((RequestBuilder) requestManager.load(coverAlbum.getCover_img()).centerCrop()).into(imageView);
                    // Touch gestures in normal and full screen, automatic rotation and the Wi-Fi
                    // warning are all turned off.
                    com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder optionBuilder = gsyVideoOption.setThumbImageView(imageView).setIsTouchWiget(false).setIsTouchWigetFull(false).setRotateViewAuto(false).setNeedShowWifiTip(false);
                    AlbumEntity playAlbum = this.getAlbum();
                    optionBuilder.setUrl(playAlbum.getUrl()).setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, Arrays.copyOf(objects, objects.length));
                            // Once prepared, rotation is allowed, playerStarted is recorded for
                            // onDestroy, and RESULT_OK tells the caller that playback actually
                            // began.
                            VideoPlayerActivity.this.getOrientation().setEnable(true);
                            VideoPlayerActivity.this.setPlayerStarted(true);
                            VideoPlayerActivity.this.setResult(RESULT_OK);
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            // Reaching the end of the video closes the screen; a playback error
                            // below does the same, without any dialog.
                            VideoPlayerActivity.this.finish();
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            VideoPlayerActivity.this.finish();
                        }
                    }).build(this.getDetailPlayer());
                    // Returning here skips the damaged-video dialog that follows.
                    this.getDetailPlayer().startPlayLogic();
                    return;
                }
            }
        }

        // Reached when the album, cover or URL is missing; the button leaves through onBackPressed
        // without any result having been set.
        DialogUtils.INSTANCE.showMessageDialog(this, (String) null, "该视频已损毁", (String) null, "确定", false, null,
                (dialog, which) -> this.onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only after onPrepared ran; the orientation listener is released in every case.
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
}
