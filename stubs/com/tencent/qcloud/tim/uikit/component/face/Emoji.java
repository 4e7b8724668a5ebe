/* Stand-in for TUIKit's emoji (see FaceManager): a code such as "[微笑]" and its placeholder image. */
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.drawable.Drawable;

public class Emoji {
    private final String filter;
    private final int color;

    Emoji(String filter, int color) {
        this.filter = filter;
        this.color = color;
    }

    public String getFilter() {
        return filter;
    }

    public Drawable getIcon() {
        return FaceManager.icon(color);
    }
}
