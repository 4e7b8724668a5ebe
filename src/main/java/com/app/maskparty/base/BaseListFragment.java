/*
 * Drives a paged list screen in which pull-to-refresh reloads page 1 and load-more fetches the
 * next page, and both go through loadData. initViews finds the refresh layout and recycler view,
 * attaches the adapter, registers this fragment as refresh delegate and starts a refresh at once.
 * loadData runs the subclass's observable on an IO thread and delivers on the main thread. Results
 * go to onLoadSuccess and errors to onLoadError, and both use the shared page counter to choose
 * between replacing the list and appending to it. The subscription is disposed at ON_DESTROY.
 */
package com.app.maskparty.base;


import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.app.maskparty.MaskApplication;
import com.app.maskparty.R;
import com.app.maskparty.ui.adapter.ConversationAdapter;
import com.app.maskparty.widget2.NetworkUtils;
import com.app.maskparty.widget.LinearLayoutManagerWrapper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.net.UnknownHostException;
import java.util.List;

public abstract class BaseListFragment<M, VB extends ViewDataBinding> extends BaseBindingFragment<VB>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, OnLoadMoreListener {
    public BGARefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * onLoadMore goes on only while this is non-empty, and each refresh resets it to null, so
     * after a refresh paging needs a new setKeyword call.
     */
    private String keyword;
    public abstract BaseQuickAdapter<M, ?> createAdapter();

    /**
     * createAdapter runs on the first getAdapter call and its result is reused after that, so each
     * fragment instance builds its adapter once.
     */
    private final Lazy<BaseQuickAdapter<M, ?>> adapterLazy;
    /**
     * A 1-based page number where 1 means the load replaces the list and above 1 means it appends.
     * It is incremented before a load-more and decremented when a later page fails.
     */
    private int page;

    public final BaseQuickAdapter<M, ?> getAdapter() { return adapterLazy.getValue(); }

