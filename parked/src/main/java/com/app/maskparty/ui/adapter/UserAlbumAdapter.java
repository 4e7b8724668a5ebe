package com.app.maskparty.ui.adapter;

import android.view.View;

import androidx.databinding.f_2;

import com.app.maskparty.MaskApplication;
import com.app.maskparty.R;
import com.app.maskparty.databinding.ItemUserAlbumViewBinding;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.ui.AlbumPreviewActivity;
import com.app.maskparty.widget2.ViewUtils;
import com.bumptech.glide.load.q.d.i_2;
import com.bumptech.glide.load.q.d.z;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.b;
import com.chad.library.c.a.h.d_2;

import java.util.List;

/**
 * Album grid; a tap opens the preview over the whole data list at the tapped position.
 */
public final class UserAlbumAdapter extends b<AlbumEntity, BaseViewHolder> implements d_2 {

  private int previewType;

  /**
   * previewType defaults to 1 and is passed unchanged to the preview screen.
   */
  public UserAlbumAdapter(List<AlbumEntity> data) {
    this(data, 1);
  }

  public UserAlbumAdapter(List<AlbumEntity> data, int previewType) {
    super(R.layout.item_user_album_view, data);
    this.previewType = previewType;
    n0(this);
  }

  @Override
  public void e(b<?, ?> adapter, View view, int position) {
    AlbumPreviewActivity.Companion.start(view.getContext(), getData(), position, previewType);
  }

  @Override protected void r(BaseViewHolder holder, AlbumEntity item) {
    ItemUserAlbumViewBinding binding = f_2.a(holder.itemView);
    //noinspection ConstantConditions
    binding.leftIcon.setVisibility(View.GONE);
    // The icons and the name label are hidden on every bind, so this row shows only the cover.
    binding.nameText.setVisibility(View.GONE);
    binding.rightIcon.setVisibility(View.GONE);
    binding.setAlbum(item);
    // Logged-out viewers load cover_img; logged-in viewers load url.
    if(!MaskApplication.helper.isLoggedIn()){
      // When logged out, only url types 2 and 5 make the count text visible.
      if(item.getUrl_type() == 2 || item.getUrl_type() == 5) {
        binding.countText.setVisibility(View.VISIBLE);
      }

      // Type 5 adds a third transformation with argument 200 after the same two used by the other
      // branches.
      if(item.getUrl_type() == 5 && !MaskApplication.helper.isLoggedIn()) {
        // 10 dp is converted to pixels for the device density, e.g. 30 px at density 3.
        com.bumptech.glide.b.t(y())
                .x(item.getCover_img())
                .a0(R.drawable.ic_def_rect_image)
                .l(R.drawable.ic_def_image_error)
                .p0(
                        new i_2(), new z(ViewUtils.INSTANCE.dpToPx(y(), 10f)),
                        new i.a.a.a.b(200))
                .D0(binding.coverImage);
      } else {
        com.bumptech.glide.b.t(y())
                .x(item.getCover_img())
                .a0(R.drawable.ic_def_rect_image)
                .l(R.drawable.ic_def_image_error)
                .p0(
                        new i_2(), new z(ViewUtils.INSTANCE.dpToPx(y(), 10f)))
                .D0(binding.coverImage);
      }
    } else {
      com.bumptech.glide.b.t(y())
              .x(item.getUrl())
              .a0(R.drawable.ic_def_rect_image)
              .l(R.drawable.ic_def_image_error)
              .p0(
                      new i_2(), new z(ViewUtils.INSTANCE.dpToPx(y(), 10f)))
              .D0(binding.coverImage);
    }
  }
}
