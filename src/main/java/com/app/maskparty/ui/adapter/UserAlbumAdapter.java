/*
 * Shows a user's album as cover images and opens a preview of the whole list at the tapped
 * position. The adapter registers itself as its own item click listener and passes the data list,
 * the position and a preview type fixed at construction. Each bind hides every overlay but the
 * cover and shows the count only for some URL types. The app's review state decides which image
 * field is loaded, and URL type decides whether it is blurred.
 */
package com.app.maskparty.ui.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.app.maskparty.MaskApplication;
import com.app.maskparty.R;
import com.app.maskparty.databinding.BaseAlbumItemBinding;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.ui.AlbumPreviewActivity;
import com.app.maskparty.widget2.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public final class UserAlbumAdapter extends BaseQuickAdapter<AlbumEntity, BaseViewHolder> implements OnItemClickListener {

  /**
   * Passed unchanged to AlbumPreviewActivity; the one-argument constructor uses 1.
   */
  private int previewType;

  public UserAlbumAdapter(List<AlbumEntity> data) {
    this(data, 1);
  }

  public UserAlbumAdapter(List<AlbumEntity> data, int previewType) {
    super(R.layout.item_user_album_view, data);
    this.previewType = previewType;
    // Registering in the constructor routes every row click to onItemClick below without any setup
    // by the caller.
    setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    // getData() hands over the full list, so the preview can move between items starting from the
    // tapped position.
    AlbumPreviewActivity.Companion.start(view.getContext(), getData(), position, previewType);
  }

  @Override protected void convert(BaseViewHolder holder, AlbumEntity item) {
    BaseAlbumItemBinding binding = DataBindingUtil.bind(holder.itemView);
    //noinspection ConstantConditions
    binding.leftIcon.setVisibility(View.GONE);
    // The icons, the name label and the count are hidden on every bind, so this row shows only
    // the cover.
    binding.nameText.setVisibility(View.GONE);
    binding.rightIcon.setVisibility(View.GONE);
    binding.countText.setVisibility(View.GONE);
    binding.setAlbum(item);
    // Outside store review cover_img is loaded; in review, url.
    if(!MaskApplication.AppHelper.isInReview()){
      // Outside review, only url types 2 and 5 make the count text visible.
      if(item.getUrl_type() == 2 || item.getUrl_type() == 5) {
        binding.countText.setVisibility(View.VISIBLE);
      }

      // Type 5 covers are center-cropped, rounded by 10 dp and then blurred with radius 200. The
      // review check here repeats the outer one, so inside this branch only the type decides.
      if(item.getUrl_type() == 5 && !MaskApplication.AppHelper.isInReview()) {
        Glide.with(getContext())
                .load(item.getCover_img())
                .placeholder(R.drawable.ic_def_rect_image)
                .error(R.drawable.ic_def_image_error)
                .transform(
                        new CenterCrop(), new RoundedCorners(ViewUtils.INSTANCE.dpToPx(getContext(), 10f)),
                        new jp.wasabeef.glide.transformations.BlurTransformation(200))
                .into(binding.coverImage);
      } else {
        // Every other URL type, 2 included, loads the cover without blur.
        Glide.with(getContext())
                .load(item.getCover_img())
                .placeholder(R.drawable.ic_def_rect_image)
                .error(R.drawable.ic_def_image_error)
                .transform(
                        new CenterCrop(), new RoundedCorners(ViewUtils.INSTANCE.dpToPx(getContext(), 10f)))
                .into(binding.coverImage);
      }
    } else {
      // In review the count stays hidden and the url field is loaded with the same crop and 10 dp
      // rounding, never blurred.
      Glide.with(getContext())
              .load(item.getUrl())
              .placeholder(R.drawable.ic_def_rect_image)
              .error(R.drawable.ic_def_image_error)
              .transform(
                      new CenterCrop(), new RoundedCorners(ViewUtils.INSTANCE.dpToPx(getContext(), 10f)))
              .into(binding.coverImage);
    }
  }
}
