/*
 * Shows a list of strings as tags, writing each one into the view with id tag inside the layout
 * the caller chooses, so that layout must contain that id.
 */
package com.app.maskparty.ui.adapter;

import com.app.maskparty.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TagAdapter(List<String> data, int layout) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tag, item);
    }
}
