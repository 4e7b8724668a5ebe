/*
 * Binds small album thumbnails in a list: each row loads its image with Glide and shows or hides a
 * play button from the item's flag.
 */
package com.app.maskparty.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.maskparty.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Pair;

/**
 * Each item gives the image source through getFirst() and whether to show the play button through getSecond().
 */
public final class AlbumSmallAdapter extends BaseQuickAdapter<Pair<String, Boolean>, BaseViewHolder> {

  public AlbumSmallAdapter() {
    // No starting list is passed, so rows appear only once data is supplied to the adapter.
    super(R.layout.item_album_small, null);
  }

  @Override
  protected void convert(BaseViewHolder holder, Pair<String, Boolean> item) {
    ImageView imageView = holder.getView(R.id.image_view);
    final ImageView playButton = holder.getView(R.id.btn_play);

    // The image is center-cropped first, then given 5-pixel rounded corners, and the placeholder
    // shows while it loads.
    Glide.with(getContext())
        .load(item.getFirst())
        .placeholder(R.drawable.ic_def_rect_image)
        .transform(new CenterCrop(), new RoundedCorners(5))
        .into(imageView);
    // Visibility is set on every bind, so a recycled row never keeps the play button of the item
    // it showed before.
    playButton.setVisibility(item.getSecond() ? View.VISIBLE : View.GONE);

  }
}
