package com.app.maskparty.ui;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.ui.fragments.MomentListFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Lists the moments of the user passed as "userId", or the current user's own moments when none is
 * passed.
 */
public final class MomentActivity extends BaseActivity<ViewDataBinding> {
    public static final Companion Companion = new Companion(null);
    private final Lazy userId$delegate;

    private final String getTargetUserId() {
        return (String) this.userId$delegate.getValue();
    }

    @Override
    public void initData() {
        // A null or an empty userId both mean the user's own moments: title "我的动态" and list type
        // 2. Otherwise the title is "Ta的动态" and the type is 3.
        String userId = getTargetUserId();
        boolean hasUserId = true;
        if (userId == null || userId.length() == 0) {
            hasUserId = false;
        }
        setupToolbar(hasUserId ? "Ta的动态" : "我的动态");
        MomentListFragment.MomentListFactory companion = MomentListFragment.MomentListFactory;
        String userId2 = getTargetUserId();
        boolean hasUserId2 = true;
        if (userId2 == null || userId2.length() == 0) {
            hasUserId2 = false;
        }
        showFragment(companion.newInstance(hasUserId2 ? 3 : 2, getTargetUserId()));
    }

    public MomentActivity() {
        super(0, "");
        this.userId$delegate = LazyKt.lazy(() -> getIntent().getStringExtra("userId"));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public static void start(Context context, String userId) {
            Intent intent = new Intent(context, MomentActivity.class);
            intent.putExtra("userId", userId);
            Unit unit = Unit.INSTANCE;
            context.startActivity(intent);
        }
    }
}
