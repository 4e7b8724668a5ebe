package com.app.maskparty.ui.adapter;

import androidx.databinding.DataBindingUtil;

import com.app.maskparty.R;
import com.app.maskparty.databinding.SayHiItemBinding;
import com.app.maskparty.entity.SayHiUserItemEntity;
import com.app.maskparty.ui.UserHomeActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class SayHiAdapter extends BaseQuickAdapter<SayHiUserItemEntity, BaseViewHolder> implements LoadMoreModule {

  public SayHiAdapter() {
    super(R.layout.item_say_hi, null);
  }

  @Override protected void convert(BaseViewHolder holder, SayHiUserItemEntity item) {
    SayHiItemBinding itemBinding = DataBindingUtil.bind(holder.itemView);
    //noinspection ConstantConditions
    itemBinding.executePendingBindings();

    // Items without a to_user stop here, so the row gets neither this item's data nor a click
    // listener, and loses the one of a recycled row.
    if (item.getTo_user() == null) {
      holder.itemView.setOnClickListener(null);
      return;
    }

    itemBinding.setSayHiUser(item);

    // Set on every bind, so a recycled row opens the user of its current item.
    holder.itemView.setOnClickListener(view -> {
      UserHomeActivity.Companion.start(getContext(), item.getTo_user().userId());
    });
  }
}
