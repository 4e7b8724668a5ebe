/*
 * Scales a pager tab title with the scroll progress, on top of the inherited color transition. The
 * title grows from 1.0 to 1.2 while its page is entered and shrinks back while it is left.
 */
package com.app.maskparty.ui.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public final class ScalePagerTitleView extends ColorTransitionPagerTitleView {
    public ScalePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale is linear in enterPercent, so 0.5 gives 1.1 and a full enter gives 1.2.
        setScaleX(1.0f + (0.2f * enterPercent));
        setScaleY(1.0f + (0.2f * enterPercent));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter: leavePercent 0.25 gives 1.15, and a full leave returns the title to
        // 1.0.
        setScaleX(1.2f - (0.2f * leavePercent));
        setScaleY(1.2f - (leavePercent * 0.2f));
    }
}
