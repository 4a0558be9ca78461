/*
 * A pull-to-refresh layout stub in which every state change happens at once, with no animation.
 * Listeners run synchronously on the thread that starts the refresh or load.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout, not served):
 * holds a MaterialHeader (one is added when the layout has none) over one content view. Pulling
 * the content down from its top, or autoRefresh, starts a refresh; scrolling the content (a
 * RecyclerView or a scrolling container) down to its end, or autoLoadMore, starts a load. One
 * request runs at a time, until finishRefresh or finishLoadMore ends it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View headerView;
    private View contentView;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean isRefreshing = false;
    private boolean isLoading = false;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private final int touchSlop;
    private final int pullDistance = DensityUtil.dp2px(64);
    private float downY;
    private boolean isPulling = false;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader) {
                headerView = child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
        if (headerView == null) {
            headerView = new MaterialHeader(getContext());
            addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, Gravity.TOP));
        } else {
            // Drawn over the content, like the library's material style.
            bringChildToFront(headerView);
        }
        headerView.setVisibility(GONE);
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        } else if (contentView != null) {
            // A scrolling container such as a NestedScrollView around a list.
            contentView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY && !view.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        onRefreshListener = listener;
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Accepted for the library's API; this stand-in never scrolls the content after a load.
     */
    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    /**
     * onRefresh runs before autoRefresh returns. The library's autoRefresh first animates the
     * header open and calls onRefresh afterwards.
     */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || isRefreshing || isLoading || onRefreshListener == null) {
            return false;
        }
        isRefreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        onRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || isRefreshing || isLoading || onLoadMoreListener == null) {
            return false;
        }
        isLoading = true;
        onLoadMoreListener.onLoadMore(this);
        return true;
    }

    /**
     * The header hides at once. The library animates the header closed.
     */
    @Override
    public RefreshLayout finishRefresh() {
        isRefreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        isLoading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackPull(event);
        return isPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackPull(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean pulledFarEnough = isPulling && action == MotionEvent.ACTION_UP
                    && event.getY() - downY >= pullDistance;
            isPulling = false;
            if (!(pulledFarEnough && autoRefresh()) && !isRefreshing && headerView != null) {
                headerView.setVisibility(GONE);
            }
        }
        return true;
    }

    /**
     * A pull starts when a downward drag passes the touch slop while the content is at its top
     * and no request runs; the header shows once the pull is far enough to refresh on release.
     */
    private void trackPull(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!isPulling && dy > touchSlop && enableRefresh && !isRefreshing && !isLoading
                        && !canContentScrollUp()) {
                    isPulling = true;
                }
                if (isPulling && headerView != null) {
                    headerView.setVisibility(dy >= pullDistance ? VISIBLE : GONE);
                }
                break;
            default:
                break;
        }
    }

    private boolean canContentScrollUp() {
        return contentView != null && contentView.canScrollVertically(-1);
    }
}
