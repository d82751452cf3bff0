// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (androidx recyclerview), drag only: a long press on
// an item picks it up, the item follows the finger, and when the finger is over another item in a direction the
// callback's drag flags allow, the callback is asked to move it there (onMove); lifting the finger drops it.
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper implements RecyclerView.OnItemTouchListener {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mSelected;
    private float mDownX, mDownY;
    private int mSelectedTop;
    private final Runnable mLongPress = this::pickUp;

    public ItemTouchHelper(Callback callback) { mCallback = callback; }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) return;
        if (mRecyclerView != null) mRecyclerView.removeOnItemTouchListener(this);
        mRecyclerView = recyclerView;
        if (recyclerView != null) recyclerView.addOnItemTouchListener(this);
    }

    private RecyclerView.ViewHolder holderUnder(float y, RecyclerView.ViewHolder except) {
        for (int i = 0; i < mRecyclerView.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = mRecyclerView.findViewHolderForAdapterPosition(i);
            View v = h == null ? null : h.itemView;
            if (v != null && h != except && y + mRecyclerView.getScrollY() >= v.getTop() && y + mRecyclerView.getScrollY() < v.getBottom()) return h;
        }
        return null;
    }

    private void pickUp() {
        mSelected = holderUnder(mDownY, null);
        if (mSelected != null) mSelectedTop = mSelected.itemView.getTop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                rv.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                return false;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                // A finger that moves away before the long press scrolls or swipes instead.
                if (mSelected == null && Math.hypot(e.getX() - mDownX, e.getY() - mDownY) > slop) rv.removeCallbacks(mLongPress);
                return mSelected != null;
            default:
                onTouchEvent(rv, e);
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            rv.removeCallbacks(mLongPress);
            if (mSelected != null) mSelected.itemView.setTranslationY(0f);
            mSelected = null;
            return;
        }
        if (action != MotionEvent.ACTION_MOVE || mSelected == null) return;
        RecyclerView.ViewHolder target = holderUnder(e.getY(), mSelected);
        int dragFlags = (mCallback.getMovementFlags(rv, mSelected) >> 16) & 0xFF;
        if (target != null) {
            int from = mSelected.getAdapterPosition(), to = target.getAdapterPosition();
            if ((dragFlags & (to < from ? UP : DOWN)) != 0 && mCallback.onMove(rv, mSelected, target)) {
                // The list binds by position, so the item now shows in the holder at its new place.
                mSelected.itemView.setTranslationY(0f);
                mSelected = rv.findViewHolderForAdapterPosition(to);
            }
        }
        if (mSelected != null) mSelected.itemView.setTranslationY(mSelectedTop + e.getY() - mDownY - mSelected.itemView.getTop());
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }

    public abstract static class Callback {
        /** Drag directions in the third byte, swipe directions in the second, both in the first. */
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (dragFlags | swipeFlags) | swipeFlags << 8 | dragFlags << 16;
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }

    public abstract static class SimpleCallback extends Callback {
        private final int mDragDirs, mSwipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            mDragDirs = dragDirs;
            mSwipeDirs = swipeDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(mDragDirs, mSwipeDirs);
        }
    }
}
