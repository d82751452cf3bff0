// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (androidx recyclerview): a single row or
// column of holders, laid out by the RecyclerView stand-in.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation;
    private boolean mReverseLayout;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    /**
     * The XML attributes are ignored here, giving a vertical list; androidx reads orientation,
     * reverse layout and stack-from-end from them.
     */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) { this(context); }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mRecyclerView != null) mRecyclerView.requestLayout();
    }

    public int getOrientation() { return mOrientation; }

    /**
     * Reverse layout is stored and stack-from-end dropped, but neither changes placement in this
     * stub; androidx lays items out from the other end.
     */
    public void setReverseLayout(boolean reverseLayout) { mReverseLayout = reverseLayout; }

    public boolean getReverseLayout() { return mReverseLayout; }

    public void setStackFromEnd(boolean stackFromEnd) { }

    @Override
    boolean isVertical() { return mOrientation == VERTICAL; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return isVertical() ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView == null) return;
        scrollToPosition(position);
        mRecyclerView.scrollBy(isVertical() ? 0 : -offset, isVertical() ? -offset : 0);
    }

    private boolean visible(View v) {
        RecyclerView rv = mRecyclerView;
        if (isVertical()) return v.getBottom() > rv.getScrollY() && v.getTop() < rv.getScrollY() + rv.getHeight();
        return v.getRight() > rv.getScrollX() && v.getLeft() < rv.getScrollX() + rv.getWidth();
    }

    public int findFirstVisibleItemPosition() {
        for (int i = 0; i < getItemCount(); i++) {
            View v = findViewByPosition(i);
            if (v != null && visible(v)) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    public int findLastVisibleItemPosition() {
        for (int i = getItemCount() - 1; i >= 0; i--) {
            View v = findViewByPosition(i);
            if (v != null && visible(v)) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Both return partly visible items here; androidx counts only items lying wholly inside the
     * list.
     */
    public int findFirstCompletelyVisibleItemPosition() { return findFirstVisibleItemPosition(); }

    public int findLastCompletelyVisibleItemPosition() { return findLastVisibleItemPosition(); }
}
