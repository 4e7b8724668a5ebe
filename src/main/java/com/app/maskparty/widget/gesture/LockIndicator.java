/*
 * Draws nine circles in a 3 x 3 grid and fills those whose digit appears in path. setPath stores
 * the string, turning null into an empty string, and redraws.
 */
package com.app.maskparty.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small 3 x 3 preview of the gesture being set: the points of the path ("1" to "9") are filled.
 */
public final class LockIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is a 36dp square; resolveSize lets an exact or at-most spec from the parent
        // win.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            // Only membership counts, not order or repeats: "159" and "951" fill the same three
            // circles, and characters other than 1 to 9 are ignored.
            boolean selected = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(selected ? 0xFFE91E63 : 0xFFBBBBBB);
            canvas.drawCircle((i % 3) * cell + cell / 2, (i / 3) * cell + cell / 2, cell / 4, paint);
        }
    }
}
