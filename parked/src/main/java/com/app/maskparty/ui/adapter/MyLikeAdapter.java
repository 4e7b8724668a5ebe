package com.app.maskparty.ui.adapter;

import androidx.databinding.f_2;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.databinding.ItemMyLikeBinding;
import com.app.maskparty.entity.SimpleUserItemEntity;
import com.app.maskparty.ui.UserHomeActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.b;
import com.chad.library.c.a.j.d_2;

public final class MyLikeAdapter extends b<SimpleUserItemEntity, BaseViewHolder> implements d_2 {

  public MyLikeAdapter() {
    super(R.layout.item_my_like, null);
  }

  @Override protected void r(BaseViewHolder holder, SimpleUserItemEntity item) {
    ItemMyLikeBinding itemBinding = f_2.a(holder.itemView);

    //noinspection ConstantConditions
    itemBinding.q();

    // Items with no user get no data and no click listeners from this bind.
    if (item.getUser() == null) {
      return;
    }

    itemBinding.setUser(item.getUser());

    itemBinding.btnDelete.setOnClickListener(v -> followUser(item, this, holder));
    itemBinding.ivAvatar.setOnClickListener(v -> openUserHome(this, item));
  }

  /**
   * Only a successful result removes the row. The position is read when the result arrives, so
   * rows removed in the meantime are accounted for.
   */
  private void onFollowResult(MyLikeAdapter adapter, BaseViewHolder holder, ApiResult result) {
    if (result.isOk()) {
      adapter.Y(holder.getAdapterPosition());
      // Removing the last row switches to the empty-list layout.
      if(adapter.getItemCount() == 0) {
        adapter.f0(R.layout.layout_list_empty);
      }
    }
  }

  private void followUser(SimpleUserItemEntity item, MyLikeAdapter adapter, BaseViewHolder holder) {
    LoadingTransformer
        .withLoading$default(
            LoadingTransformer.INSTANCE,
            LoadingTransformer.INSTANCE.applyIoSchedulers(
            ApiService.Companion.getInstance().unblockUser(item.getUser().userId())
        ), adapter.y(), null, 2, null)
        .subscribe(result -> onFollowResult(adapter, holder, result));
  }

  /**
   * Requires item.getUser() to be non-null; bind wires this listener only after that check.
   */
  private void openUserHome(MyLikeAdapter adapter, SimpleUserItemEntity item) {
    UserHomeActivity.Companion.start(adapter.y(), item.getUser().userId());
  }
}
