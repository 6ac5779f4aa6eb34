// Replacement for SmartRefreshLayout 1.x (not served): a layout around one list; pull down to refresh, pull up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library's layout, which extends ViewGroup and animates every move, this stub is a
 * FrameLayout that lays the header and footer over the content and jumps the content to fixed
 * offsets with no animation.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getContent() instanceof RecyclerView) {
            ((RecyclerView) getContent()).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (enableAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) autoLoadMore();
                }
            });
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) return child;
        }
        return null;
    }

    public RefreshHeader getRefreshHeader() {
        return header;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        attachEdge(header, Gravity.TOP);
        return this;
    }

    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        attachEdge(footer, Gravity.BOTTOM);
        return this;
    }

    private void attachEdge(RefreshInternal edge, int gravity) {
        edge.getView().setVisibility(GONE);
        if (primaryColors != null) edge.setPrimaryColors(primaryColors);
        addView(edge.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    /** First color paints the header and footer background, the second their text. */
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) primaryColors[i] = getContext().getResources().getColor(colorIds[i]);
        if (header != null) header.setPrimaryColors(primaryColors);
        if (footer != null) footer.setPrimaryColors(primaryColors);
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** When on, scrolling a RecyclerView content to its end loads more without a pull. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as a pull down would; false when refresh is off or something is running. */
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE) return false;
        state = REFRESHING;
        showWorking(header(), 1);
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    /** Starts loading more as a pull up would; false when load more is off or something is running. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || state != IDLE) return false;
        state = LOADING;
        showWorking(footer(), -1);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    private void showWorking(RefreshInternal edge, int direction) {
        View view = edge.getView();
        edge.onStateChanged(RefreshInternal.STATE_WORKING);
        view.setVisibility(VISIBLE);
        int height = view.getHeight() > 0 ? view.getHeight() : triggerDistance;
        View content = getContent();
        if (content != null) content.setTranslationY(direction * height);
    }

    private void reset() {
        state = IDLE;
        dragDirection = 0;
        View content = getContent();
        if (content != null) content.setTranslationY(0);
        if (header != null) header.getView().setVisibility(GONE);
        if (footer != null) footer.getView().setVisibility(GONE);
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The library first shows a finished state on the header and animates it away; here the
        // content snaps back and the header hides at once.
        if (state == REFRESHING) reset();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        if (state == REFRESHING) postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) reset();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        if (state == LOADING) postDelayed(this::finishLoadMore, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows a vertical drag that starts where the content cannot scroll further; true while dragging. */
    private boolean track(MotionEvent ev) {
        View content = getContent();
        if (state != IDLE || content == null) return false;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) dragDirection = 1;
                    else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) dragDirection = -1;
                    else return false;
                }
                RefreshInternal edge = dragDirection > 0 ? header() : footer();
                // The library damps the drag along a curve that slows as it grows; this stub just
                // moves the content by half the finger's distance.
                float offset = dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                content.setTranslationY(offset);
                edge.getView().setVisibility(VISIBLE);
                edge.onStateChanged(Math.abs(offset) >= triggerDistance ? RefreshInternal.STATE_RELEASE_TO_START : RefreshInternal.STATE_PULLING);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection == 0) return false;
                boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy / 2) >= triggerDistance;
                int direction = dragDirection;
                reset();
                if (start && direction > 0) autoRefresh();
                else if (start) autoLoadMore();
                return true;
            default:
                return dragDirection != 0;
        }
    }

    private RefreshHeader header() {
        if (header == null) setRefreshHeader(new ClassicsHeader(getContext()));
        return header;
    }

    private RefreshFooter footer() {
        if (footer == null) setRefreshFooter(new ClassicsFooter(getContext()));
        return footer;
    }
}
