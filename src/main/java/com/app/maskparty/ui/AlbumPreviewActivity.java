/*
 * Shows a swipeable, full-screen preview of a list of album entries handed over in the launching
 * intent. Launcher.start packs the list, the starting position and a mode into extras, and the
 * three lazy fields read them back on first access. onCreate reads the mode before super.onCreate
 * to decide on screenshot blocking. initData then builds the pager, which picks a fragment type
 * per page from the mode. It links the page indicator and the "n/total" counter to page changes
 * and jumps to the starting page.
 */
package com.app.maskparty.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.maskparty.MaskApplication;
import com.app.maskparty.R;
import com.app.maskparty.base.BaseActivity;
import com.app.maskparty.databinding.PagerBinding;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.ui.fragments.AlbumPreviewFragment;
import com.app.maskparty.ui.fragments.NormalAlbumPreviewFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AlbumPreviewActivity extends BaseActivity<PagerBinding> {
    /**
     * Read once, on first access; checkNotNull throws if the intent carries no "list" extra, so
     * the activity must be started with one, normally through Launcher.start.
     */
    private final Lazy<ArrayList<AlbumEntity>> albumList = LazyKt.lazy(new Function0<ArrayList<AlbumEntity>>() {
        @Override
        public final ArrayList<AlbumEntity> invoke() {
            ArrayList<AlbumEntity> parcelableArrayListExtra = AlbumPreviewActivity.this.getIntent().getParcelableArrayListExtra("list");
            Intrinsics.checkNotNull(parcelableArrayListExtra);
            return parcelableArrayListExtra;
        }
    });
    /**
     * Defaults to 1 when the extra is absent, so a caller that passes no mode gets the
     * screenshot-blocking branch in onCreate.
     */
    private final Lazy<Integer> mode = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return loadMode();
        }

        public final int loadMode() {
            return AlbumPreviewActivity.this.getIntent().getIntExtra("mode", 1);
        }
    });
    /**
     * Zero-based index of the page to open first; defaults to 0 and is not range-checked here.
     */
    private final Lazy<Integer> position = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return loadPosition();
        }

        public final int loadPosition() {
            return AlbumPreviewActivity.this.getIntent().getIntExtra("position", 0);
        }
    });

    public static final Launcher Companion = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The list is copied into a new ArrayList because putParcelableArrayList accepts only an
         * ArrayList. Null context or list throws before anything is started.
         */
        public final void start(Context context, List<AlbumEntity> list, int position, int mode) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(list, "albumList");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", new ArrayList<>(list));
            bundle.putInt("position", position);
            bundle.putInt("mode", mode);
            context.startActivity(new Intent(context, AlbumPreviewActivity.class).putExtras(bundle));
        }
    }

    public static final class PreviewPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<AlbumEntity> items;
        private int mode;

        public PreviewPagerAdapter(ArrayList<AlbumEntity> arrayList, int mode, FragmentManager fragmentManager) {
            // With this behavior only the visible page's fragment is resumed; neighbouring pages
            // stay at most started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            Intrinsics.checkNotNullParameter(arrayList, "data");
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
            this.mode = mode;
            this.items = arrayList;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Checked on every page creation, so the choice can differ between pages if the review
            // flag changes while paging.
            boolean inReview = MaskApplication.AppHelper.isInReview();
            // NormalAlbumPreviewFragment is used for mode 2, or whenever the app is in store review;
            // any other mode gets AlbumPreviewFragment.
            if (inReview || this.mode == 2) {
                NormalAlbumPreviewFragment.Factory factory = NormalAlbumPreviewFragment.Companion;
                return factory.newInstance(this.items.get(position));
            }
            AlbumPreviewFragment.Factory factory2 = AlbumPreviewFragment.FACTORY;
            return factory2.newInstance(this.items.get(position));
        }

        @Override
        public int getItemPosition(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "object");
            // On a data change every existing page counts as
            // gone and all fragments are rebuilt.
            return POSITION_NONE;
        }
    }

    public AlbumPreviewActivity() {
        super(R.layout.activity_album_preview, null);
    }

    private static final void onBackClicked(AlbumPreviewActivity albumPreviewActivity, View view) {
        albumPreviewActivity.onBackPressed();
    }

    public final ArrayList<AlbumEntity> getAlbumList() {
        return this.albumList.getValue();
    }

    public final int getMode() {
        return this.mode.getValue();
    }

    public final int getPosition() {
        return this.position.getValue();
    }

    @Override
    public void initData() {
        ViewPager viewPager = getBindingView().viewPager;
        ArrayList<AlbumEntity> albumList = getAlbumList();
        int mode = getMode();
        // The adapter gets the same list instance the activity holds, so the counter's total and
        // the page count stay in step.
        viewPager.setAdapter(new PreviewPagerAdapter(albumList, mode, getSupportFragmentManager()));
        getBindingView().pageIndicator.setViewPager(getBindingView().viewPager);
        getBindingView().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with swipes; page positions are zero-based, so the
                // counter shows position plus one, e.g. page index 2 of 5 reads "3/5".
                AlbumPreviewActivity.this.getBindingView().pageIndicator.setSelection(position);
                AlbumPreviewActivity.this.getBindingView().currentText
                        .setText(position + 1 + "/" + AlbumPreviewActivity.this.getAlbumList().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Jumps without animation. The counter is then set directly below, because no page-change
        // callback runs when the start page is already the current one, as with index 0.
        getBindingView().viewPager.setCurrentItem(getPosition(), false);
        getBindingView().currentText.setText((getPosition() + 1) + "/" + getAlbumList().size());
        // A single image needs no counter, so it is hidden.
        if (getAlbumList().size() == 1) {
            getBindingView().currentText.setVisibility(View.GONE);
        }
        // Delegates to onBackPressed, so the back button behaves the same as the system back key.
        getBindingView().backButton.setOnClickListener(view -> onBackClicked(this, view));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Mode 1 blocks screenshots of the previewed images
        if (getMode() == 1) {
            // Set before super.onCreate so the secure flag is on the window before any content is
            // shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(bundle);
    }
}
