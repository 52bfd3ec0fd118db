/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves:
 * the refresh layout interface handed to the listeners, with the calls the app makes on a
 * SmartRefreshLayout. Setters return the layout, as in the library. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    boolean isRefreshing();

    boolean isLoading();

    /** Starts a refresh as a pull-down would; false when refresh is off or the layout is busy. */
    boolean autoRefresh();

    /** Starts a load-more as a pull-up would; false when load-more is off, busy or out of data. */
    boolean autoLoadMore();
}
