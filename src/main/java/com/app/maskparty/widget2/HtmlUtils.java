package com.app.maskparty.widget2;

import android.text.Html;

public final class HtmlUtils {
    public static final HtmlUtils INSTANCE = new HtmlUtils();

    private HtmlUtils() {
    }

    /** The text's HTML markup turned into spans, its links opening the app's web page. */
    public CharSequence fromHtml(CharSequence text) {
        return StringUtils.INSTANCE.parseUrlSpan(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY));
    }
}
