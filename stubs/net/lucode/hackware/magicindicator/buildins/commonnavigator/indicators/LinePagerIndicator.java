/* Stand-in for MagicIndicator's LinePagerIndicator (see MagicIndicator): a line under the current title. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> positions = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode;
    private float yOffset;
    private float lineHeight;
    private float lineWidth;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        positions = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    /** As high as its line: the titles give the strip its height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) (lineHeight + yOffset), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty() || position >= positions.size()) return;
        Rect current = positions.get(position);
        Rect next = positions.get(Math.min(position + 1, positions.size() - 1));
        float center = current.centerX() + (next.centerX() - current.centerX()) * offset;
        // Only MODE_EXACTLY uses lineWidth; MODE_WRAP_CONTENT draws the whole title width like
        // MODE_MATCH_EDGE, where the library fits the line to the title's content and blends the
        // width toward the next title while scrolling.
        float half = mode == MODE_EXACTLY ? lineWidth / 2 : current.width() / 2f;
        // Only the first colour is used, black if none; the library blends the colours by position
        // as the pager scrolls.
        Integer color = colors.isEmpty() ? null : colors.get(0);
        paint.setColor(color == null ? 0xFF000000 : color);
        float bottom = getHeight() - yOffset;
        canvas.drawRect(center - half, bottom - lineHeight, center + half, bottom, paint);
    }
}
