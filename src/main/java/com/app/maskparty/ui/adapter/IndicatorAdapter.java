/*
 * Supplies a tab strip for a ViewPager2. It creates one ScalePagerTitleView per string, grey when
 * idle and in the theme color when selected, plus a single line indicator. Tapping title i scrolls
 * the pager to page i with animation, so the order of the string list must match the order of the
 * pages.
 */
package com.app.maskparty.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.viewpager2.widget.ViewPager2;

import com.app.maskparty.R;
import com.app.maskparty.ui.view.ScalePagerTitleView;

import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public final class IndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * The list is kept by reference, not copied, and getCount reads its size on each call.
     */
    private List<String> items;
    private ViewPager2 pager;

    public IndicatorAdapter(List<String> data, ViewPager2 pager) {
        super();
        this.items = data;
        this.pager = pager;
    }


    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The line sits 3dp from the bottom, converted to pixels for the screen's density.
        indicator.setYOffset(UIUtil.dip2px(context, 3.0));
        Integer color = null;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                color = resources.getColor(R.color.theme);
            }
        }
        indicator.setColors(color);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        Objects.requireNonNull(context);
        ScalePagerTitleView titleView = new ScalePagerTitleView(context);
        titleView.setNormalColor(Color.parseColor("#999999"));
        // The selected color comes from R.color.theme, the same resource the indicator line uses,
        // so the tab text and the line match.
        titleView.setSelectedColor(context.getResources().getColor(R.color.theme));
        titleView.setText(items.get(position));
        titleView.setTextSize(18);
        // Each title view captures its own position, so a tap scrolls to that tab's page.
        titleView.setOnClickListener(v -> {
            pager.setCurrentItem(position, true);
        });
        return titleView;
    }

    @Override
    public float getTitleWeight(Context context, int i) {
        return super.getTitleWeight(context, i);
    }
}
