/*
 * Rewrites the URLSpans of a spanned text into WebLinkSpans over the same ranges. The work is done
 * on a SpannableStringBuilder copy, so the passed-in text keeps its spans.
 */
package com.app.maskparty.widget2;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

public final class StringUtils {
    public static final StringUtils INSTANCE = new StringUtils();

    private StringUtils() {
    }

    /** Turns each link of the text into a WebLinkSpan, which opens it in the app's web page. */
    public CharSequence parseUrlSpan(Spanned text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            // The link's visible text, with 《 and 》 stripped, becomes the span's title; for
            // example, 《Terms》 gives Terms.
            String title = builder.subSequence(start, end).toString().replace("《", "").replace("》", "");
            builder.removeSpan(span);
            builder.setSpan(new WebLinkSpan(span.getURL(), title), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
