// Stand-in for androidx.recyclerview.widget.RecyclerView (androidx recyclerview): a plain ViewGroup that keeps
// one ViewHolder per adapter item (no recycling while scrolling), lays them out through its LayoutManager
// (a list or a grid), re-binds them on the adapter's notify calls, and reports which holders are inside the
// visible area (onViewAttachedToWindow / onViewDetachedFromWindow).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    /**
     * Every adapter item keeps a holder here, whether on screen or not; androidx creates and binds
     * holders only for items near the visible area.
     */
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<ViewHolder> mPool = new ArrayList<>();
    private final Set<ViewHolder> mVisible = new HashSet<>();
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> mTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveTouch;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override public void onChanged() { sync(); }
        @Override public void onItemRangeChanged(int start, int count, Object payload) { rebind(start, count, payload); }
        @Override public void onItemRangeInserted(int start, int count) { sync(); }
        @Override public void onItemRangeRemoved(int start, int count) {
            for (int i = 0; i < count && start < mHolders.size(); i++) release(mHolders.remove(start));
            sync();
        }
        @Override public void onItemRangeMoved(int from, int to, int count) { sync(); }
    };
    private boolean mSyncing, mSyncAgain;
    private int mContentExtent;

    public RecyclerView(Context context) { this(context, null); }

    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        String lm = null;
        int span = 1, orientation = VERTICAL;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("layoutManager".equals(name)) lm = attrs.getAttributeValue(i);
                else if ("spanCount".equals(name)) span = attrs.getAttributeIntValue(i, 1);
                else if ("orientation".equals(name)) orientation = attrs.getAttributeIntValue(i, VERTICAL);
            }
        }
        // Only the words Grid or otherwise pick a manager here, and reverseLayout is ignored;
        // androidx instantiates the named LayoutManager class by reflection.
        if (lm != null && lm.contains("Grid")) setLayoutManager(new GridLayoutManager(context, span, orientation, false));
        else if (lm != null) setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
            for (ViewHolder h : new ArrayList<>(mHolders)) release(h);
            mHolders.clear();
            mPool.clear();
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        sync();
    }

    public Adapter getAdapter() { return mAdapter; }

    public void setLayoutManager(LayoutManager layout) {
        if (layout != null && layout.mRecyclerView != null && layout.mRecyclerView != this) {
            throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
        }
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() { return mLayout; }

    /**
     * Both calls are ignored; changes show at once, with no item animations as androidx's default
     * animator would give.
     */
    public void setHasFixedSize(boolean hasFixedSize) { }

    public void setItemAnimator(ItemAnimator animator) { }

    public void setNestedScrollingEnabled(boolean enabled) { super.setNestedScrollingEnabled(enabled); }

    public void addItemDecoration(ItemDecoration decoration) { mDecorations.add(decoration); requestLayout(); }

    public void removeItemDecoration(ItemDecoration decoration) { mDecorations.remove(decoration); requestLayout(); }

    public int getItemDecorationCount() { return mDecorations.size(); }

    public void addOnScrollListener(OnScrollListener l) { mScrollListeners.add(l); }

    public void removeOnScrollListener(OnScrollListener l) { mScrollListeners.remove(l); }

    public void clearOnScrollListeners() { mScrollListeners.clear(); }

    public void addOnItemTouchListener(OnItemTouchListener l) { mTouchListeners.add(l); }

    public void removeOnItemTouchListener(OnItemTouchListener l) { mTouchListeners.remove(l); }

    /** The holder at an adapter position, or null. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) { return findViewHolderForAdapterPosition(position); }

    public ViewHolder getChildViewHolder(View child) {
        // A view that is not a child gives null here; androidx throws IllegalArgumentException
        // when the view's parent is another group.
        for (ViewHolder h : mHolders) if (h.itemView == child) return h;
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.mPosition;
    }

    public int getChildLayoutPosition(View child) { return getChildAdapterPosition(child); }

    public View findChildViewUnder(float x, float y) {
        for (ViewHolder h : mHolders) {
            View v = h.itemView;
            float l = v.getLeft() + v.getTranslationX() - getScrollX(), t = v.getTop() + v.getTranslationY() - getScrollY();
            if (x >= l && x < l + v.getWidth() && y >= t && y < t + v.getHeight()) return v;
        }
        return null;
    }

    // ---- building and binding holders ----

    private void sync() {
        // A notify call made while holders are being bound is deferred and rerun after this pass;
        // androidx throws IllegalStateException for changes made during layout or scroll
        // computation.
        if (mSyncing) { mSyncAgain = true; return; }
        mSyncing = true;
        try {
            do {
                mSyncAgain = false;
                syncOnce();
            } while (mSyncAgain);
        } finally {
            mSyncing = false;
        }
        requestLayout();
        invalidate();
    }

    private void syncOnce() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        List<ViewHolder> old = new ArrayList<>(mHolders);
        mHolders.clear();
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder h = null;
            if (i < old.size() && old.get(i) != null && old.get(i).mViewType == type) {
                h = old.get(i);
                old.set(i, null);
            }
            if (h == null) h = obtain(type);
            mHolders.add(h);
        }
        for (ViewHolder h : old) if (h != null) release(h);
        // Every change, move or insert re-binds all items by position in this stub, whereas
        // androidx binds only the affected items.
        for (int i = 0; i < mHolders.size() && i < count; i++) bind(mHolders.get(i), i, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    private ViewHolder obtain(int type) {
        for (int i = 0; i < mPool.size(); i++) {
            if (mPool.get(i).mViewType == type) return mPool.remove(i);
        }
        ViewHolder h = mAdapter.onCreateViewHolder(this, type);
        h.mViewType = type;
        h.mOwner = this;
        return h;
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder h, int position, List<Object> payloads) {
        h.mPosition = position;
        h.mItemId = mAdapter.hasStableIds() ? mAdapter.getItemId(position) : NO_ID;
        if (h.itemView.getParent() == null) addViewInLayout(h.itemView, -1, generateDefaultLayoutParams(h.itemView), true);
        mAdapter.onBindViewHolder(h, position, payloads);
    }

    @SuppressWarnings("unchecked")
    private void release(ViewHolder h) {
        if (mVisible.remove(h) && mAdapter != null) mAdapter.onViewDetachedFromWindow(h);
        removeViewInLayout(h.itemView);
        h.mPosition = NO_POSITION;
        if (mAdapter != null) mAdapter.onViewRecycled(h);
        mPool.add(h);
    }

    private void rebind(int start, int count, Object payload) {
        if (mAdapter == null) return;
        if (mSyncing) { mSyncAgain = true; return; }
        List<Object> payloads = payload == null ? Collections.emptyList() : Collections.singletonList(payload);
        for (int i = start; i < start + count; i++) {
            if (i < 0 || i >= mHolders.size() || mHolders.get(i).mViewType != mAdapter.getItemViewType(i)) {
                sync();
                return;
            }
        }
        mSyncing = true;
        try {
            for (int i = start; i < start + count; i++) bind(mHolders.get(i), i, payloads);
        } finally {
            mSyncing = false;
        }
        if (mSyncAgain) sync();
        requestLayout();
    }

    private LayoutParams generateDefaultLayoutParams(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof LayoutParams) return (LayoutParams) lp;
        if (lp instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) lp);
        if (lp != null) return new LayoutParams(lp);
        return (LayoutParams) generateDefaultLayoutParams();
    }

    // ---- measure, layout, scroll ----

    private LayoutManager layout() {
        // Without a manager this stub creates a vertical LinearLayoutManager; androidx skips
        // layout and logs a warning instead.
        if (mLayout == null) setLayoutManager(new LinearLayoutManager(getContext()));
        return mLayout;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        mContentExtent = layout().measure(this, mHolders, widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layout().place(this, mHolders);
        updateVisible();
    }

    Rect decorationOffsets(View child, Rect out) {
        out.setEmpty();
        Rect tmp = new Rect();
        for (ItemDecoration d : mDecorations) {
            tmp.setEmpty();
            d.getItemOffsets(tmp, child, this, new State());
            out.left += tmp.left;
            out.top += tmp.top;
            out.right += tmp.right;
            out.bottom += tmp.bottom;
        }
        return out;
    }

    private void updateVisible() {
        if (mAdapter == null) return;
        boolean vertical = layout().isVertical();
        int from = vertical ? getScrollY() : getScrollX();
        int to = from + (vertical ? getHeight() : getWidth());
        for (ViewHolder h : new ArrayList<>(mHolders)) {
            View v = h.itemView;
            int a = vertical ? v.getTop() : v.getLeft(), z = vertical ? v.getBottom() : v.getRight();
            boolean in = isAttachedToWindow() && (z > from && a < to || z == a && a >= from && a < to);
            if (in && mVisible.add(h)) mAdapter.onViewAttachedToWindow(h);
            else if (!in && mVisible.remove(h)) mAdapter.onViewDetachedFromWindow(h);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAdapter != null) for (ViewHolder h : new ArrayList<>(mVisible)) mAdapter.onViewDetachedFromWindow(h);
        mVisible.clear();
    }

    public void scrollBy(int x, int y) {
        boolean vertical = layout().isVertical();
        int viewport = vertical ? getHeight() : getWidth();
        int max = Math.max(0, mContentExtent - viewport);
        int old = vertical ? getScrollY() : getScrollX();
        int now = Math.max(0, Math.min(max, old + (vertical ? y : x)));
        if (now == old) return;
        // The stub scrolls through the view's own scroll offset, so item tops stay fixed and
        // getScrollY changes; androidx offsets the children and leaves its scroll offset at 0.
        if (vertical) super.scrollTo(getScrollX(), now);
        else super.scrollTo(now, getScrollY());
        updateVisible();
        // Only onScrolled is sent; onScrollStateChanged is never called here, unlike androidx,
        // which reports dragging, settling and idle.
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, vertical ? 0 : now - old, vertical ? now - old : 0);
        }
    }

    /**
     * Jumps at once in this stub; androidx animates the scroll.
     */
    public void smoothScrollBy(int dx, int dy) { scrollBy(dx, dy); }

    public void scrollToPosition(int position) {
        ViewHolder h = findViewHolderForAdapterPosition(position);
        if (h == null) return;
        boolean vertical = layout().isVertical();
        int target = vertical ? h.itemView.getTop() : h.itemView.getLeft();
        scrollBy(vertical ? 0 : target - getScrollX(), vertical ? target - getScrollY() : 0);
    }

    public void smoothScrollToPosition(int position) { scrollToPosition(position); }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!layout().isVertical()) return false;
        return direction < 0 ? getScrollY() > 0 : getScrollY() < mContentExtent - getHeight();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (layout().isVertical()) return false;
        return direction < 0 ? getScrollX() > 0 : getScrollX() < mContentExtent - getWidth();
    }

    private float mLastX, mLastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mActiveTouch = null;
            mLastX = e.getX();
            mLastY = e.getY();
        }
        for (OnItemTouchListener l : new ArrayList<>(mTouchListeners)) {
            if (l.onInterceptTouchEvent(this, e)) { mActiveTouch = l; return true; }
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A drag along the scrolling axis beyond the touch slop scrolls the list instead of the child.
            float d = layout().isVertical() ? e.getY() - mLastY : e.getX() - mLastX;
            return Math.abs(d) > android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When no child took the touch, the listeners are offered each later event here (a drag or swipe).
        for (OnItemTouchListener l : new ArrayList<>(mTouchListeners)) {
            if (mActiveTouch == null && e.getActionMasked() != MotionEvent.ACTION_DOWN && l.onInterceptTouchEvent(this, e)) mActiveTouch = l;
        }
        if (mActiveTouch != null) {
            mActiveTouch.onTouchEvent(this, e);
            return true;
        }
        // Scrolling follows the finger only; lifting it starts no fling as it does in androidx.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy((int) (mLastX - e.getX()), (int) (mLastY - e.getY()));
        }
        mLastX = e.getX();
        mLastY = e.getY();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemDecoration d : mDecorations) d.onDraw(canvas, this, new State());
        super.dispatchDraw(canvas);
        for (ItemDecoration d : mDecorations) d.onDrawOver(canvas, this, new State());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        boolean vertical = mLayout == null || mLayout.isVertical();
        return new LayoutParams(vertical ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                vertical ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    // ---- nested types ----

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mViewType;
        long mItemId = NO_ID;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() { return mPosition; }
        public final int getBindingAdapterPosition() { return mPosition; }
        public final int getAbsoluteAdapterPosition() { return mPosition; }
        public final int getLayoutPosition() { return mPosition; }
        public final int getPosition() { return mPosition; }
        public final int getItemViewType() { return mViewType; }
        public final long getItemId() { return mItemId; }
        /**
         * Ignored in this stub; androidx uses it to keep a holder out of recycling.
         */
        public final void setIsRecyclable(boolean recyclable) { }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public void onBindViewHolder(VH holder, int position, List<Object> payloads) { onBindViewHolder(holder, position); }
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public long getItemId(int position) { return NO_ID; }
        public void setHasStableIds(boolean hasStableIds) { mStableIds = hasStableIds; }
        public final boolean hasStableIds() { return mStableIds; }
        public void onAttachedToRecyclerView(RecyclerView recyclerView) { }
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) { }
        public void onViewAttachedToWindow(VH holder) { }
        public void onViewDetachedFromWindow(VH holder) { }
        public void onViewRecycled(VH holder) { }
        /**
         * A repeated observer is skipped and an unknown one removed quietly here; androidx throws
         * IllegalStateException in both cases.
         */
        public void registerAdapterDataObserver(AdapterDataObserver o) { if (!mObservers.contains(o)) mObservers.add(o); }
        public void unregisterAdapterDataObserver(AdapterDataObserver o) { mObservers.remove(o); }
        public final boolean hasObservers() { return !mObservers.isEmpty(); }

        private List<AdapterDataObserver> observers() { return new ArrayList<>(mObservers); }
        public final void notifyDataSetChanged() { for (AdapterDataObserver o : observers()) o.onChanged(); }
        public final void notifyItemChanged(int position) { notifyItemRangeChanged(position, 1, null); }
        public final void notifyItemChanged(int position, Object payload) { notifyItemRangeChanged(position, 1, payload); }
        public final void notifyItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count, null); }
        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            for (AdapterDataObserver o : observers()) o.onItemRangeChanged(start, count, payload);
        }
        public final void notifyItemInserted(int position) { notifyItemRangeInserted(position, 1); }
        public final void notifyItemRangeInserted(int start, int count) { for (AdapterDataObserver o : observers()) o.onItemRangeInserted(start, count); }
        public final void notifyItemRemoved(int position) { notifyItemRangeRemoved(position, 1); }
        public final void notifyItemRangeRemoved(int start, int count) { for (AdapterDataObserver o : observers()) o.onItemRangeRemoved(start, count); }
        public final void notifyItemMoved(int from, int to) { for (AdapterDataObserver o : observers()) o.onItemRangeMoved(from, to, 1); }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() { }
        public void onItemRangeChanged(int positionStart, int itemCount) { }
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) { onItemRangeChanged(positionStart, itemCount); }
        public void onItemRangeInserted(int positionStart, int itemCount) { }
        public void onItemRangeRemoved(int positionStart, int itemCount) { }
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { }
    }

    /** Lays holders out: subclasses give the span count, span sizes and orientation. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract RecyclerView.LayoutParams generateDefaultLayoutParams();
        boolean isVertical() { return true; }
        int spanCount() { return 1; }
        int spanSize(int position) { return 1; }
        public boolean canScrollVertically() { return isVertical(); }
        public boolean canScrollHorizontally() { return !isVertical(); }
        public int getItemCount() { return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount(); }
        public int getChildCount() { return mRecyclerView == null ? 0 : mRecyclerView.getChildCount(); }
        public View getChildAt(int index) { return mRecyclerView == null ? null : mRecyclerView.getChildAt(index); }
        public View findViewByPosition(int position) {
            ViewHolder h = mRecyclerView == null ? null : mRecyclerView.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        }
        public int getPosition(View view) { return mRecyclerView == null ? NO_POSITION : mRecyclerView.getChildAdapterPosition(view); }
        public void scrollToPosition(int position) { if (mRecyclerView != null) mRecyclerView.scrollToPosition(position); }

        // Rows (or columns) of cells; a cell of spanSize > 1 takes several columns; returns the content extent.
        int measure(RecyclerView rv, List<ViewHolder> holders, int widthSpec, int heightSpec) {
            boolean vertical = isVertical();
            int wMode = MeasureSpec.getMode(widthSpec), hMode = MeasureSpec.getMode(heightSpec);
            int wSize = MeasureSpec.getSize(widthSpec), hSize = MeasureSpec.getSize(heightSpec);
            int cross = (vertical ? wSize : hSize) - (vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom());
            boolean crossKnown = (vertical ? wMode : hMode) != MeasureSpec.UNSPECIFIED;
            int viewport = (vertical ? hSize : wSize);
            int spans = Math.max(1, spanCount());
            int extent = 0, lineExtent = 0, used = 0, maxCross = 0;
            Rect dec = new Rect();
            for (int i = 0; i < holders.size(); i++) {
                View child = holders.get(i).itemView;
                int span = Math.min(spans, spanSize(i) <= 0 ? spans : spanSize(i));
                if (used + span > spans) { extent += lineExtent; lineExtent = 0; used = 0; }
                rv.decorationOffsets(child, dec);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int mCross = vertical ? lp.leftMargin + lp.rightMargin + dec.left + dec.right : lp.topMargin + lp.bottomMargin + dec.top + dec.bottom;
                int mMain = vertical ? lp.topMargin + lp.bottomMargin + dec.top + dec.bottom : lp.leftMargin + lp.rightMargin + dec.left + dec.right;
                int cellCross = cross * span / spans;
                int crossLp = vertical ? lp.width : lp.height, mainLp = vertical ? lp.height : lp.width;
                int crossSpec = !crossKnown ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : spans > 1 || crossLp == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(Math.max(0, cellCross - mCross), MeasureSpec.EXACTLY)
                        : crossLp >= 0 ? MeasureSpec.makeMeasureSpec(crossLp, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, cellCross - mCross), MeasureSpec.AT_MOST);
                int mainSpec = mainLp >= 0 ? MeasureSpec.makeMeasureSpec(mainLp, MeasureSpec.EXACTLY)
                        : mainLp == LayoutParams.MATCH_PARENT && viewport > 0 && (vertical ? hMode : wMode) != MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(Math.max(0, viewport - mMain), MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                if (vertical) child.measure(crossSpec, mainSpec); else child.measure(mainSpec, crossSpec);
                int main = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mMain;
                lineExtent = Math.max(lineExtent, main);
                maxCross = Math.max(maxCross, (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + mCross);
                used += span;
            }
            extent += lineExtent;
            int padMain = vertical ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
            int padCross = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
            int wantMain = extent + padMain, wantCross = (spans > 1 && crossKnown ? cross : maxCross) + padCross;
            int w = resolveSize(vertical ? wantCross : wantMain, widthSpec);
            int h = resolveSize(vertical ? wantMain : wantCross, heightSpec);
            rv.setMeasuredDimension(w, h);
            return wantMain;
        }

        void place(RecyclerView rv, List<ViewHolder> holders) {
            boolean vertical = isVertical();
            int spans = Math.max(1, spanCount());
            int cross = vertical ? rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight() : rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom();
            int main = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
            int lineExtent = 0, used = 0;
            Rect dec = new Rect();
            for (int i = 0; i < holders.size(); i++) {
                View child = holders.get(i).itemView;
                int span = Math.min(spans, spanSize(i) <= 0 ? spans : spanSize(i));
                if (used + span > spans) { main += lineExtent; lineExtent = 0; used = 0; }
                rv.decorationOffsets(child, dec);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int crossStart = (vertical ? rv.getPaddingLeft() : rv.getPaddingTop()) + cross * used / spans;
                int l, t;
                if (vertical) {
                    l = crossStart + lp.leftMargin + dec.left;
                    t = main + lp.topMargin + dec.top;
                    lineExtent = Math.max(lineExtent, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + dec.top + dec.bottom);
                } else {
                    l = main + lp.leftMargin + dec.left;
                    t = crossStart + lp.topMargin + dec.top;
                    lineExtent = Math.max(lineExtent, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + dec.left + dec.right);
                }
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
                used += span;
            }
        }
    }

    public static class State {
        /**
         * Always 0 in this stub; androidx reports the item count for the current layout pass.
         */
        public int getItemCount() { return 0; }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) { }
        public void onDrawOver(Canvas c, RecyclerView parent, State state) { }
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) { outRect.set(0, 0, 0, 0); }
    }

    public abstract static class ItemAnimator { }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);
        void onTouchEvent(RecyclerView rv, MotionEvent e);
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
