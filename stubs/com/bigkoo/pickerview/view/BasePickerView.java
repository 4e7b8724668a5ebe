/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): the picker is a panel
 * laid over the decor view with the platform's wheel widgets and cancel / submit buttons.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class BasePickerView {
    protected final Context context;
    public ViewGroup decorView;
    public String cancelText = "Cancel";
    public String submitText = "OK";
    public int bgColor = Color.WHITE;
    public int outSideColor = 0x60000000;
    public int submitColor = Color.BLACK;
    public int cancelColor = Color.BLACK;
    public int titleBgColor = Color.LTGRAY;
    private FrameLayout overlay;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    protected abstract View createWheels();

    protected abstract void onSubmit(View v);

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null;
    }

    public void show() {
        // With no decor view set, show does nothing in this stub, while the real library falls
        // back to the activity window's decor view.
        if (decorView == null || isShowing()) return;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(outSideColor);
        overlay.setOnClickListener(v -> dismiss());
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(bgColor);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(titleBgColor);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setTextColor(cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(context);
        submit.setText(submitText);
        submit.setTextColor(submitColor);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(bar);
        panel.addView(createWheels());
        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (isShowing()) ((ViewGroup) overlay.getParent()).removeView(overlay);
    }
}
