package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Small stand-in for SmartRefreshLayout, the pull-to-load layout that holds the list: when the user
 * drags up while its content can't scroll further and load-more is on, it calls its load-more
 * listener once, until finishLoadMore() or finishLoadMore(delay) finishes that load. It has no
 * pull-to-refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private boolean loadMoreEnabled;
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Turns pull-to-refresh on or off; this stand-in has none, so it stays off. */
    public void setEnableRefresh(boolean enabled) {
    }

    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, delayed);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop && isEnabled()
                && loadMoreEnabled && !loading && loadMoreListener != null && !getChildAt(0).canScrollVertically(1)) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
