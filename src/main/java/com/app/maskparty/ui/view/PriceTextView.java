/*
 * Shows a price by prefixing every text set on it with a yen sign, and sizes that sign separately
 * from the rest. The sign size is held in pixels and defaults to 13 dp.
 */
package com.app.maskparty.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.maskparty.widget2.ViewUtils;

public final class PriceTextView extends AppCompatTextView {
    private int size = ViewUtils.INSTANCE.dpToPx(getContext(), 13.0f);

    public final int getSize() {
        return this.size;
    }

    /**
     * The new size applies only on the next setText; text already shown keeps its old span.
     */
    public final void setSize(int size) {
        this.size = size;
    }

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PriceTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // A null text becomes "¥" alone, and setText("99") becomes "¥99". Passing getText() back
        // in would add a second sign, since the prefix is always prepended.
        SpannableString spannableString = new SpannableString("¥" + (charSequence == null ? "" : charSequence));
        // The span covers only index 0, the sign, so the digits keep the view's own text size.
        spannableString.setSpan(new AbsoluteSizeSpan(this.size), 0, 1, 33);
        super.setText(spannableString, bufferType);
    }
}