    public abstract Observable<List<M>> createObservable();

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManagerWrapper(requireContext());
    }

    public final String getKeyword() { return keyword; }

    protected final int getPage() { return page; }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) { return recyclerView; }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    public final BGARefreshLayout getRefreshLayout() {
        BGARefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) { return refreshLayout; }
        Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
        throw null;
    }

    public final void setRecyclerView(RecyclerView recyclerView) { this.recyclerView = recyclerView; }

    public final void setRefreshLayout(BGARefreshLayout refreshLayout) { this.refreshLayout = refreshLayout; }

    protected final void setPage(int page) { this.page = page; }

    /**
     * Starts the layout's refresh, which reaches onBGARefreshLayoutBeginRefreshing through the
     * delegate set in initViews.
     */
    public void autoRefresh() { this.getRefreshLayout().beginRefreshing(); }

    /**
     * When enabled is false the adapter is left unchanged and load-more never reaches this fragment.
     */
    public final void setupLoadMore(boolean enabled) {
        if (enabled) {
            BaseQuickAdapter<M, ?> adapter = this.getAdapter();
            adapter.getLoadMoreModule().setAutoLoadMore(true);
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
            adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
    }

    /**
     * A ConversationAdapter gets its empty view switched on again and a message-specific layout;
     * any other adapter gets the generic empty layout. Passing false removes the empty view.
     */
    private final void showEmptyView(boolean show) {
        if (show) {
            if (this.getAdapter() instanceof ConversationAdapter) {
                this.getAdapter().setUseEmpty(true);
                this.getAdapter().setEmptyView(R.layout.layout_list_msg_empty);
            } else {
                this.getAdapter().setEmptyView(R.layout.layout_list_empty);
            }
        } else { this.getAdapter().removeEmptyView(); }
    }

    public void showNetErrorView(boolean show) {
        if (show) {
            this.getAdapter().setEmptyView(R.layout.layout_list_net_error_empty);
        } else { this.getAdapter().removeEmptyView(); }
    }

    /**
     * For a later page, page is rolled back by one so the next load-more asks for the same page,
     * and load-more is marked failed. For page 1 the refresh indicator is stopped, and the
     * network-error view appears only for UnknownHostException, so other errors keep the current
     * list.
     */
    private static final void onLoadError(BaseListFragment baseListFragment, Throwable th) {
        if (baseListFragment.page > 1) {
            baseListFragment.page--;
            baseListFragment.getAdapter().getLoadMoreModule().loadMoreFail();
        } else {
            baseListFragment.getRefreshLayout().endRefreshing();
            if (th instanceof UnknownHostException) {
                baseListFragment.showNetErrorView(true);
            }
        }
    }

    /**
     * On a later page, an empty list ends load-more with gone set to false, and a non-empty one is
     * appended as a mutable copy. On page 1, a null or empty list clears the adapter and shows the
     * empty view, while anything else replaces the data; the refresh indicator is stopped in both
     * cases.
     */
    private static final void onLoadSuccess(BaseListFragment baseListFragment, List list) {
        if (baseListFragment.page != 1) {
            if (list.isEmpty()) {
                baseListFragment.getAdapter().getLoadMoreModule().loadMoreEnd(false);
                return;
            }
            baseListFragment.getAdapter().addData(kotlin.collections.CollectionsKt.toMutableList(list));
            baseListFragment.getAdapter().getLoadMoreModule().loadMoreComplete();
        } else {
            if (list == null || list.isEmpty()) {
                baseListFragment.getAdapter().setNewInstance(null);
                baseListFragment.showEmptyView(true);
            } else {
                BaseQuickAdapter adapter = baseListFragment.getAdapter();
                adapter.setNewInstance(kotlin.collections.CollectionsKt.toMutableList(list));
            }
            baseListFragment.getRefreshLayout().endRefreshing();
        }
    }

    public final void setKeyword(String keyword) { this.keyword = keyword; }

    protected void loadData() {
        // 0 means no network connection is available
        if (NetworkUtils.INSTANCE.getNetworkType(MaskApplication.AppHelper.getApplication()) == 0) {
            showNetErrorView(true);
            // Stops the refresh indicator on both refresh and load-more paths before returning.
            getRefreshLayout().endRefreshing();
            // A later page is rolled back as onLoadError does, so the next load-more asks again.
            if (page > 1) {
                page--;
                getAdapter().getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        try {
            Observable<List<M>> api = createObservable();
            // A null observable makes the method return without touching the adapter or the
            // refresh layout.
            if (api == null) {
                return;
            }
            // subscribeOn moves the request off the main thread, and observeOn lets both handlers
            // touch views. doOnError runs onLoadError on the main thread before the error reaches
            // the subscriber.
            Observable<List<M>> map = api
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(th -> {
                        BaseListFragment.onLoadError(this, th);
                });

            // AutoDispose ties the subscription to this fragment's ON_DESTROY, so no callback runs
            // after destroy.
            ObservableSubscribeProxy<List<M>> proxy =
                    map.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
            proxy.subscribe(list -> BaseListFragment.onLoadSuccess(this, list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Each refresh restarts at page 1 and clears the keyword.
        this.page = 1;
        this.keyword = null;
        loadData();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) { return false; }

    @Override
    public void onLoadMore() {
        // Skipped during a refresh, so a page-1 load and a load-more never change page at once.
        // For example, with page 1 shown and keyword set to "x", page becomes 2 and loadData
        // appends the results.
        if (getRefreshLayout().getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING) {
            String keyword = this.keyword;
            // Without a keyword, load-more is ended at once and page stays unchanged.
            if (keyword == null || keyword.length() == 0) {
                this.getAdapter().getLoadMoreModule().loadMoreEnd(false);
                return;
            }
            this.page++;
            loadData();
        }
    }

    @Override
    public void initViews() {
        // The layout must hold views with these ids, or findViewById yields null and the getters
        // throw.
        setRefreshLayout(requireView().findViewById(R.id.refreshLayout));
        setRecyclerView(requireView().findViewById(R.id.recyclerView));
        getRecyclerView().setLayoutManager(createLayoutManager());
        getRecyclerView().setAdapter(getAdapter());
        // Turns on the adapter's empty-view support so the later setEmptyView calls can show.
        getAdapter().setUseEmpty(true);
        getRefreshLayout().setDelegate(this);
        // The true argument is the holder's load-more flag.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(requireContext(), true);
        getRefreshLayout().setRefreshViewHolder(refreshViewHolder);
        // Starts the first load as soon as the views are wired.
        autoRefresh();
    }

    /** Uses R.layout.fragment_list. */
    public BaseListFragment() { this(R.layout.fragment_list); }

    public BaseListFragment(int layoutId) {
        super(layoutId);

        // Wrapping createAdapter in lazy keeps the call out of this constructor, where subclass
        // fields are not yet initialized.
        this.adapterLazy = LazyKt.lazy(new Function0<BaseQuickAdapter<M, ?>>() {
            @Override
            public final BaseQuickAdapter<M, ?> invoke() {
                return createAdapter();
            }
        });
        this.page = 1;
    }
}
