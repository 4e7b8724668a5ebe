/*
 * Loads a paged say-hi user list, 20 entries per request, and renders it with SayHiAdapter. The
 * keyword held by the base list fragment acts as the page cursor: parseUsers stores the response's
 * next_url there before returning the users, so each load continues where the previous one
 * stopped.
 */
package com.app.maskparty.ui.fragments;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.base.BaseListFragment;
import com.app.maskparty.entity.SayHiUserItemEntity;
import com.app.maskparty.entity.SayHiUserListEntity;
import com.app.maskparty.ui.adapter.SayHiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class SayHiListFragment extends BaseListFragment<SayHiUserItemEntity, ViewDataBinding>
{
    public SayHiListFragment()
    {
        super();
    }

    @Override
    public BaseQuickAdapter<SayHiUserItemEntity, ?> createAdapter()
    {
        return new SayHiAdapter();
    }

    @Override
    public Observable<List<SayHiUserItemEntity>> createObservable()
    {
        // 20 is the page size sent with the request.
        return ApiService.holder.getService()
                .getSayHiList(20, this.getKeyword())
                .map(this::parseUsers);
    }

    private List<SayHiUserItemEntity> parseUsers(
            ApiResult<SayHiUserListEntity>
                    result)
    {
        // Saving next_url here, before the users reach the adapter, makes the next call ask for
        // the following page.
        this.setKeyword(result.getMeta().getNext_url());
        return result.getData().getUsers();
    }

}
