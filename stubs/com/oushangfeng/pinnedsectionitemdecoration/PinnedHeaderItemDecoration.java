// Replacement for PinnedSectionItemDecoration 1.3 (not served): keeps the latest header row of one view type drawn at the list top; taps on its registered views go to the listener.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int headerType;
    private final int[] clickIds;
    private final boolean headerClickDisabled;
    private final OnHeaderClickListener listener;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.ViewHolder pinned;
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private int pinnedTop;
    private boolean showing;
    private View touchTarget;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pinnedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    private final RecyclerView.SimpleOnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
            update(rv);
            touchTarget = findClickTarget(e.getX(), e.getY());
            return touchTarget != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP && touchTarget != null && listener != null
                    && findClickTarget(e.getX(), e.getY()) == touchTarget) {
                listener.onHeaderClick(touchTarget, touchTarget.getId(), pinnedPosition);
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) touchTarget = null;
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        headerType = builder.headerType;
        clickIds = builder.clickIds;
        headerClickDisabled = builder.headerClickDisabled;
        listener = builder.listener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        if (!update(parent)) return;
        c.save();
        c.translate(parent.getPaddingLeft(), pinnedTop);
        pinned.itemView.draw(c);
        c.restore();
    }

    private void attach(RecyclerView rv) {
        if (recyclerView != rv) {
            recyclerView = rv;
            rv.addOnItemTouchListener(touchListener);
        }
        if (adapter != rv.getAdapter()) {
            if (adapter != null) adapter.unregisterAdapterDataObserver(observer);
            adapter = rv.getAdapter();
            pinned = null;
            pinnedPosition = RecyclerView.NO_POSITION;
            if (adapter != null) adapter.registerAdapterDataObserver(observer);
        }
    }

    /** Works out which header (if any) is pinned and where; true when one is shown. */
    private boolean update(RecyclerView rv) {
        showing = false;
        attach(rv);
        if (adapter == null) return false;
        int firstPosition = RecyclerView.NO_POSITION;
        View first = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && child.getBottom() > rv.getPaddingTop()
                    && (first == null || position < firstPosition)) {
                first = child;
                firstPosition = position;
            }
        }
        if (first == null) return false;
        int headerPosition = RecyclerView.NO_POSITION;
        for (int i = Math.min(firstPosition, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == headerType) {
                headerPosition = i;
                break;
            }
        }
        // Nothing to pin before the first header, nor while the header itself is fully in place.
        if (headerPosition == RecyclerView.NO_POSITION
                || (headerPosition == firstPosition && first.getTop() >= rv.getPaddingTop())) return false;
        if (pinned == null || pinnedPosition != headerPosition) {
            if (pinned == null) pinned = adapter.createViewHolder(rv, headerType);
            adapter.bindViewHolder(pinned, headerPosition);
            pinnedPosition = headerPosition;
            View view = pinned.itemView;
            int width = rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int height = pinned.itemView.getHeight();
        pinnedTop = rv.getPaddingTop();
        // The next header pushes the pinned one up as it arrives.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int position = rv.getChildAdapterPosition(child);
            if (position > headerPosition && adapter.getItemViewType(position) == headerType
                    && child.getTop() < pinnedTop + height) {
                pinnedTop = Math.min(pinnedTop, child.getTop() - height);
            }
        }
        showing = true;
        return true;
    }

    /** The registered view of the pinned header under (x, y) in list coordinates. */
    private View findClickTarget(float x, float y) {
        if (!showing || headerClickDisabled || clickIds == null) return null;
        View root = pinned.itemView;
        float localX = x - recyclerView.getPaddingLeft();
        float localY = y - pinnedTop;
        if (localX < 0 || localY < 0 || localX >= root.getWidth() || localY >= root.getHeight()) return null;
        for (int id : clickIds) {
            View view = root.findViewById(id);
            if (view == null) continue;
            int left = 0, top = 0;
            boolean visible = true;
            for (View v = view; v != root; v = (View) v.getParent()) {
                left += v.getLeft();
                top += v.getTop();
                visible &= v.getVisibility() == View.VISIBLE;
            }
            if (visible && localX >= left && localX < left + view.getWidth() && localY >= top && localY < top + view.getHeight()) {
                return view;
            }
        }
        return null;
    }

    public static class Builder {
        private final int headerType;
        private int[] clickIds;
        private boolean headerClickDisabled;
        private OnHeaderClickListener listener;

        public Builder(int pinnedHeaderType) {
            this.headerType = pinnedHeaderType;
        }

        /** Ids of the header's child views that report taps; without them the header takes no taps. */
        public Builder setClickIds(int... clickIds) {
            this.clickIds = clickIds;
            return this;
        }

        public Builder disableHeaderClick(boolean disabled) {
            this.headerClickDisabled = disabled;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
