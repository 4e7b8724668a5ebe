package com.app.maskparty.widget2;

import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;

import g.b.a.g.a_2;
import g.b.a.g.b;
import g.b.a.i.e_2;
import g.b.a.i.g_2;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class DialogPicker {
    public static final DialogPicker instance = new DialogPicker();

    private DialogPicker() {
    }

    /**
     * Shows a picker over the activity's content view, built from data, and hands the user's
     * choice to listener. defaultValue is an index into data.
     */
    public final void showOptionPicker(FragmentActivity context, List<String> data, int defaultValue, e_2 listener) {
        a_2 builder = new a_2(context, listener);
        builder.g((ViewGroup) context.findViewById(android.R.id.content));
        builder.k(2.2f);
        builder.l(0xb0000000);
        builder.o(0xfff0f0f0);
        builder.p(0xffbbbbbb);
        builder.f(22);
        builder.b(true);
        builder.j(6);
        builder.i(WheelView.DividerType.WRAP);
        builder.h(0xff555555);
        builder.e("取消");
        builder.n("确定");
        builder.m(0xffffffff);
        builder.d(0xffffffff);
        builder.q(0xff1a1a1a);
        builder.c(0xff1a1a1a);
        builder.r(Typeface.DEFAULT);
        g.b.a.k.b<String> picker = builder.a();
        picker.z(data);
        picker.B(defaultValue);
        picker.u();
    }

    public final void showBirthdayPicker(FragmentActivity context, String defaultValue, g_2 listener) {
        Calendar selectDate = Calendar.getInstance(Locale.CHINA);
        Calendar startDate = Calendar.getInstance(Locale.CHINA);
        Calendar endDate = Calendar.getInstance();

        // Calendar months are zero-based, so this means 1 February 1950, not January.
        startDate.set(1950, 1, 1);
        // the latest selectable birthday is 18 years ago
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) - 18);

        // With no saved birthday the wheel starts at the latest allowed date. Otherwise
        // defaultValue must be in the format DateUtils.parseDate accepts.
        if (defaultValue == null || defaultValue.length() == 0) {
            selectDate.setTime(endDate.getTime());
        } else {
            selectDate.setTime(DateUtils.instance.parseDate(defaultValue));
        }
        b builder = new b(context, listener);
        builder.h((ViewGroup) context.findViewById(android.R.id.content));
        builder.l(2.2f);
        builder.m(0xb0000000);
        builder.q(0xfff0f0f0);
        builder.r(0xffbbbbbb);
        builder.f(22);
        builder.b(true);
        builder.k(6);
        builder.j(WheelView.DividerType.WRAP);
        builder.i(0xff555555);
        builder.e("取消");
        builder.p("确定");
        builder.o(0xffffffff);
        builder.d(0xffffffff);
        builder.t(0xff1a1a1a);
        builder.c(0xff1a1a1a);
        builder.g(selectDate);
        // The selectable range runs from startDate to endDate, and selectDate is expected to fall
        // inside it.
        builder.n(startDate, endDate);
        builder.s(40, 0, -40, 0, 0, 0);
        builder.a().u();
    }
}
