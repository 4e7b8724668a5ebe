/*
 * Clickable text span that opens the stored url and title in the in-app WebActivity when tapped.
 */
package com.app.maskparty.widget2;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.maskparty.ui.WebActivity;

public final class WebLinkSpan extends ClickableSpan {
    private String url;
    private String title;

    public WebLinkSpan(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        WebActivity.Companion.start(context, url, title);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Calling super first keeps the link colour from the default span styling, and then the
        // underline is removed.
        ds.setUnderlineText(false);
    }
}
