/*
 * Shows the paged like list, 20 users per request, through LikedListAdapter(true), with item
 * spacing and load-more enabled. As in the other list fragments, createObservable sends the
 * current keyword, and the map step saves the response's next_url as the keyword for the following
 * page.
 */
package com.app.maskparty.ui.fragments;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.api.ApiService;
import com.app.maskparty.base.BaseListFragment;
import com.app.maskparty.entity.SimpleUserItemEntity;
import com.app.maskparty.ui.adapter.LikedListAdapter;
import com.app.maskparty.ui.decoration.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class SimpleUserListFragment extends BaseListFragment<SimpleUserItemEntity, ViewDataBinding>
{
    public SimpleUserListFragment()
    {
        super();
    }

    @Override
    public void initViews()
    {
        super.initViews();
        // The spacing decoration is added only after the base setup, on the recycler view that the
        // base class provides.
        this.getRecyclerView().addItemDecoration(
                new SpacingItemDecoration(0, 20, 0, 0,
                        0, 0));
        this.setupLoadMore(true);
    }

    @Override
    public BaseQuickAdapter<SimpleUserItemEntity, ?> createAdapter()
    {
        return new LikedListAdapter(true);
    }

    @Override
    public Observable<List<SimpleUserItemEntity>> createObservable()
    {
        // 20 is the page size sent with the request.
        return ApiService.holder.getService()
                .getLikeList(20, this.getKeyword())
                .map(result ->
                {
                    // Saving next_url here, before the users reach the adapter, makes the next
                    // load ask for the following page.
                    this.setKeyword(result.getMeta()
                            .getNext_url());
                    return result.getData()
                            .getUsers();
                });
    }
}
