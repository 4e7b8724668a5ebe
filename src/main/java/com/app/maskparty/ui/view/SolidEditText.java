/*
 * Sets numeric input, a length cap and wide letter spacing in the constructor, so layouts that use
 * this view need no extra attributes for them.
 */
package com.app.maskparty.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The verification-code field: four digits, emptied again with clear().
 */
public final class SolidEditText extends AppCompatEditText {
    public SolidEditText(Context context) {
        this(context, null);
    }

    public SolidEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // This replaces any filters set from XML, such as maxLength, so four is the limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        setLetterSpacing(1f);
    }

    public void clear() {
        setText("");
    }
}
