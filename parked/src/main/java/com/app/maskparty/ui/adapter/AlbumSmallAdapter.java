package com.app.maskparty.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.maskparty.R;
import com.bumptech.glide.load.q.d.i_2;
import com.bumptech.glide.load.q.d.z;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.b;

import j.l_2;

/**
 * Each item gives the image source through c() and whether to show the play button through d().
 */
public final class AlbumSmallAdapter extends b<l_2<String, Boolean>, BaseViewHolder> {

  public AlbumSmallAdapter() {
    super(R.layout.item_album_small, null);
  }

  @Override
  protected void r(BaseViewHolder holder, l_2<String, Boolean> item) {
    ImageView imageView = holder.getView(R.id.image_view);
    final ImageView playButton = holder.getView(R.id.btn_play);

    com.bumptech.glide.b.t(y())
        .x(item.c())
        .a0(R.drawable.ic_def_rect_image)
        .p0(new i_2(), new z(5))
        .D0(imageView);
    // Set on every bind, so a recycled row never keeps the previous item's play button state.
    playButton.setVisibility(item.d() ? View.VISIBLE : View.GONE);

  }
}
