/*
 * Shows one album item passed in as an argument and enforces a view-once rule for some media
 * types. initViews branches on the item's url_type to choose a cover or a full image, and for
 * url_type 2 and 5 it checks an AlbumState row whose key is the current user id, an underscore and
 * the album id. A long press on an unread type 2 image calls viewMedia, marks the row read, loads
 * the full image and, once that image is ready, runs a countdown that ends in showCover. A tap on
 * an unread type 5 item marks it read and opens VideoPlayerActivity. onPause also calls showCover,
 * so leaving the page stops any running countdown.
 */
package com.app.maskparty.ui.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.base.BaseBindingFragment;
import com.app.maskparty.databinding.PhotoBinding;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.AlbumState;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.media.ActivityResultHelper;
import com.app.maskparty.prefs.DatabaseManager;
import com.app.maskparty.ui.VideoPlayerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AlbumPreviewFragment extends BaseBindingFragment<PhotoBinding>
{

    /**
     * Reads the "model" argument on first access and caches it afterwards, so the fragment must be
     * created with that argument, as Factory.newInstance does.
     */
    private final Lazy<AlbumEntity> albumLazy = LazyKt.lazy(new AlbumLoader());

    /**
     * Holds the running countdown so showCover can cancel it; it is replaced on each start and
     * stays null until a full image has been shown.
     */
    private Disposable countdownDisposable;

    public AlbumPreviewFragment()
    {
        super(R.layout.fragment_album_preview);
    }

    @Override
    public void initViews()
    {
        // Hidden by default; only the unread type 5 branch and the type 3 branch make it visible
        // and give it a click handler.
        this.getBindingView().photoImage.setVisibility(View.GONE);

        if (this.getAlbum().getUrl_type() == 2 ||
                this.getAlbum().getUrl_type() == 5)
        {
            if (this.getAlbum().getUrl_type() == 2)
            {
                Glide.with(this)
                        .load(this.getAlbum().getCover_img())
                        .fitCenter().into(this.getBindingView().photoView);
            } else
            {
                // Type 5 shows only a heavily blurred cover with zoom off; the real media is
                // reached through the video player.
                this.getBindingView().photoView.setZoomable(false);

                Glide.with(this)
                        .load(this.getAlbum().getCover_img())
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterInside(),
                                new jp.wasabeef.glide.transformations.BlurTransformation(200))
                        .into(this.getBindingView().photoView);
            }

            // 判断是否已经读取过
            final AlbumState state =
                    DatabaseManager.getSession()
                            .getAlbumStateDao()
                            // 本次登录角色的 id 和图片 id 组合
                            .load(UserEntity.CREATOR.getInstance()
                                    .userId() + "_" +
                                    this.getAlbum().getId());

            // The read flag becomes 1 once onPreviewClick or onMediaLoaded has stored the row, so
            // a burned item shows only its cover and the tip.
            if (state != null && state.getIsRead() == 1)
            {
                this.getBindingView().tipText.setText(this.getAlbum().getUrl_type() == 2 ? "图片已焚毁" : "视频已焚毁");
                this.getBindingView().tipText.setVisibility(View.VISIBLE);

                // 禁用长按事件
                this.getBindingView().getRoot().setOnLongClickListener(null);
            } else
            {
                if (this.getAlbum().getUrl_type() == 2)
                {
                    this.getBindingView().tipText.setText("长按显示");
                    this.getBindingView().tipText.setVisibility(View.VISIBLE);

                    // Zoom stays off while only the cover is shown; onMediaLoaded turns it on for
                    // the full image.
                    this.getBindingView().photoView.setZoomable(false);

                    // The handler always returns true, so it consumes the long press whether or
                    // not it starts a load.
                    this.getBindingView().getRoot()
                            .setOnLongClickListener(
                                    view -> onLongClickPreview(this, view));
                } else
                {
                    this.getBindingView().photoView.setZoomable(false);
                    this.getBindingView().photoImage.setVisibility(View.VISIBLE);

                    this.getBindingView().photoImage.setOnClickListener(
                            view -> onPreviewClick(this, view));
                }
            }
        }
        else
        {
            // url_type values other than 0, 2, 3 and 5 get no image and no handler.
            if (this.getAlbum().getUrl_type() == 0)
            {
                // Type 0 shows the full URL directly, with no read tracking.
                Glide.with(this)
                        .load(this.getAlbum().getUrl())
                        .fitCenter().into(this.getBindingView().photoView);
                this.getBindingView().photoImage.setVisibility(View.GONE);
            } else if (this.getAlbum().getUrl_type() == 3)
            {
                // Type 3 shows the cover and opens the player on tap, with no AlbumState check, so
                // it can be replayed.
                this.getBindingView().photoView.setZoomable(false);

                Glide.with(this)
                        .load(this.getAlbum().getCover_img())
                        .fitCenter().into(this.getBindingView().photoView);

                this.getBindingView().tipText.setVisibility(View.GONE);
                this.getBindingView().photoImage.setVisibility(View.VISIBLE);

                this.getBindingView().photoImage.setOnClickListener(
                        view -> onVideoClick(this, view));
            }
        }
    }

    @Override
    public void onPause()
    {
        // Calling showCover after the superclass call resets a revealed type 2 image to its cover
        // and disposes the countdown, so the timer stops while the page is paused.
        super.onPause();

        // 如果已显示，则隐藏
        this.showCover();
    }

    /**
     * Cancels the countdown for any type, then for type 2 reloads the cover and repeats the read
     * check. After a completed countdown the row is already read, so the tip switches to the
     * burned text.
     */
    private void showCover()
    {
        if (this.countdownDisposable != null)
        {
            this.countdownDisposable.dispose();
        }

        // 判断是否已经读取过
        final AlbumState state =
                DatabaseManager.getSession()
                        .getAlbumStateDao()
                        // 本次登录角色的 id 和图片 id 组合
                        .load(UserEntity.CREATOR.getInstance()
                                .userId() + "_" +
                                this.getAlbum().getId());

        // Only type 2 views are restored; other types keep their current image.
        if (this.getAlbum().getUrl_type() == 2)
        {
            Glide.with(this)
                    .load(this.getAlbum().getCover_img())
                    .fitCenter().into(this.getBindingView().photoView);

            // 显示文本提示
            this.getBindingView().tipText.setVisibility(View.VISIBLE);

            if (state != null && state.getIsRead() == 1)
            {
                this.getBindingView().tipText.setText("图片已焚毁");
            } else
            {
                this.getBindingView().tipText.setText("长按显示");
            }
        }
    }

    /**
     * Tap handler for unread type 5 items. It marks the item read before opening anything, so the
     * video counts as seen even if the player is closed early, and a second tap on a read item
     * returns at once.
     */
    private static void onPreviewClick(AlbumPreviewFragment fragment,
            View v)
    {
        // 判断是否已经读取过
        final AlbumState state =
                DatabaseManager.getSession()
                        .getAlbumStateDao()
                        // 本次登录角色的 id 和图片 id 组合
                        .load(UserEntity.CREATOR.getInstance()
                                .userId() + "_" +
                                fragment.getAlbum().getId());

        if (state != null && state.getIsRead() == 1)
        {
            return;
        }

        // The row uses the same key as the lookups and stores the album id, the cover URL and read
        // flag 1; insertOrReplace overwrites any earlier row with that key.
        DatabaseManager.getSession()
                .getAlbumStateDao()
                .insertOrReplace(
                        new AlbumState(
                                UserEntity.CREATOR.getInstance()
                                        .userId() + "_" +
                                        fragment.getAlbum().getId(),
                                fragment.getAlbum().getId(),
                                fragment.getAlbum().getCover_img(),
                                1));

        // viewMedia is called only for its effect on the server: its result goes to an empty
        // handler, and the stream is dropped at ON_DESTROY.
        LoadingTransformer.INSTANCE.applyIoSchedulers(
                ApiService.holder.getService()
                        .viewMedia(
                                String.valueOf(fragment.getAlbum().getId())))
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> onEmptyResult(result));

        ActivityResultHelper.Builder builder =
                ActivityResultHelper.factory.fromActivity(
                        fragment.requireActivity());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The player receives the whole album under "model" plus mode 1, the same extras
        // onVideoClick sends.
        bundle.putParcelable("model", fragment.getAlbum());
        bundle.putInt("mode", 1);
        intent.putExtras(bundle);

        builder.setIntent(intent);
        // When the player returns an OK result, onVideoResult shows the burned tip.
        builder.startActivity(VideoPlayerActivity.class)
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> onVideoResult(fragment, result));

        // Passing 0 for both animations turns off the activity transition.
        fragment.requireActivity()
                .overridePendingTransition(0, 0);
    }

    /**
     * Long-press handler for unread type 2 images. It clears the tip and requests viewMedia on the
     * io scheduler, then hands the result to onMediaLoaded on the main thread; the item is marked
     * read only after that request succeeds.
     */
    private static boolean onLongClickPreview(AlbumPreviewFragment fragment, View v)
    {
        // 判断是否已经读取过
        final AlbumState state =
                DatabaseManager.getSession()
                        .getAlbumStateDao()
                        // 本次登录角色的 id 和图片 id 组合
                        .load(UserEntity.CREATOR.getInstance()
                                .userId() + "_" +
                                fragment.getAlbum().getId());

        if (state != null && state.getIsRead() == 1)
        {
            return true;
        }

        fragment.getBindingView().tipText.setText("");

        ApiService.holder.getService().viewMedia(
                String.valueOf(fragment.getAlbum()
                        .getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> onMediaLoaded(fragment, result));

        // Returning true marks the long press as handled.
        return true;
    }

    private static void onVideoResult(AlbumPreviewFragment fragment,
            ActivityResultHelper.Result result)
    {
        if (result.isOk())
        {
            fragment.getBindingView().tipText.setText("视频已焚毁");
            fragment.getBindingView().tipText.setVisibility(
                    View.VISIBLE);
        }
    }

    /**
     * Opens the player for type 3 items with the same extras as onPreviewClick but without read
     * tracking; the returned result is ignored.
     */
    private static void onVideoClick(AlbumPreviewFragment fragment, View v)
    {
        final ActivityResultHelper.Builder builder =
                ActivityResultHelper.factory.fromActivity(
                        fragment.requireActivity());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", fragment.getAlbum());
        bundle.putInt("mode", 1);
        intent.putExtras(bundle);

        builder.setIntent(intent);
        builder.startActivity(VideoPlayerActivity.class)
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> onVideoClosed(result));

        fragment.requireActivity()
                .overridePendingTransition(0, 0);
    }

    /**
     * Receives each tick from startCountdownTimer. Ticks below target show the seconds left, and
     * the tick equal to target ends the reveal; with target 3, ticks 0, 1 and 2 show 3, 2 and 1
     * seconds left, and tick 3 calls showCover.
     */
    private static void onCountdownTick(final long target,
            AlbumPreviewFragment fragment,
            Long tick)
    {
        if (tick == null || tick != target)
        {
            fragment.getBindingView().tipText.setText((target - tick) +
                    "秒后焚毁");
        } else
        {
            // 图片焚毁，图片停止缩放
            fragment.getBindingView().photoView.setZoomable(false);

            // 返回封面
            fragment.showCover();
        }
    }

    /**
     * Static entry point used from the Glide listener in onMediaLoaded.
     */
    public static void scheduleCountdown(AlbumPreviewFragment fragment)
    {
        fragment.startCountdownTimer();
    }

    private void startCountdownTimer()
    {
        // 图片已经加载完成，开始倒计时
        final long target =
                UserEntity.CREATOR.getInstance()
                        .getVip_level() > 0 ? 6 : 3;

        // intervalRange(0, target + 1, ...) emits target + 1 values, 0 through target, the first
        // at once and then one per second.
        this.countdownDisposable = Observable.intervalRange(0, target + 1,
                0, 1L, TimeUnit.SECONDS)
                // 在主线程回调
                .observeOn(AndroidSchedulers.mainThread())
                // 无论什么时候销毁，都及时关闭
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                // 接收消息
                .subscribe(tick ->
                        onCountdownTick(target, this, tick));
    }

    /**
     * Runs on the main thread after viewMedia succeeds. It stores the read row first, so the image
     * counts as burned even if the page closes during the countdown, then enables zoom and loads
     * the full URL with the cover as its thumbnail.
     */
    private static void onMediaLoaded(AlbumPreviewFragment fragment,
            ApiResult result)
    {
        // 标志为已读取
        DatabaseManager.getSession()
                .getAlbumStateDao()
                .insertOrReplace(
                        new AlbumState(
                                UserEntity.CREATOR.getInstance()
                                        .userId() + "_" +
                                        fragment.getAlbum().getId(),
                                fragment.getAlbum().getId(),
                                fragment.getAlbum().getCover_img(),
                                1));

        fragment.getBindingView().photoView.setZoomable(true);

        // 显示大图
        Glide.with(fragment)
                .load(fragment.getAlbum().getUrl())
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterInside())
                .thumbnail(Glide.with(fragment)
                        .load(fragment.getAlbum().getCover_img()))
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>()
                {
                    // Returning false leaves failure handling to Glide, and no countdown is
                    // started when the full image fails to load.
                    @Override
                    public boolean
                    onLoadFailed(GlideException e,
                            Object model,
                            com.bumptech.glide.request.target.Target<Drawable> target,
                            boolean isFirstResource)
                    {
                        return false;
                    }

                    @Override
                    public boolean
                    onResourceReady(Drawable resource,
                            Object model,
                            com.bumptech.glide.request.target.Target<Drawable> target,
                            com.bumptech.glide.load.DataSource dataSource,
                            boolean isFirstResource)
                    {
                        // The countdown starts only once the full image is ready, so a slow load
                        // does not use up the viewing time.
                        scheduleCountdown(fragment);
                        // Returning false lets Glide put the image into photoView.
                        return false;
                    }
                })
                .into(fragment.getBindingView().photoView);
    }

    private static void onEmptyResult(ApiResult result)
    {
    }

    private static void onVideoClosed(ActivityResultHelper.Result result)
    {
    }

    private AlbumEntity getAlbum()
    {
        return this.albumLazy.getValue();
    }

    private final class AlbumLoader implements Function0<AlbumEntity>
    {
        @Override
        public AlbumEntity invoke()
        {
            // requireArguments throws if no arguments were set and requireNonNull throws if
            // "model" is missing, so a fragment built without them fails on its first getAlbum
            // call.
            return Objects.requireNonNull(AlbumPreviewFragment.this.requireArguments()
                    .getParcelable(
                            "model"));
        }
    }

    /**
     * Shared factory; newInstance creates the fragment with the "model" argument that it requires.
     */
    public static final Factory FACTORY = new Factory();

    public static final class Factory
    {
        private Factory()
        {
        }

        public final AlbumPreviewFragment newInstance(AlbumEntity model)
        {
            final Bundle bundle = new Bundle();
            // Stored under "model", the key AlbumLoader reads.
            bundle.putParcelable("model", model);

            final AlbumPreviewFragment fragment =
                    new AlbumPreviewFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }
}
