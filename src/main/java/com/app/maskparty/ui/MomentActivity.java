/*
 * Shows a moment list in a fragment, either for the user whose id arrives as the userId extra or,
 * when that extra is absent, the viewer's own list. The toolbar title and list type follow the
 * same choice.
 */
package com.app.maskparty.ui;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.ui.fragments.MomentListFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MomentActivity extends BaseActivity<ViewDataBinding> {
    public static final Companion Companion = new Companion();
    private final Lazy<String> userId;

    private final String getTargetUserId() {
        return this.userId.getValue();
    }

    @Override
    public void initData() {
        String userId = getTargetUserId();
        boolean hasUserId = true;
        // Null and empty both count as no user: start(context, "") opens type 2 with the
        // own-moments title, while any non-empty id gives type 3.
        if (userId == null || userId.length() == 0) {
            hasUserId = false;
        }
        setupToolbar(hasUserId ? "Ta的动态" : "我的动态");
        MomentListFragment.MomentListFactory companion = MomentListFragment.MomentListFactory;
        showFragment(companion.newInstance(hasUserId ? 3 : 2, userId));
    }

    public MomentActivity() {
        // Layout 0 and an empty title are passed here; initData sets the toolbar title once the
        // userId is known.
        super(0, "");
        this.userId = LazyKt.lazy(() -> getIntent().getStringExtra("userId"));
    }

    public static final class Companion {
        private Companion() {
        }

        public static void start(Context context, String userId) {
            Intent intent = new Intent(context, MomentActivity.class);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        }
    }
}
