/*
 * Gesture password setup: the user draws a pattern, draws it again to confirm it, and a match is
 * saved to UserPrefs before the screen closes. GestureContentView reports each finished drawing to
 * onGestureCodeInput. There, state 0 records the first drawing and state 1 compares the next
 * drawing with it. Codes shorter than four characters are rejected in every state. A second
 * mismatch in the confirm step clears the pattern and starts over.
 */
package com.app.maskparty.ui;

import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.app.maskparty.R;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.databinding.BaseGestureLockBinding;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.prefs.UserPrefs;
import com.app.maskparty.widget.gesture.GestureContentView;
import com.app.maskparty.widget.gesture.GestureDrawLine;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;


import java.util.Objects;

public final class GestureEditActivity extends BaseActivity<BaseGestureLockBinding> implements GestureDrawLine.GestureCallBack {
    /**
     * Single entry point that other screens use to open this activity.
     */
    public static final Launcher LAUNCHER = new Launcher();
    /**
     * The first accepted drawing; it is shown on lockIndicator and compared with the confirm
     * drawing.
     */
    private String gesturePath = "";
    private GestureContentView gestureView;
    /**
     * 0 means waiting for the first drawing and 1 means waiting for the confirm drawing; any other
     * value is reset to 0 on the next valid input.
     */
    private int state;
    /**
     * Counts confirm mismatches and is cleared each time a new first drawing is accepted.
     */
    private int errorCount;

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, GestureEditActivity.class));
        }
    }

    public GestureEditActivity() {
        super(R.layout.activity_gesture_edit, null);
    }

    /**
     * Null or empty input gives false; otherwise the code must be at least four characters, e.g.
     * "123" is rejected and "1234" accepted.
     */
    private final boolean isValidCode(String str) {
        CharSequence charSequence = str;
        if (!(charSequence == null || charSequence.length() == 0)) {
            Integer length = str == null ? null : Integer.valueOf(str.length());
            if (length.intValue() >= 4) {
                return true;
            }
        }
        return false;
    }

    @Override // com.app.maskparty.base.BaseActivity
    public void initData() {
        ((RequestBuilder) Glide.with(this).load(UserEntity.CREATOR.getInstance().getAvatar_url()).circleCrop()).into(((BaseGestureLockBinding) getBindingView()).userHeader);
        // This activity is passed as the callback, so finished drawings come back through
        // onGestureCodeInput.
        GestureContentView gestureContentView = new GestureContentView(this, false, "", this);
        this.gestureView = gestureContentView;
        gestureContentView.setParentView(((BaseGestureLockBinding) getBindingView()).gestureContainer);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Keeps the default back behaviour, so setup can be left without saving anything.
        super.onBackPressed();
    }

    @Override // com.app.maskparty.widget.gesture.GestureDrawLine.GestureCallBack
    public void onGestureCodeInput(String str) {
        // A short code leaves state, gesturePath and errorCount as they were, shakes the tip text
        // and clears the drawing with a delay argument of 1000.
        if (!isValidCode(str)) {
            ((BaseGestureLockBinding) getBindingView()).tipText.setText("手势密码至少需要设置四个点");
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            ((BaseGestureLockBinding) getBindingView()).tipText.startAnimation(loadAnimation);
            this.gestureView.clearDrawlineState(1000L);
        } else {
            int currentState = this.state;
            if (currentState == 0) {
                // A null code cannot get past isValidCode, so this null branch only returns.
                if (str != null) {
                    this.gesturePath = str;
                    ((BaseGestureLockBinding) getBindingView()).lockIndicator.setPath(this.gesturePath);
                    this.gestureView.clearDrawlineState(0L);
                    ((BaseGestureLockBinding) getBindingView()).tipText.setText("再次绘制");
                    // Moves to the confirm step; the drawing is cleared at once so the user can
                    // draw again.
                    this.state++;
                    this.errorCount = 0;
                } else {
                    return;
                }
            } else if (currentState != 1) {
                // Any state other than 0 or 1 is treated as a restart from the first drawing.
                this.gestureView.clearDrawlineState(0L);
                this.state = 0;
            } else if (Objects.equals(this.gesturePath, str)) {
                ((BaseGestureLockBinding) getBindingView()).lockIndicator.setPath(this.gesturePath);
                // The matching pattern is saved as the gesture password before the success toast
                // and finish.
                UserPrefs.Companion.getInstance().setGesturePwd(this.gesturePath);
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this, "手势密码设置成功", 0).show();
                finish();
            } else {
                // First mismatch: errorCount goes 0 to 1 and only the drawing is cleared; second
                // mismatch: it reaches 2, the indicator and stored pattern are dropped and state
                // returns to 0.
                int previousErrors = this.errorCount;
                int newErrors = previousErrors + 1;
                this.errorCount = newErrors;
                if (newErrors > 1) {
                    ((BaseGestureLockBinding) getBindingView()).tipText.setText("输入错误，请重新绘制手势解锁图");
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    ((BaseGestureLockBinding) getBindingView()).tipText.startAnimation(shake);
                    ((BaseGestureLockBinding) getBindingView()).lockIndicator.setPath("");
                    this.gestureView.clearDrawlineState(1000L);
                    this.state = 0;
                } else {
                    this.gestureView.clearDrawlineState(1000L);
                }
            }
        }
    }

    /**
     * Left empty; this screen only reacts to onGestureCodeInput.
     */
    @Override // com.app.maskparty.widget.gesture.GestureDrawLine.GestureCallBack
    public void checkedSuccess() {
    }

    /**
     * Left empty for the same reason as checkedSuccess.
     */
    @Override // com.app.maskparty.widget.gesture.GestureDrawLine.GestureCallBack
    public void checkedFail() {
    }
}
