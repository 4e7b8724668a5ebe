/* Stand-in for Android-PickerView's date builder (see view/BasePickerView); style setters the stand-in can't show are kept. */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final TimePickerView view;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        view = new TimePickerView(context, listener);
    }

    public TimePickerView build() { return view; }

    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) { return this; }

    public TimePickerBuilder setBgColor(int color) { view.bgColor = color; return this; }

    public TimePickerBuilder setCancelColor(int color) { view.cancelColor = color; return this; }

    public TimePickerBuilder setCancelText(String text) { view.cancelText = text; return this; }

    public TimePickerBuilder setContentTextSize(int size) { return this; }

    public TimePickerBuilder setDate(Calendar date) { view.date = date; return this; }

    public TimePickerBuilder setDecorView(ViewGroup decorView) { view.decorView = decorView; return this; }

    public TimePickerBuilder setDividerColor(int color) { return this; }

    public TimePickerBuilder setDividerType(WheelView.DividerType type) { return this; }

    public TimePickerBuilder setItemVisibleCount(int count) { return this; }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }

    public TimePickerBuilder setOutSideColor(int color) { view.outSideColor = color; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        view.startDate = startDate;
        view.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) { view.submitColor = color; return this; }

    public TimePickerBuilder setSubmitText(String text) { view.submitText = text; return this; }

    public TimePickerBuilder setTextColorCenter(int color) { return this; }

    public TimePickerBuilder setTextColorOut(int color) { return this; }

    /**
     * Ignored in this stub, like the other setters that only return this, while the real builder
     * uses them to offset and style its wheels.
     */
    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int minutes, int seconds) { return this; }

    public TimePickerBuilder setTitleBgColor(int color) { view.titleBgColor = color; return this; }
}
