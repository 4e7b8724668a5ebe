/*
 * Reports soft-keyboard show and hide to a single optional listener by comparing old and new
 * heights on each size change. Both setters write the same field, so the last listener set wins.
 */
package com.app.maskparty.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import timber.log.Timber;

public final class KeyboardLinearLayout extends LinearLayout{
    private KeyboardChangeListener keyboardChangeListener;

    public KeyboardLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final KeyboardChangeListener getKeyboardChangeListener() {
        return this.keyboardChangeListener;
    }

    public final void setKeyboardChangeListener(KeyboardChangeListener keyboardChangeListener) {
        this.keyboardChangeListener = keyboardChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout shrinking in height means the soft keyboard was shown
        if (oldh > h) {
            Timber.d("键盘打开");
            KeyboardChangeListener listener = this.keyboardChangeListener;
            if (listener != null) {
                listener.onKeyBoardShow();
                return;
            }
            return;
        }
        // Every change that does not shrink the height lands here. That includes the first layout
        // (old height 0, new 800), width-only changes and equal heights, so the listener can hear
        // "hidden" without a prior "shown".
        Timber.d("键盘收起");
        KeyboardChangeListener listener = this.keyboardChangeListener;
        if (listener != null) {
            listener.onKeyBoardHidden();
        }
    }

    /**
     * Same effect as setKeyboardChangeListener; a null argument removes the listener, and both
     * callbacks are then skipped.
     */
    public final void setKeyBoardChangeListener(KeyboardChangeListener keyboardChangeListener) {
        this.keyboardChangeListener = keyboardChangeListener;
    }

    public interface KeyboardChangeListener {
        void onKeyBoardHidden();

        void onKeyBoardShow();
    }
}
