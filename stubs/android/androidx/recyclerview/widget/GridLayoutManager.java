// Stand-in for androidx.recyclerview.widget.GridLayoutManager (androidx recyclerview): rows of spanCount
// cells; a SpanSizeLookup lets an item take several cells.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) { this(context, spanCount, VERTICAL, false); }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        mSpanCount = spanCount;
        if (mRecyclerView != null) mRecyclerView.requestLayout();
    }

    public int getSpanCount() { return mSpanCount; }

    public void setSpanSizeLookup(SpanSizeLookup lookup) { mSpanSizeLookup = lookup == null ? new DefaultSpanSizeLookup() : lookup; }

    public SpanSizeLookup getSpanSizeLookup() { return mSpanSizeLookup; }

    @Override
    int spanCount() { return mSpanCount; }

    @Override
    int spanSize(int position) { return mSpanSizeLookup.getSpanSize(position); }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
        /**
         * Always 0 here, and the cache flag is ignored; androidx computes the index from the span
         * sizes of earlier items.
         */
        public int getSpanIndex(int position, int spanCount) { return 0; }
        public void setSpanIndexCacheEnabled(boolean enabled) { }
    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) { return 1; }
    }
}
