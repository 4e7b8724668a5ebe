/*
 * Lists users from each item's user field, with load-more support. showButton is fixed at
 * construction and decides whether rows offer a delete action. With it on, a tap sends likeUser
 * for that user through LoadingTransformer, and an ok result removes the row and shows the empty
 * layout once no rows remain. Every row with a user also opens that user's home page from its
 * avatar.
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

public final class LikedListAdapter
        extends BaseQuickAdapter<SimpleUserItemEntity, BaseViewHolder>
        implements LoadMoreModule {

    private boolean showButton;

    public LikedListAdapter(boolean showButton){
        super(R.layout.item_my_like, null);
        this.showButton = showButton;
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleUserItemEntity item) {
        ItemDeletableUserBinding binding = DataBindingUtil.bind(holder.itemView);
        Objects.requireNonNull(binding);
        binding.setUser(item.getUser());
        // When showButton is true, the button's visibility is left as the layout sets it.
        if(showButton == false){
            binding.btnDelete.setVisibility(View.GONE);
        }else{
            // Rows without a user get no delete listener from this bind.
            if(item.getUser() != null){
                binding.btnDelete.setOnClickListener(view -> {
                    LoadingTransformer.INSTANCE.withLoading(LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.getService()
                            .likeUser(item.getUser().userId())
                    ), getContext(), "请求中...")
                            .subscribe(result -> {
                                if (result.isOk()) {
                                    // The position is read when the response arrives, not at bind
                                    // time, so earlier removals do not shift the target row.
                                    removeAt(holder.getAdapterPosition());
                                    if (getItemCount() == 0) {
                                        // The empty layout appears only after the last row is
                                        // removed.
                                        setEmptyView(R.layout.layout_list_empty);
                                    }
                                }
                            });
                });
            }
        }
        // The avatar link works whether or not the delete button is shown.
        if(item.getUser() != null){
            binding.ivAvatar.setOnClickListener(view -> {
                UserHomeActivity.Companion.start(getContext(), item.getUser().userId());
            });
        }


    }

}
