/*
 * Draws a card whose four corners can each have their own radius, read from layout attributes. The
 * constructor turns CardView's uniform rounding off and stores the radii as an eight-entry array.
 * On each draw, the view's drawing rectangle is clipped to a rounded path built from that array
 * before the card draws. The corners are therefore shaped by the clip, not by the card's own
 * radius.
 */
package com.app.maskparty.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.app.maskparty.ResourceIdArrays;

public final class CustomCardView extends CardView{
    private float[] newRadius;
    private float leftTopRadius;
    private float rightTopRadius;
    private float rightBottomRadius;
    private float leftBottomRadius;
    private Path path = new Path();
    private RectF rectF = new RectF();
    private Rect rect = new Rect();

    public CustomCardView(Context context) {
        this(context, null);
    }

    public CustomCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // A zero card radius leaves corner shaping to the clip path in onDraw, so the two
        // roundings do not stack.
        setRadius(0F);
        // Indices follow the order of ResourceIdArrays.CUSTOM_CARD_VIEW: 0 left-bottom, 1 left-top, 2
        // right-bottom, 3 right-top. An unset attribute gives 0, a square corner.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIdArrays.CUSTOM_CARD_VIEW);
        leftTopRadius = obtainStyledAttributes.getDimension(1, 0f);
        rightTopRadius = obtainStyledAttributes.getDimension(3, 0f);
        leftBottomRadius = obtainStyledAttributes.getDimension(0, 0f);
        rightBottomRadius = obtainStyledAttributes.getDimension(2, 0f);
        // The background is drawn before onDraw and so falls outside the clip; an empty color
        // drawable replaces the card's own background so no square-cornered fill shows behind the
        // rounded clip.
        setBackground(new ColorDrawable());
        // Each corner takes two entries (x and y radius), clockwise from the top left
        newRadius = new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius};
        obtainStyledAttributes.recycle();
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    protected void onDraw(Canvas canvas){
        // The path is rebuilt on every draw from the current drawing rect, which includes scroll
        // offsets, so size changes are picked up. For example, a left-top radius of 12 px fills
        // array entries 0 and 1 with 12.
        path = new Path();
        rect = new Rect();
        getDrawingRect(rect);
        rectF = new RectF(rect);
        path.addRoundRect(rectF, this.newRadius, Path.Direction.CW);
        if (canvas != null) {
            // The clip stays on the canvas through super.onDraw and the later child drawing, so
            // content is cut to the rounded shape as well.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
