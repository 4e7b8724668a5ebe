/*
 * Lists users taken from each item's from_user field, with load-more support. Each row binds that
 * user and hides the delete button. When a user is present, the delete button sends likeUser for
 * that user and removes the row on an ok result, and the avatar opens that user's home page.
 */
package com.app.maskparty.ui.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.LoadingTransformer;
import com.app.maskparty.databinding.ItemDeletableUserBinding;
import com.app.maskparty.entity.SimpleUserItemEntity;
import com.app.maskparty.ui.UserHomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.Objects;

public final class LikeUserAdapter
        extends BaseQuickAdapter<SimpleUserItemEntity, BaseViewHolder>
        implements LoadMoreModule {
    public LikeUserAdapter() {
        super(R.layout.item_my_like, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleUserItemEntity item) {
        ItemDeletableUserBinding binding = DataBindingUtil.bind(holder.itemView);
        Objects.requireNonNull(binding);
        binding.setUser(item.getFrom_user());
        binding.btnDelete.setVisibility(View.GONE);
        if (item.getFrom_user() != null) {
            binding.btnDelete.setOnClickListener(view -> {
                // The request goes through LoadingTransformer's io-scheduler and loading wrappers.
                // A result that is not ok leaves the row in place.
                LoadingTransformer.INSTANCE.withLoading(LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.getService()
                        .likeUser(item.getFrom_user().userId())
                ), getContext(), "请求中...")
                        .subscribe(result -> {
                            if (result.isOk()) {
                                // The adapter position is read when the response arrives, so the
                                // row is removed at its current index even if earlier rows were
                                // removed in the meantime.
                                removeAt(holder.getAdapterPosition());
                                // Removing the last row swaps in the shared empty layout.
                                if (getItemCount() == 0) {
                                    setEmptyView(R.layout.layout_list_empty);
                                }
                            }
                        });
            });
            binding.ivAvatar.setOnClickListener(view -> {
                // userId is read from the bound item at tap time.
                UserHomeActivity.Companion.start(getContext(), item.getFrom_user().userId());
            });
        }
    }

}
