/*
 * Shows an original price with a diagonal line drawn across the text. Each constructor sets up the
 * same line paint, since none of them delegates to another. On each draw the text is drawn first,
 * and then the line is drawn over it in the current text color.
 */
package com.app.maskparty.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class OriginPriceTextView extends AppCompatTextView {
    private final Paint linePaint = new Paint();

    /**
     * Only one constructor runs per instance, so the paint setup is repeated in all three.
     */
    public OriginPriceTextView(Context context) {
        super(context);
        // The text size has no effect, since this paint only
        // draws the 5 px line.
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth((float) 5.0);
        linePaint.setTextSize((float) 18.0);
        linePaint.setStyle(Paint.Style.FILL);
    }

    public OriginPriceTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth((float) 5.0);
        linePaint.setTextSize((float) 18.0);
        linePaint.setStyle(Paint.Style.FILL);
    }

    public OriginPriceTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth((float) 5.0);
        linePaint.setTextSize((float) 18.0);
        linePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is read on every draw, so the line follows text color changes such as pressed
        // or disabled states.
        linePaint.setColor(getCurrentTextColor());
        // The line spans the measured text width, not the view width, inset 10 px at each end and
        // 15 px from top and bottom. For text 100 px wide in a view 50 px tall, it runs from (10,
        // 15) to (90, 35).
        if (canvas != null) {
            // Diagonal strike-through across the text
            canvas.drawLine((float) 10.0, (float) 15.0, getPaint().measureText(getText().toString()) - ((float) 10.0), ((float) getMeasuredHeight()) - ((float) 15.0), linePaint);
        }
    }
}
