package com.app.maskparty.ui.adapter;

import androidx.databinding.f_2;

import com.app.maskparty.R;
import com.app.maskparty.databinding.ItemSayHiBinding;
import com.app.maskparty.entity.SayHiUserItemEntity;
import com.app.maskparty.ui.UserHomeActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.b;
import com.chad.library.c.a.j.d_2;

public final class SayHiAdapter extends b<SayHiUserItemEntity, BaseViewHolder> implements d_2 {

  public SayHiAdapter() {
    super(R.layout.item_say_hi, null);
  }

  @Override protected void r(BaseViewHolder holder, SayHiUserItemEntity item) {
    ItemSayHiBinding itemBinding = f_2.a(holder.itemView);
    //noinspection ConstantConditions
    itemBinding.q();

    // Items without a to_user stop here, so the row gets neither this item's data nor a new click
    // listener.
    if (item.getTo_user() == null) {
      return;
    }

    itemBinding.setSayHiUser(item);

    // Set on every bind, so a recycled row opens the user of its current item.
    holder.itemView.setOnClickListener(view -> {
      UserHomeActivity.Companion.start(y(), item.getTo_user().userId());
    });
  }
}
