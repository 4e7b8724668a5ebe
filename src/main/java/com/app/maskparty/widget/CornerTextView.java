/*
 * TextView whose background is a rounded, optionally stroked shape with a separate pressed colour,
 * wrapped in a light-gray ripple. The constructor reads XML attributes first, then init builds the
 * two GradientDrawables; the setters later mutate those same drawables instead of rebuilding the
 * background. A colour value of 0 is treated as unset: init substitutes defaults and the setters
 * ignore it. A touch on the right-hand compound drawable can be reported through
 * DrawableEndClickListener.
 */
package com.app.maskparty.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.maskparty.ResourceIdArrays;

/**
 * 自定义圆角TextView
 */

public class CornerTextView extends AppCompatTextView {

  // 圆角大小
  private float corner;

  // 描边宽度
  private float strokeWidth;

  // 正常时的颜色
  private int normalColor;

  //按下时的颜色，默认自动生成
  private int pressedColor;

  // 描边颜色
  private int strokeColor;

  private static final float DEFAULT_STROKE_WIDTH = (float) 0.0;
  private static final int DEFAULT_STROKE_COLOR = 0;
  private static final int DEFAULT_COLOR = Color.WHITE;
  private static final float DEFAULT_CORNER = (float) 0.0;

  public DrawableEndClickListener drawableEndClickListener;
  private GradientDrawable normalDrawable;
  private GradientDrawable pressedDrawable;

  public CornerTextView(Context context) {
    this(context, null);
  }

  public CornerTextView(Context context, AttributeSet attr) {
    this(context, attr, 0);
  }

  public CornerTextView(Context context, AttributeSet attr, int def) {
    super(context, attr, def);
    initAttrs(attr);
    init();
  }

  private void initAttrs(AttributeSet attribute) {
    if (attribute != null) {
      // Indices follow the order of ResourceIdArrays.CORNER_TEXT_VIEW: 0 corner, 1 normal color, 2
      // pressed color, 3 stroke color and 4 stroke width.
      TypedArray typedArray = getContext().obtainStyledAttributes(attribute, ResourceIdArrays.CORNER_TEXT_VIEW);
      normalColor = typedArray.getColor(1, DEFAULT_COLOR);
      // An absent pressed colour falls back to 0, which makes init generate one from the normal
      // colour.
      pressedColor = typedArray.getColor(2, DEFAULT_STROKE_COLOR);
      strokeWidth = typedArray.getDimension(4, DEFAULT_STROKE_WIDTH);
      strokeColor = typedArray.getColor(3, DEFAULT_STROKE_COLOR);
      corner = typedArray.getDimension(0, DEFAULT_CORNER);
      typedArray.recycle();
    }
  }

  private void init() {
    normalDrawable = new GradientDrawable();
    pressedDrawable = new GradientDrawable();
    if (normalColor == 0) {
      normalColor = DEFAULT_COLOR;
    }
    if (pressedColor == 0) {
      // makePressColor assigns pressedColor itself, so the check below sees the generated value.
      makePressColor(normalColor);
    }
    if (strokeColor == 0) {
      strokeColor = DEFAULT_STROKE_COLOR;
    }
    normalDrawable.setColor(normalColor);
    if (pressedColor != 0) {
      pressedDrawable.setColor(pressedColor);
    }
    normalDrawable.setCornerRadius(corner);
    pressedDrawable.setCornerRadius(corner);
    // The stroke width is truncated to whole pixels, so 1.7 becomes 1.
    normalDrawable.setStroke((int) strokeWidth, strokeColor);
    pressedDrawable.setStroke((int) strokeWidth, strokeColor);

    StateListDrawable drawable = new StateListDrawable();
    // The pressed state is added before the empty state set because StateListDrawable uses the
    // first matching entry, and an empty set matches every state.
    drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
    drawable.addState(new int[]{}, normalDrawable);
    setBackgroundDrawable(new RippleDrawable(
      ColorStateList.valueOf(Color.LTGRAY),
      drawable, null));
  }

  //自动生成按下时的颜色
  private void makePressColor(int normalColor) {
    // Alpha bits are dropped, and the result from Color.rgb is fully opaque.
    int r = (normalColor & 0xff0000) >> 16;
    int g = (normalColor & 0xff00) >> 8;
    int b = (normalColor & 0xff);

    // Each channel above 25 is lowered by 25 and lower ones are kept: white (255, 255, 255)
    // becomes (230, 230, 230), while a channel of 20 stays 20 and one of 30 becomes 5.
    r = r > 25 ? r - 25 : r;
    g = g > 25 ? g - 25 : g;
    b = b > 25 ? b - 25 : b;

    pressedColor = Color.rgb(r, g, b);
  }

  public int getNormalColor() {
    return normalColor;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent event) {
    // Action 0 is ACTION_DOWN; any other action, or a missing listener, gets default handling.
    if (event.getAction() != 0 || drawableEndClickListener == null) {
      return super.onTouchEvent(event);
    }
    // Index 2 is the right-hand drawable. The hit test accepts any x within the rightmost span as
    // wide as that drawable, so for a 300 px view and a 40 px drawable, x from 260 upward counts.
    Drawable drawableEnd = getCompoundDrawables()[2];
    if (drawableEnd != null &&
      event.getX() >= getWidth() - drawableEnd.getBounds().width()) {
      drawableEndClickListener.onDrawableEndClickListener(this);
    }
    // Returning false for the down event means this view does not receive the rest of that
    // gesture.
    return false;
  }

  public void setCorner(float corner) {
    this.corner = corner;
    normalDrawable.setCornerRadius(corner);
    pressedDrawable.setCornerRadius(corner);
  }

  public void setDrawableEndClickListener(final DrawableEndClickListener drawableEndClickListener) {
    this.drawableEndClickListener = drawableEndClickListener;
  }

  public void setNormalColor(int normalColor) {
    if (normalColor == 0)
      return;
    this.normalColor = normalColor;
    normalDrawable.setColor(normalColor);
    invalidate();
  }

  public void setPressedColor(int pressedColor) {
    if (pressedColor == 0)
      return;
    this.pressedColor = pressedColor;
    pressedDrawable.setColor(pressedColor);
  }

  public void setStrokeColor(int strokeColor) {
    if (strokeColor == 0)
      return;
    this.strokeColor = strokeColor;
    normalDrawable.setStroke((int) strokeWidth, strokeColor);
    pressedDrawable.setStroke((int) strokeWidth, strokeColor);
  }

  public void setStrokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
    normalDrawable.setStroke((int) strokeWidth, strokeColor);
    pressedDrawable.setStroke((int) strokeWidth, strokeColor);
  }

  /**
   * Callback fired from onTouchEvent on a down event that lands over the right-hand drawable.
   */
  public interface DrawableEndClickListener {
    /**
     * Invoke when drawableEnd clicked
     */
    void onDrawableEndClickListener(View v);
  }


}
