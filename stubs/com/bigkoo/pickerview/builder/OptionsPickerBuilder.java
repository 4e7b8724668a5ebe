/* Stand-in for Android-PickerView's option builder (see view/BasePickerView); style setters the stand-in can't show are kept. */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

public class OptionsPickerBuilder {
    private final OptionsPickerView<Object> view;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        view = new OptionsPickerView<>(context, listener);
    }

    @SuppressWarnings("unchecked")
    public <T> OptionsPickerView<T> build() {
        return (OptionsPickerView<T>) (OptionsPickerView<?>) view;
    }

    /**
     * Setters whose body only returns this are ignored in this stub, while the real builder uses
     * them to style its wheels.
     */
    public OptionsPickerBuilder isAlphaGradient(boolean alphaGradient) { return this; }

    public OptionsPickerBuilder setBgColor(int color) { view.bgColor = color; return this; }

    public OptionsPickerBuilder setCancelColor(int color) { view.cancelColor = color; return this; }

    public OptionsPickerBuilder setCancelText(String text) { view.cancelText = text; return this; }

    public OptionsPickerBuilder setContentTextSize(int size) { return this; }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) { view.decorView = decorView; return this; }

    public OptionsPickerBuilder setDividerColor(int color) { return this; }

    public OptionsPickerBuilder setDividerType(WheelView.DividerType type) { return this; }

    public OptionsPickerBuilder setItemVisibleCount(int count) { return this; }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }

    public OptionsPickerBuilder setOutSideColor(int color) { view.outSideColor = color; return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { view.submitColor = color; return this; }

    public OptionsPickerBuilder setSubmitText(String text) { view.submitText = text; return this; }

    public OptionsPickerBuilder setTextColorCenter(int color) { return this; }

    public OptionsPickerBuilder setTextColorOut(int color) { return this; }

    public OptionsPickerBuilder setTitleBgColor(int color) { view.titleBgColor = color; return this; }

    public OptionsPickerBuilder setTypeface(Typeface typeface) { return this; }
}
