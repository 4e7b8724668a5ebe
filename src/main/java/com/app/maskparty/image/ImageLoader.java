package com.app.maskparty.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Image binding helpers used by the generated bindings.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Loads url into view: circle crops it when circle is true, otherwise rounds its corners by
     * radiusDp when given; placeholder shows while loading and error (or the placeholder) on
     * failure.
     */
    public static void load(ImageView view, String url, Boolean circle, Drawable placeholder, Drawable error,
                            Float radiusDp, Boolean centerCrop) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url).placeholder(placeholder)
                .error(error != null ? error : placeholder);
        if (Boolean.TRUE.equals(circle)) {
            request = request.circleCrop();
        } else if (radiusDp != null) {
            float density = view.getResources().getDisplayMetrics().density;
            request = request.transform(new CenterCrop(), new RoundedCorners(Math.max(1, (int) (radiusDp * density))));
        } else if (Boolean.TRUE.equals(centerCrop)) {
            request = request.centerCrop();
        }
        request.into(view);
    }

    /** Shows the selected (liked) state of a toggle text. */
    public static void applySelected(TextView view, boolean selected) {
        view.setSelected(selected);
    }
}
