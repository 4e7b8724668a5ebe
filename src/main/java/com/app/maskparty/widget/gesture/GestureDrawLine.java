package com.app.maskparty.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing layer of the gesture lock: follows the finger over the nine points of its
 * GestureContentView, connects the points it passes and reports the code of their numbers
 * (1 to 9) when the finger lifts.
 */
public final class GestureDrawLine extends View {
    public interface GestureCallBack {
        /** The code drawn while setting a gesture. */
        void onGestureCodeInput(String inputCode);

        /** The drawn code matched the stored one. */
        void checkedSuccess();

        /** The drawn code did not match the stored one. */
        void checkedFail();
    }

    private final GestureContentView content;
    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> passed = new ArrayList<>();
    private PointF finger;
    private boolean enabled = true;

    GestureDrawLine(Context context, GestureContentView content, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.content = content;
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        paint.setStrokeWidth(8f);
        paint.setColor(0xFFE91E63);
    }

    public String getCode() {
        StringBuilder code = new StringBuilder();
        for (int point : passed) code.append(point + 1);
        return code.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                passed.clear();
                content.markPassed(passed);
                // fall through: the first touch may already be on a point
            case MotionEvent.ACTION_MOVE:
                finger = new PointF(event.getX(), event.getY());
                int point = content.pointAt(event.getX(), event.getY());
                if (point >= 0 && !passed.contains(point)) {
                    passed.add(point);
                    content.markPassed(passed);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                finger = null;
                invalidate();
                if (passed.isEmpty()) return true;
                enabled = false;
                String code = getCode();
                if (!isVerify) {
                    callBack.onGestureCodeInput(code);
                } else if (code.equals(passWord)) {
                    callBack.checkedSuccess();
                } else {
                    callBack.checkedFail();
                }
                return true;
            default:
                return true;
        }
    }

    /** Clears the drawn line after delayTime ms and accepts drawing again. */
    public void clearDrawlineState(long delayTime) {
        postDelayed(() -> {
            passed.clear();
            content.markPassed(passed);
            enabled = true;
            invalidate();
        }, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PointF previous = null;
        for (int index : passed) {
            PointF center = content.centerOf(index);
            if (previous != null) canvas.drawLine(previous.x, previous.y, center.x, center.y, paint);
            previous = center;
        }
        if (previous != null && finger != null) canvas.drawLine(previous.x, previous.y, finger.x, finger.y, paint);
    }
}
