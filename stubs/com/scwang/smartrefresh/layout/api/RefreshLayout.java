package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout's RefreshLayout interface: finishLoadMore() and finishLoadMore(delay) finish a load. */
public interface RefreshLayout {
    void finishLoadMore();

    void finishLoadMore(int delayed);
}
