/*
 * Supplies the load-more footer for a conversation list adapter. The root view is inflated from
 * the conversation_load_more layout, and each state getter looks up one child of that inflated
 * view through the holder. All four ids therefore have to exist in that one layout.
 */
package com.app.maskparty.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.app.maskparty.R;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.util.AdapterUtilsKt;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ConversationListLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getRootView(ViewGroup viewGroup){
        // Inflated for the footer holder; the four getters below read their views from the holder
        // built on this root.
        return AdapterUtilsKt.getItemView(viewGroup, R.layout.conversation_load_more);
    }

    @Override
    public View getLoadingView(BaseViewHolder baseViewHolder){
        return baseViewHolder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder baseViewHolder){
        return baseViewHolder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder baseViewHolder){
        return baseViewHolder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder baseViewHolder){
        return baseViewHolder.getView(R.id.load_more_load_fail_view);
    }
}
