/*
 * Lists liked users, each row with a delete button and an avatar, bound through data binding, with
 * the library's load-more module. Tapping delete sends an unblock request for that user behind a
 * loading dialog. On success the row is removed, and the empty layout appears once none remain.
 * Tapping the avatar opens that user's home page.
 */
package com.app.maskparty.ui.adapter;

import androidx.databinding.DataBindingUtil;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.databinding.ItemDeletableUserBinding;
import com.app.maskparty.entity.SimpleUserItemEntity;
import com.app.maskparty.ui.UserHomeActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class MyLikeAdapter extends BaseQuickAdapter<SimpleUserItemEntity, BaseViewHolder> implements LoadMoreModule {

  public MyLikeAdapter() {
    super(R.layout.item_my_like, null);
  }

  @Override protected void convert(BaseViewHolder holder, SimpleUserItemEntity item) {
    ItemDeletableUserBinding itemBinding = DataBindingUtil.bind(holder.itemView);

    //noinspection ConstantConditions
    itemBinding.executePendingBindings();

    // Items with no user get no data from this bind, and a recycled row loses its old listeners.
    if (item.getUser() == null) {
      itemBinding.btnDelete.setOnClickListener(null);
      itemBinding.ivAvatar.setOnClickListener(null);
      return;
    }

    itemBinding.setUser(item.getUser());

    // The lambdas capture this item and holder, so they are set again on every bind and follow the
    // row through recycling.
    itemBinding.btnDelete.setOnClickListener(v -> followUser(item, this, holder));
    itemBinding.ivAvatar.setOnClickListener(v -> openUserHome(this, item));
  }

  private void onFollowResult(MyLikeAdapter adapter, BaseViewHolder holder, ApiResult result) {
    if (result.isOk()) {
      // The position is read when the result arrives, not at bind time, so rows removed in between
      // don't shift the target.
      adapter.removeAt(holder.getAdapterPosition());
      if(adapter.getItemCount() == 0) {
        // The empty layout is set only once the last row is gone.
        adapter.setEmptyView(R.layout.layout_list_empty);
      }
    }
  }

  private void followUser(SimpleUserItemEntity item, MyLikeAdapter adapter, BaseViewHolder holder) {
    // The unblock call runs on IO schedulers and is wrapped so a loading dialog with a request
    // message shows until it finishes. The result is then cast to ApiResult for the success check.
    LoadingTransformer.INSTANCE.withLoading(
            LoadingTransformer.INSTANCE.applyIoSchedulers(
            ApiService.holder.getService().unblockUser(item.getUser().userId())
        ), adapter.getContext(), "请求中...")
        .subscribe(result -> onFollowResult(adapter, holder, (ApiResult) result));
  }

  private void openUserHome(MyLikeAdapter adapter, SimpleUserItemEntity item) {
    // This listener is only set after the null check in convert, so getUser() has a value when it
    // was bound.
    UserHomeActivity.Companion.start(adapter.getContext(), item.getUser().userId());
  }
}
