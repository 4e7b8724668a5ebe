/*
 * Shows map POI search results, each as a title plus an address line. A check icon marks the row
 * whose absolute position equals selectedPosition. A reverse-geocoded entry at position 0 hides
 * its address line.
 */
package com.app.maskparty.ui.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.amap.api.services.core.PoiItem;
import com.app.maskparty.R;
import com.app.maskparty.databinding.BaseImageTextBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

public final class LocationResultAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    /**
     * This field is never assigned, so it keeps its default of 0 and the first row is marked.
     */
    private int selectedPosition;

    public LocationResultAdapter() {
        super(R.layout.item_location_result, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiItem item) {
        BaseImageTextBinding binding = DataBindingUtil.bind(holder.itemView);
        Objects.requireNonNull(binding);
        binding.primaryText.setText(item.getTitle());
        // The parts are joined with no separator. For example, city "A", district "B" and snippet
        // "C" show as "ABC".
        binding.secondaryText.setText(item.getCityName() + item.getAdName() + item.getSnippet());
        if (this.selectedPosition == holder.getAbsoluteAdapterPosition()) {
            binding.iconImage.setVisibility(View.VISIBLE);
        } else {
            binding.iconImage.setVisibility(View.GONE);
        }
        // The reverse-geocoded first entry shows no address line.
        int visibility = holder.getAbsoluteAdapterPosition() == 0 && Objects.equals(item.getPoiId(), "regeo") ? View.GONE : View.VISIBLE;
        binding.secondaryText.setVisibility(visibility);
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }
}
