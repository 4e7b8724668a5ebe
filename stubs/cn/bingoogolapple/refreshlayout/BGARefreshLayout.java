/*
 * Stand-in for BGARefreshLayout (cn.bingoogolapple:bga-refreshlayout; the served build is on the old support
 * library and crashes on AndroidX): a vertical layout whose pull-down, when its content is at the top, starts a
 * refresh through the delegate; the caller ends it.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {
    public enum RefreshStatus { IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * This stub never calls it; the library calls it when the content is scrolled to its
         * bottom with loading more enabled.
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder refreshViewHolder;
    private RefreshStatus status = RefreshStatus.IDLE;
    private boolean pullDownRefreshEnable = true;
    private final int touchSlop;
    private float downY = -1;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Only stores the holder; the library also adds the holder's header view to the layout, which
     * this stub never does.
     */
    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
    }

    public void setPullDownRefreshEnable(boolean enable) {
        this.pullDownRefreshEnable = enable;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return status;
    }

    public void beginRefreshing() {
        if (status == RefreshStatus.REFRESHING || !pullDownRefreshEnable) return;
        status = RefreshStatus.REFRESHING;
        if (delegate != null) delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    /**
     * Only resets the status; the library also hides the header.
     */
    public void endRefreshing() {
        status = RefreshStatus.IDLE;
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return pullDownRefreshEnable && status != RefreshStatus.REFRESHING && downY >= 0
                        && event.getY() - downY > touchSlop && contentAtTop();
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (status != RefreshStatus.REFRESHING) {
                    status = event.getY() - downY > touchSlop * 4 ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (status == RefreshStatus.RELEASE_REFRESH) {
                    status = RefreshStatus.IDLE;
                    beginRefreshing();
                } else if (status == RefreshStatus.PULL_DOWN) {
                    status = RefreshStatus.IDLE;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
