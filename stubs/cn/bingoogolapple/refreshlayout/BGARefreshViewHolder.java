/* Stand-in for BGARefreshLayout's refresh header holder (see BGARefreshLayout). */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

/**
 * Lacks the library's abstract header-view methods.
 */
public abstract class BGARefreshViewHolder {
    protected final Context context;
    protected final boolean loadingMoreEnabled;

    protected BGARefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = loadingMoreEnabled;
    }
}
