/*
 * Singleton helper that shows wheel pickers in one shared dark style. showOptionPicker presents a
 * single column of strings with a preselected index, and showBirthdayPicker presents a date wheel
 * limited to adult birth dates. Both build a picker through the pickerview builders, attach it to
 * the activity's content view and show it at once. Selections reach the caller only through the
 * passed listener.
 */
package com.app.maskparty.widget2;

import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class DialogPicker {
    public static final DialogPicker instance = new DialogPicker();

    private DialogPicker() {
    }

    public final void showOptionPicker(FragmentActivity context, List<String> data, int defaultValue, OnOptionsSelectListener listener) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, listener);
        // Attaching to the android.R.id.content view places the picker over that activity's screen
        // content; the cast expects that view to be a ViewGroup.
        builder.setDecorView((ViewGroup) context.findViewById(android.R.id.content));
        builder.setLineSpacingMultiplier(2.2f);
        // Colours are ARGB. The cancel and confirm labels and this colour set are repeated in
        // showBirthdayPicker, so style changes must be made in both places.
        builder.setOutSideColor(0xb0000000);
        builder.setTextColorCenter(0xfff0f0f0);
        builder.setTextColorOut(0xffbbbbbb);
        builder.setContentTextSize(22);
        builder.isAlphaGradient(true);
        builder.setItemVisibleCount(6);
        builder.setDividerType(WheelView.DividerType.WRAP);
        builder.setDividerColor(0xff555555);
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        builder.setSubmitColor(0xffffffff);
        builder.setCancelColor(0xffffffff);
        builder.setTitleBgColor(0xff1a1a1a);
        builder.setBgColor(0xff1a1a1a);
        builder.setTypeface(Typeface.DEFAULT);
        OptionsPickerView<String> picker = builder.build();
        picker.setPicker(data);
        // defaultValue is a position in data, selected when the picker opens.
        picker.setSelectOptions(defaultValue);
        picker.show();
    }

    public final void showBirthdayPicker(FragmentActivity context, String defaultValue, OnTimeSelectListener listener) {
        Calendar selectDate = Calendar.getInstance(Locale.CHINA);
        Calendar startDate = Calendar.getInstance(Locale.CHINA);
        Calendar endDate = Calendar.getInstance();

        // Calendar months are zero-based, so month argument 1 means February; this is the earliest
        // selectable date.
        startDate.set(1950, 1, 1);
        // the latest selectable birthday is 18 years ago
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) - 18);

        // A null or empty default, or one DateUtils cannot parse, opens the wheel at the latest
        // allowed date, eighteen years before today.
        if (defaultValue == null || defaultValue.length() == 0) {
            selectDate.setTime(endDate.getTime());
        } else {
            try {
                selectDate.setTime(DateUtils.INSTANCE.parseDate(defaultValue));
            } catch (java.text.ParseException e) {
                selectDate.setTime(endDate.getTime());
            }
        }
        TimePickerBuilder builder = new TimePickerBuilder(context, listener);
        builder.setDecorView((ViewGroup) context.findViewById(android.R.id.content));
        builder.setLineSpacingMultiplier(2.2f);
        builder.setOutSideColor(0xb0000000);
        builder.setTextColorCenter(0xfff0f0f0);
        builder.setTextColorOut(0xffbbbbbb);
        builder.setContentTextSize(22);
        builder.isAlphaGradient(true);
        builder.setItemVisibleCount(6);
        builder.setDividerType(WheelView.DividerType.WRAP);
        builder.setDividerColor(0xff555555);
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        builder.setSubmitColor(0xffffffff);
        builder.setCancelColor(0xffffffff);
        builder.setTitleBgColor(0xff1a1a1a);
        builder.setBgColor(0xff1a1a1a);
        builder.setDate(selectDate);
        builder.setRangDate(startDate, endDate);
        builder.setTextXOffset(40, 0, -40, 0, 0, 0);
        builder.build().show();
    }
}
