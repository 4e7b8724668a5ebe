/*
 * Shows the paged visitor list as user cards, with spacing and load-more. Each card tap is gated:
 * a current user with vip_level 0 and gender 1 gets the recharge dialog, and anyone else opens the
 * visitor's home page by id. A FlaggedListViewModel created lazily from this fragment's
 * ViewModelProvider is shared with UserCardAdapter, and parseUsers advances the keyword cursor to
 * next_url on each page.
 */
package com.app.maskparty.ui.fragments;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.app.maskparty.api.ApiService;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.base.BaseListFragment;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.entity.UserListEntity;
import com.app.maskparty.ui.UserHomeActivity;
import com.app.maskparty.ui.adapter.UserCardAdapter;
import com.app.maskparty.ui.decoration.SpacingItemDecoration;
import com.app.maskparty.ui.dialog.RechargeVipDialog;
import com.app.maskparty.viewmodel.FlaggedListViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class VisitListFragment extends BaseListFragment<UserEntity, ViewDataBinding>
{
    /**
     * Created on first use through UserViewModelInit, after the fragment exists.
     */
    private final Lazy<FlaggedListViewModel> userViewModelLazy = LazyKt.lazy(new UserViewModelInit());

    public VisitListFragment()
    {
        super();
    }

    @Override
    public void initViews()
    {
        super.initViews();
        this.getRecyclerView().addItemDecoration(
                new SpacingItemDecoration(0, 10, 0, 0,
                        0, 0));
        this.setupLoadMore(true);
    }

    @Override
    public BaseQuickAdapter<UserEntity, ?> createAdapter()
    {
        // The adapter and this fragment work on the same view model instance.
        final UserCardAdapter adapter = new UserCardAdapter(this.getUserViewModel(), false);
        adapter.setOnItemClickListener((adapter1, view, position) ->
        {
            // The item is looked up by position in the adapter that owns the listener.
            final UserEntity entity =
                    adapter.getItem(position);
            // 跳转用户页
            if (UserEntity.CREATOR.getInstance()
                    .getVip_level() == 0 &&
                    UserEntity.CREATOR.getInstance()
                            .getGender() == 1)
            {
                // The dialog is hosted by the child fragment manager under the "recharge-dialog"
                // tag, with the argument 5 passed as is.
                RechargeVipDialog.Companion.newInstance(5)
                        .show(this.getChildFragmentManager(),
                                "recharge-dialog");
            } else
            {
                // Only the visitor's user id is passed, not the whole entity.
                UserHomeActivity.Companion.startWithUserId(this.requireContext(),
                        entity.userId());
            }
        });
        return adapter;
    }

    @Override
    public Observable<List<UserEntity>> createObservable()
    {
        return ApiService.holder.getService()
                .getVisitList(this.getKeyword())
                .map(this::parseUsers);
    }

    private List<UserEntity> parseUsers(ApiResult<UserListEntity> result)
    {
        // next_url becomes the keyword for the next getVisitList call.
        this.setKeyword(result.getMeta().getNext_url());
        return result.getData().getUsers();
    }

    private FlaggedListViewModel getUserViewModel()
    {
        return this.userViewModelLazy.getValue();
    }

    private final class UserViewModelInit implements Function0<FlaggedListViewModel>
    {
        @Override
        public FlaggedListViewModel invoke()
        {
            // Scoped to this fragment, so the provider returns the same instance for the
            // fragment's lifetime, including across configuration changes.
            return new ViewModelProvider(VisitListFragment.this).get(FlaggedListViewModel.class);
        }
    }
}
