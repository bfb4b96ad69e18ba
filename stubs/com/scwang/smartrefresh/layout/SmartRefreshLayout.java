package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import h.k.a.b.b.j_2;
import h.k.a.b.f.b;

/**
 * Small stand-in for SmartRefreshLayout, the pull-to-load layout that holds the list: when the user
 * drags up while its content can't scroll further and load-more is on, it calls its load-more
 * listener once, until b() or d(delay) finishes that load. It has no pull-to-refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements j_2 {
    private final int touchSlop;
    private boolean loadMoreEnabled;
    private boolean loading;
    private b loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Turns pull-to-refresh on or off; this stand-in has none, so it stays off. */
    public void h(boolean enabled) {
    }

    public void l(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void a(b listener) {
        loadMoreListener = listener;
    }

    @Override
    public void b() {
        loading = false;
    }

    @Override
    public void d(int delayed) {
        postDelayed(this::b, delayed);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop && isEnabled()
                && loadMoreEnabled && !loading && loadMoreListener != null && !getChildAt(0).canScrollVertically(1)) {
            loading = true;
            loadMoreListener.a(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
