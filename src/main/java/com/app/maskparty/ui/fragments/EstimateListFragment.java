/*
 * Shows a paged list of estimates, each row with the target user's name, avatar, update time and a
 * nested score list. The base list fragment calls createObservable for each page, passing the
 * keyword as a cursor, and the map step replaces that keyword with the server's next_url so the
 * following load continues from there. createAdapter supplies the row binder.
 */
package com.app.maskparty.ui.fragments;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.api.ApiService;
import com.app.maskparty.base.BaseListFragment;
import com.app.maskparty.databinding.ListItemBinding;
import com.app.maskparty.entity.EstimateEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.UserHomeActivity;
import com.app.maskparty.ui.adapter.EstimateUserAdapter;
import com.app.maskparty.widget2.DateUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class EstimateListFragment extends BaseListFragment<EstimateEntity, ViewDataBinding>
{
    public EstimateListFragment()
    {
        super();
    }

    @Override
    public void initViews()
    {
        super.initViews();
        // Load-more is turned on after the base setup has run.
        this.setupLoadMore(true);
    }

    @Override
    public BaseQuickAdapter<EstimateEntity, ?> createAdapter()
    {
        return new EstimateAdapter();
    }

    @Override
    public Observable<List<EstimateEntity>> createObservable()
    {
        return ApiService.holder.getService()
                .getEstimateList(this.getKeyword())
                .map(result -> {
                    // The next_url from this response becomes the keyword for the next request, so
                    // pages must be loaded in order.
                    this.setKeyword(result.getMeta().getNext_url());
                    return result.getData().getUsers();
                });
    }

    public final class EstimateAdapter extends BaseQuickAdapter<EstimateEntity, BaseViewHolder>
            implements LoadMoreModule
    {
        /**
         * One Gson instance per adapter, reused for every row conversion.
         */
        private final Gson gson = new Gson();

        public EstimateAdapter()
        {
            super(R.layout.item_estimate);
        }

        @Override
        protected void convert(BaseViewHolder holder,
                EstimateEntity item)
        {
            // noinspection ConstantConditions
            final ListItemBinding listItem =
                    DataBindingUtil.bind(holder.itemView);
            // to_user is serialized to JSON and parsed back, which converts it to a UserEntity
            // whatever its declared type.
            final UserEntity entity =
                    this.gson.fromJson(this.gson.toJson(item.getTo_user()), UserEntity.class);

            // A new score adapter is created on every bind.
            listItem.recyclerList.setAdapter(
                    new EstimateUserAdapter(item.parseScore(), 2,
                            true));

            // When to_user converts to null, only the score list is set for this row.
            if (entity != null)
            {
                listItem.subtitle.setText(entity.getUsername());
                Glide.with(this.getContext())
                        .load(entity
                                .getAvatar_url())
                        .circleCrop().into(listItem.icon);
                // A date string that cannot be parsed is rethrown as an unchecked exception, which
                // ends the bind.
                try {
                listItem.title.setText(DateUtils.INSTANCE
                        .formatDateTimeString(
                                item.getUpdated_on()));
                } catch (java.text.ParseException e) {
                    throw new IllegalArgumentException(e);
                }

                listItem.icon.setOnClickListener(
                        v ->
                        {
                            // Tapping the avatar opens that user's home page with the converted
                            // entity.
                            UserHomeActivity.Companion.start(
                                    requireActivity(),
                                    entity);
                        });
            }
        }
    }
}
