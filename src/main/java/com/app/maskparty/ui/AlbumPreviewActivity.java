package com.app.maskparty.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.app.maskparty.ui.fragments.AlbumPreviewFragment2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over album images with a page counter and indicator. It reads the "list"
 * (required), "position" and "mode" extras that Launcher.start writes.
 */
public final class AlbumPreviewActivity extends BaseActivity<PagerBinding> {
    private final Lazy albumList$delegate = LazyKt.lazy(new Function0<ArrayList<AlbumEntity>>() {
        @Override
        public final ArrayList<AlbumEntity> invoke() {
            // The list extra is required; checkNotNull throws if the activity was started without
            // it.
            ArrayList<AlbumEntity> parcelableArrayListExtra = AlbumPreviewActivity.this.getIntent().getParcelableArrayListExtra("list");
            Intrinsics.checkNotNull(parcelableArrayListExtra);
            return parcelableArrayListExtra;
        }
    });
    private final Lazy mode$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return loadMode();
        }

        public final int loadMode() {
            // Default mode 1 also turns on screenshot blocking in onCreate.
            return AlbumPreviewActivity.this.getIntent().getIntExtra("mode", 1);
        }
    });
    private final Lazy position$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return loadPosition();
        }

        public final int loadPosition() {
            // Zero-based index of the first page shown.
            return AlbumPreviewActivity.this.getIntent().getIntExtra("position", 0);
        }
    });

    public static final Launcher Companion = new Launcher((DefaultConstructorMarker) null);

    public static final class Launcher {
        private Launcher() {
        }

        public static void startDefault$default(Launcher launcher, Context context, List list, int position, int mode, int mask, Object marker) {
            // Mask bit 4 defaults position to 0 and bit 8 defaults mode to 1, so mask 12 opens
            // page 0 in mode 1. Context and list have no default.
            if ((mask & 4) != 0) {
                position = 0;
            }
            if ((mask & 8) != 0) {
                mode = 1;
            }
            launcher.start(context, list, position, mode);
        }

        public final void start(Context context, List<AlbumEntity> list, int position, int mode) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(list, "albumList");
            Bundle bundle = new Bundle();
            // Copied into an ArrayList because the bundle takes only an ArrayList for a parcelable
            // list.
            bundle.putParcelableArrayList("list", new ArrayList<>(list));
            bundle.putInt("position", position);
            bundle.putInt("mode", mode);
            context.startActivity(new Intent(context, AlbumPreviewActivity.class).putExtras(bundle));
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class PreviewPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<AlbumEntity> items;
        private int mode;

        public PreviewPagerAdapter(ArrayList<AlbumEntity> arrayList, int mode, FragmentManager fragmentManager) {
            super(fragmentManager, 1);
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
            boolean inReview = MaskApplication.AppHelper.isInReview();
            // AlbumPreviewFragment2 is used for mode 2, or whenever the app is in store review;
            // any other mode gets AlbumPreviewFragment.
            if (inReview || this.mode == 2) {
                AlbumPreviewFragment2.Factory factory = AlbumPreviewFragment2.Companion;
                AlbumEntity albumEntity = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(albumEntity, "data[position]");
                return factory.newInstance(albumEntity);
            }
            AlbumPreviewFragment.Factory factory2 = AlbumPreviewFragment.FACTORY;
            AlbumEntity albumEntity2 = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(albumEntity2, "data[position]");
            return factory2.newInstance(albumEntity2);
        }

        @Override
        public int getItemPosition(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "object");
            // -2 is PagerAdapter.POSITION_NONE, so on a data change every existing page counts as
            // gone and all fragments are rebuilt.
            return -2;
        }
    }

    public AlbumPreviewActivity() {
        super(R.layout.activity_album_preview, null);
    }

    private static final void onBackClicked(AlbumPreviewActivity albumPreviewActivity, View view) {
        Intrinsics.checkNotNullParameter(albumPreviewActivity, "this$0");
        albumPreviewActivity.onBackPressed();
    }

    public final ArrayList<AlbumEntity> getAlbumList() {
        Object value = this.albumList$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-data>(...)");
        return (ArrayList) value;
    }

    public final int getMode() {
        return ((Number) this.mode$delegate.getValue()).intValue();
    }

    public final int getPosition() {
        return ((Number) this.position$delegate.getValue()).intValue();
    }

    @Override
    public void initData() {
        ViewPager viewPager = ((PagerBinding) getBindingView()).viewPager;
        ArrayList<AlbumEntity> albumList = getAlbumList();
        int mode = getMode();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The adapter holds the same lazily loaded list that the counter reads, so the page count
        // and the shown total agree.
        viewPager.setAdapter(new PreviewPagerAdapter(albumList, mode, supportFragmentManager));
        ((PagerBinding) getBindingView()).pageIndicator.setViewPager(((PagerBinding) getBindingView()).viewPager);
        ((PagerBinding) getBindingView()).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The counter is one-based: selecting index 2 of 5 items shows 3/5.
            @Override
            public void onPageSelected(int position) {
                ((PagerBinding) AlbumPreviewActivity.this.getBindingView()).pageIndicator.setSelection(position);
                ((PagerBinding) AlbumPreviewActivity.this.getBindingView()).currentText
                        .setText(position + 1 + "/" + AlbumPreviewActivity.this.getAlbumList().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        ((PagerBinding) getBindingView()).viewPager.setCurrentItem(getPosition(), false);
        ((PagerBinding) getBindingView()).currentText.setText((getPosition() + 1) + "/" + getAlbumList().size());
        // A single image needs no counter, so it is hidden (8 is View.GONE).
        if (getAlbumList().size() == 1) {
            ((PagerBinding) getBindingView()).currentText.setVisibility(8);
        }
        ((PagerBinding) getBindingView()).backButton.setOnClickListener(view -> onBackClicked(this, view));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Mode 1 blocks screenshots of the previewed images
        if (getMode() == 1) {
            getWindow().addFlags(8192);
        }
        // The mode can be read before super.onCreate because the intent is already set, so the
        // flag is in place before the base class runs.
        super.onCreate(bundle);
    }
}
