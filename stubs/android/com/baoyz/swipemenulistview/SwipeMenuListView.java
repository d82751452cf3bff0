// Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (SwipeMenuListView): a ListView whose rows
// (the adapter's views, wrapped in SwipeMenuLayout) get a menu from the SwipeMenuCreator; a swipe to the
// left opens a row's menu, a tap on a menu button calls the OnMenuItemClickListener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    private SwipeMenuLayout mOpenLayout;
    private float mDownX, mDownY;
    private int mDownPosition = INVALID_POSITION;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) { super(context); }

    public SwipeMenuListView(Context context, AttributeSet attrs) { super(context, attrs); }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setMenuCreator(SwipeMenuCreator menuCreator) { mMenuCreator = menuCreator; }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) { mOnMenuItemClickListener = listener; }

    public void setOnSwipeListener(OnSwipeListener listener) { mOnSwipeListener = listener; }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private SwipeMenuLayout rowAt(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    /** Opens the menu of the row at this position. */
    public void smoothOpenMenu(int position) {
        SwipeMenuLayout row = rowAt(position);
        if (row == null) return;
        if (mOpenLayout != null && mOpenLayout != row) mOpenLayout.closeMenu();
        // Start and end are reported back to back because opening is instant here, and only when
        // opening; the library reports them when a finger swipe starts and when it ends.
        if (mOnSwipeListener != null) mOnSwipeListener.onSwipeStart(position);
        row.smoothOpenMenu();
        mOpenLayout = row;
        if (mOnSwipeListener != null) mOnSwipeListener.onSwipeEnd(position);
    }

    public void smoothCloseMenu() {
        if (mOpenLayout != null) mOpenLayout.closeMenu();
        mOpenLayout = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            mDownPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
        return Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mDownPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSwiping || isHorizontalSwipe(ev) && mDownPosition != INVALID_POSITION) {
                    // The direction is judged once, when the move first passes the touch slop, and
                    // the menu opens or closes fully at once; the library instead lets the row
                    // follow the finger and settles it on release.
                    if (!mSwiping) {
                        mSwiping = true;
                        if (ev.getX() < mDownX) smoothOpenMenu(mDownPosition);
                        else smoothCloseMenu();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onMenuButtonClick(SwipeMenuLayout row, SwipeMenu menu, int index) {
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(row.getPosition(), menu, index);
        if (!keepOpen) {
            row.closeMenu();
            if (mOpenLayout == row) mOpenLayout = null;
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /** Wraps each of the adapter's views in a SwipeMenuLayout with its menu. */
    private final class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) { mAdapter = adapter; }

        @Override
        public ListAdapter getWrappedAdapter() { return mAdapter; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = mAdapter.getView(position, row == null ? null : row.getContentView(), parent);
            if (row == null) {
                row = new SwipeMenuLayout(getContext());
                row.setOnMenuButtonClick(SwipeMenuListView.this::onMenuButtonClick);
            }
            row.setContentView(content);
            row.closeMenu();
            if (mOpenLayout == row) mOpenLayout = null;
            // A fresh menu is built on every getView, so the creator runs for each bind; the
            // library builds a row's menu only when the row is first made and keeps it when the
            // row is reused.
            SwipeMenu menu = new SwipeMenu(getContext());
            menu.setViewType(mAdapter.getItemViewType(position));
            if (mMenuCreator != null) mMenuCreator.create(menu);
            row.setMenu(menu);
            row.setPosition(position);
            return row;
        }

        @Override public boolean areAllItemsEnabled() { return mAdapter.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return mAdapter.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { mAdapter.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { mAdapter.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return mAdapter.getCount(); }
        @Override public Object getItem(int position) { return mAdapter.getItem(position); }
        @Override public long getItemId(int position) { return mAdapter.getItemId(position); }
        @Override public boolean hasStableIds() { return mAdapter.hasStableIds(); }
        @Override public int getItemViewType(int position) { return mAdapter.getItemViewType(position); }
        @Override public int getViewTypeCount() { return mAdapter.getViewTypeCount(); }
        @Override public boolean isEmpty() { return mAdapter.isEmpty(); }
    }
}
