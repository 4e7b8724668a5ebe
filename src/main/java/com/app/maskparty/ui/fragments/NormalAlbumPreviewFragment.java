/*
 * Shows one album item, read from the "model" argument that Factory.newInstance stores. initViews
 * uses Glide to load either the video's cover or the photo URL into the photo view. It turns
 * zooming off for videos and shows the play overlay only for videos. Tapping the overlay passes
 * the same album to VideoPlayerActivity under the "model" extra.
 */
package com.app.maskparty.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.maskparty.R;
import com.app.maskparty.base.BaseBindingFragment;
import com.app.maskparty.databinding.FragmentAlbumPreviewNormalBinding;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.ui.VideoPlayerActivity;
import com.bumptech.glide.Glide;

/**
 * One page of the plain album preview: the photo, zoomable, or a video's cover with a play button
 * that opens the player. Burn-after-reading does not apply here.
 */
public final class NormalAlbumPreviewFragment extends BaseBindingFragment<FragmentAlbumPreviewNormalBinding> {
    /**
     * Exposing Factory as a static Companion field lets callers write
     * NormalAlbumPreviewFragment.Companion.newInstance(...), the same shape as a Kotlin companion
     * call.
     */
    public static final Factory Companion = new Factory();

    public NormalAlbumPreviewFragment() {
        super(R.layout.fragment_album_preview_normal);
    }

    private AlbumEntity getAlbum() {
        // requireArguments throws when the fragment has no arguments, so instances must come from
        // Factory.newInstance. initViews also needs the "model" entry to be present.
        return requireArguments().getParcelable("model");
    }

    @Override
    public void initViews() {
        AlbumEntity album = getAlbum();
        String image = album.isVideo() ? album.getCover_img() : album.getUrl();
        Glide.with(this).load(image).placeholder(R.drawable.ic_def_pic_4_3).error(R.drawable.ic_def_image_error)
                .into(getBindingView().photoView);
        getBindingView().photoView.setZoomable(!album.isVideo());
        getBindingView().image.setVisibility(album.isVideo() ? View.VISIBLE : View.GONE);
        getBindingView().image.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), VideoPlayerActivity.class);
            intent.putExtra("model", album);
            startActivity(intent);
        });
    }

    public static final class Factory {
        private Factory() {
        }

        public NormalAlbumPreviewFragment newInstance(AlbumEntity model) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", model);
            NormalAlbumPreviewFragment fragment = new NormalAlbumPreviewFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
