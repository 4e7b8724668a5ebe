/*
 * ViewPager carousel that advances one page every three seconds while started, wrapping from the
 * last page back to the first. start and stop manage a single RxJava interval subscription held in
 * mAutoTask, and touch events and detaching from the window stop or restart it. Nothing scrolls
 * until start is called.
 */
package com.app.maskparty.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * 自定义viewpager实现轮播图
 */
public final class AutoScrollViewPager extends ViewPager {
  private Disposable mAutoTask;

  /**
   * Wraps using the adapter count as modulus: with 4 pages and current item 3, the next item is 4
   * % 4 = 0. An adapter must be set before the first tick.
   */
  private static final void advancePage(AutoScrollViewPager pager, Long t) {
    int item = pager.getCurrentItem() + 1;
    PagerAdapter adapter = pager.getAdapter();
    Intrinsics.checkNotNull(adapter);
    pager.setCurrentItem(item % adapter.getCount(), true);
  }

  public AutoScrollViewPager(Context mContext, AttributeSet attributeSet) {
    super(mContext, attributeSet);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent e) {
    int action = e.getAction();
    // Touching pauses the carousel and lifting the finger (or a parent taking over the gesture)
    // restarts it, so auto-scroll does not fight a manual swipe.
    switch (action) {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        start();
        break;
      case MotionEvent.ACTION_DOWN:
        stop();
        break;
    }
    return super.onTouchEvent(e);
  }

  @Override
  protected void onDetachedFromWindow() {
    stop();
    super.onDetachedFromWindow();
  }

  public final void start() {
    // Disposing any earlier subscription keeps a repeated start from running two timers that would
    // each advance the page.
    if (mAutoTask != null) {
      if (!mAutoTask.isDisposed()) {
        mAutoTask.dispose();
      }
    }
    // observeOn moves each tick from the interval's background scheduler to the main thread, since
    // setCurrentItem changes views.
    mAutoTask = Observable.interval(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((next) -> advancePage(this, next));
  }

  public final void stop() {
    if (mAutoTask != null) {
      if (!mAutoTask.isDisposed()) {
        mAutoTask.dispose();
        mAutoTask = null;
      }
    }
  }
}
