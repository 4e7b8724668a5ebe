/*
 * Binds named scores to rating rows in one of two modes. Read-only indicators move in half-star
 * steps. Editable bars move in whole-star steps and write each change back into the item's score.
 * A ratingStyle of 1 also sets the name text to 16sp.
 */
package com.app.maskparty.ui.adapter;

import android.widget.RatingBar;

import androidx.databinding.DataBindingUtil;

import com.app.maskparty.R;
import com.app.maskparty.databinding.BaseRatingItemBinding;
import com.app.maskparty.entity.EstimateItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public final class EstimateUserAdapter extends BaseQuickAdapter<EstimateItemEntity, BaseViewHolder> {
    private int ratingStyle;
    private boolean indicatorOnly;
    public EstimateUserAdapter(List<EstimateItemEntity> data, int ratingStyle, boolean indicatorOnly) {
        super(R.layout.item_estimate_user, data);
        this.ratingStyle = ratingStyle;
        this.indicatorOnly = indicatorOnly;
    }

    @Override
    protected void convert(BaseViewHolder holder, EstimateItemEntity item) {
        BaseRatingItemBinding itemBinding = DataBindingUtil.bind(holder.itemView);
        Objects.requireNonNull(itemBinding);
        // Only style 1 sets the text size. Any other value keeps the size the layout defines.
        if (ratingStyle == 1) {
            itemBinding.nameText.setTextSize(16f);
        }
        itemBinding.ratingBar.setIsIndicator(indicatorOnly);
        if (!indicatorOnly) {
            itemBinding.ratingBar.setStepSize(1f);
            // Each bind replaces the previous listener, so a recycled editable bar updates only
            // the item it now shows.
            itemBinding.ratingBar.setOnRatingBarChangeListener((RatingBar ratingBar, float rating, boolean fromUser) -> {
                item.setScore(rating);
            });
        } else {
            itemBinding.ratingBar.setStepSize(0.5f);
        }
        itemBinding.nameText.setText(item.getName());
        // Half-star steps let read-only bars show fractional scores such as 3.5, while editable
        // bars snap to whole stars.
        itemBinding.ratingBar.setRating(item.getScore());
    }
}
