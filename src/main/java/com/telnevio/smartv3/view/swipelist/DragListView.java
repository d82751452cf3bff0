/*
 * Adds drag-to-reorder to the swipe list: when the listener accepts a press, the row is copied
 * into a bitmap that is drawn under the finger. Moving the finger walks positions from the last
 * swap toward the row under the finger and asks the listener to swap them one step at a time.
 * dispatchTouchEvent drives the session, handleDragMove and notifyPositionChanged track positions,
 * and scrollOnEdge with autoScrollRunnable keep the list scrolling while the finger stays near an
 * edge. resetDrag ends the session. A non-null dragBitmap is the shared marker that a drag is in
 * progress.
 */
package com.telnevio.smartv3.view.swipelist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class DragListView extends SwipeListView {
    public DragItemListener dragItemListener;
    public Bitmap dragBitmap;
    public int downX;
    public int downY;
    /**
     * Position the dragged row currently targets; srcPosition below is where it was last swapped
     * to, and a swap happens whenever the two differ.
     */
    public int dragPosition;
    public int srcPosition;
    /**
     * Finger Y; the bitmap is drawn at dragViewY minus itemTouchOffset, so the finger keeps the
     * same spot on the row image.
     */
    public int dragViewY;
    public int dragX;
    /**
     * Edge bands set in onSizeChanged; a finger above scrollTopEdge or below scrollBottomEdge
     * makes the list auto-scroll.
     */
    public int scrollTopEdge;
    public int scrollBottomEdge;
    public boolean dragStarted = false;
    public boolean autoScrolling = false;
    public long lastScrollTime;
    public float touchY;
    public int touchSlop;
    public int itemTouchOffset;
    public View dragItemView;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Ends a drag session. The listener hears onDragFinished only if a bitmap existed, and its
     * left argument is the bitmap's top edge at release. Any pending auto-scroll is cancelled so
     * it cannot re-run after the drag ends.
     */
    public void resetDrag() {
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
            if (dragItemListener != null) {
                dragItemListener.onDragFinished(dragPosition, dragItemView, dragViewY - itemTouchOffset, dragX, dragViewY);
            }
        }
        if (dragItemView != null) {
            dragItemView = null;
        }
        autoScrolling = false;
        removeCallbacks(autoScrollRunnable);
    }

    /**
     * Clears autoScrolling so scrollOnEdge may post again, then replays the last finger Y. This
     * keeps the list scrolling while the finger is held still in an edge band, and it stops once
     * resetDrag nulls the bitmap.
     */
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            autoScrolling = false;
            if (dragBitmap != null) {
                lastScrollTime = System.currentTimeMillis();
                handleDragMove((int) touchY);
                invalidate();
            }
        }
    };

    /**
     * Scrolls only when the finger is in an edge band and has also moved at least touchSlop past
     * the press point in that direction, so a press that starts inside a band does not scroll at
     * once.
     */
    public void scrollOnEdge(int ty) {
        int scrollY = 0;
        if (ty < scrollTopEdge) {
            if (ty <= downY - touchSlop) {
                scrollY = dp2px(getContext(), 6);
            }
        } else if (ty > scrollBottomEdge && ty >= downY + touchSlop) {
            scrollY = -dp2px(getContext(), 6);
        }
        // Shifting the dragged row's top by 6dp with setSelectionFromTop scrolls the whole list. A
        // positive shift near the top reveals earlier rows, and a negative shift near the bottom
        // reveals later ones.
        if (scrollY != 0) {
            View dragChild = getChildAt(dragPosition - getFirstVisiblePosition());
            if (dragChild != null) {
                setSelectionFromTop(dragPosition, dragChild.getTop() + scrollY);
                // Only one runnable is pending at a time. Its delay is 15 minus the time since the
                // last scroll, or 15 once more than 15ms have passed: 5ms ago gives 10ms, and 40ms
                // ago gives 15ms.
                if (!autoScrolling) {
                    autoScrolling = true;
                    long delta = System.currentTimeMillis() - lastScrollTime;
                    postDelayed(autoScrollRunnable, delta > 15 ? 15 : 15 - delta);
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel; at density 2.0, 6dp gives 12.5 and then 12.
     */
    public int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Callbacks in the order the view calls them: canStartDrag and onItemPressed on the press,
     * onCreateDragBitmap to replace the snapshot (null keeps it), onDragStarted on the first move,
     * canSwap and onItemSwapped while moving, and onDragFinished on release.
     */
    public interface DragItemListener {
        boolean canStartDrag(View view, int x, int y);
        void onItemPressed(View view);
        void onDragStarted(int position, View view);
        boolean canSwap(int fromPosition, int toPosition);
        void onItemSwapped(int fromPosition, int toPosition, View fromView, View toView);
        void onDragFinished(int position, View view, int left, int x, int y);
        Bitmap onCreateDragBitmap(View view, Bitmap viewBitmap);
    }

    /**
     * Default visuals: the dragged row is hidden while its bitmap floats, and rows fade or slide
     * back into place.
     */
    public abstract static class DragItemListenerAdapter implements DragItemListener {

        /**
         * Shows the row again. It fades in from half opacity only when the drop point is more than
         * a fifth of the row height from the row's top; for a 100px row, that means more than
         * 20px.
         */
        @Override
        public void onDragFinished(int position, View view, int left, int x, int y) {
            view.setVisibility(VISIBLE);
            if (Math.abs(left - view.getTop()) > view.getHeight() / 5) {
                Animation anim = new AlphaAnimation(0.5f, 1.0f);
                anim.setDuration(150);
                view.clearAnimation();
                view.startAnimation(anim);
            }
        }

        /**
         * The row left behind becomes visible and slides in from one row height away: from above
         * when dragging upward (fromPosition greater than toPosition), otherwise from below. The
         * row at the new slot is hidden because the floating bitmap stands for it.
         */
        @Override
        public void onItemSwapped(int fromPosition, int toPosition, View fromView, View toView) {
            if (fromView != null) {
                int from = fromView.getHeight();
                if (fromPosition > toPosition) {
                    from = -from;
                }
                TranslateAnimation anim = new TranslateAnimation(0, 0, from, 0);
                anim.setDuration(200);
                fromView.clearAnimation();
                fromView.startAnimation(anim);
                fromView.setVisibility(VISIBLE);
            }
            if (toView != null) {
                toView.setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onDragStarted(int position, View view) {
            view.setVisibility(INVISIBLE);
        }
    }

    /**
     * The bitmap is drawn after the children so it floats above them, always at x 0.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null && !dragBitmap.isRecycled()) {
            canvas.drawBitmap(dragBitmap, 0, dragViewY - itemTouchOffset, null);
        }
    }

    /**
     * Once a press starts a drag, this returns true for the rest of the gesture without calling
     * the superclass, so the list's own scrolling and swiping do not see it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any session left over from an earlier gesture before a new one begins.
                resetDrag();
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                int position = pointToPosition(downX, downY);
                if (position == INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                dragPosition = position;
                srcPosition = position;
                ViewGroup item = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
                if (item == null ||
                        dragItemListener == null ||
                        !dragItemListener.canStartDrag(item, downX, downY)) {
                    return super.dispatchTouchEvent(ev);
                }

                // Distance from the row's top to the finger. For example, a press at y=250 on a
                // row whose top is 200 gives 50.
                itemTouchOffset = downY - item.getTop();

                dragItemListener.onItemPressed(item);
                // The cache is copied by createBitmap so it can be turned off at once; the copy
                // stays valid after the cache is disabled.
                item.setDrawingCacheEnabled(true);
                dragBitmap = Bitmap.createBitmap(item.getDrawingCache());
                item.setDrawingCacheEnabled(false);

                Bitmap bp = dragItemListener.onCreateDragBitmap(item, dragBitmap);
                if (bp != null) {
                    dragBitmap = bp;
                }

                dragStarted = false;
                dragViewY = downY;
                dragX = downX;
                dragItemView = item;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A bitmap exists only if the listener was non-null at the press, which is what
                // allows the direct listener calls below.
                if (dragBitmap == null) {
                    break;
                }
                if (!dragStarted) {
                    dragItemListener.onDragStarted(dragPosition, dragItemView);
                    dragStarted = true;
                }

                int y = (int) ev.getY();
                // Clamps to the view: with a height of 800, y=-20 becomes 0 and y=950 becomes 800.
                y = y < 0 ? 0 : (y > getHeight() ? getHeight() : y);
                touchY = y;
                handleDragMove(y);
                dragViewY = y;
                dragX = (int) ev.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            // Records the release point before resetDrag so onDragFinished gets the final
            // location.
            case MotionEvent.ACTION_UP:
                if (dragBitmap != null) {
                    dragX = (int) ev.getX();
                    dragViewY = (int) ev.getY();
                    resetDrag();
                    invalidate();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hit-tests at the horizontal center so the finger's X does not matter. If no row lies under
     * y, for example over a divider or below the last row, only edge scrolling runs.
     */
    public void handleDragMove(int y) {
        int dragWidth = getWidth() / 2;
        int position = pointToPosition(dragWidth, y);
        if (position == INVALID_POSITION) {
            scrollOnEdge(y);
            return;
        }

        // Walk from the last swapped position towards the one under the finger
        int step = srcPosition > position ? -1 : 1;
        // With srcPosition 2 and the finger over 5, i runs 2, 3, 4, 5. Step 2 matches srcPosition
        // and does nothing, then swaps 2→3, 3→4 and 4→5 follow, so a fast move becomes a chain of
        // adjacent swaps.
        for (int i = srcPosition; step > 0 ? (i <= position) : (i >= position); i += step) {
            int firstSrcPos = i - getFirstVisiblePosition();

            // Positions that have scrolled off screen have no child view and are skipped.
            if (firstSrcPos >= getChildCount() || firstSrcPos < 0) {
                continue;
            }

            int top = getChildAt(firstSrcPos).getTop();
            int topPosition = pointToPosition(0, top);
            if (topPosition != INVALID_POSITION) {
                dragPosition = topPosition;
            }
            // Pins dragPosition to the first or last adapter index when the child's top lies
            // outside the visible children.
            if (top < getChildAt(0).getTop()) {
                dragPosition = 0;
            } else if (top > getChildAt(getChildCount() - 1).getBottom()) {
                dragPosition = getAdapter().getCount() - 1;
            }

            notifyPositionChanged(top);
        }
        // Runs after the swaps so scrolling uses the updated dragPosition.
        scrollOnEdge(y);
    }

    /**
     * Bands are 80dp from each edge: at density 2 and h=1000 they are 160 and 840.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollTopEdge = dp2px(getContext(), 80);
        scrollBottomEdge = h - scrollTopEdge;
    }

    /**
     * Swaps only when the target differs and the listener allows it. The previously dragged view
     * is passed as fromView, and the child at the new position becomes the tracked view. Updating
     * srcPosition makes the next swap chain from here. The child can be null if off screen, and
     * the adapter's onItemSwapped tolerates that.
     */
    public final void notifyPositionChanged(int y) {
        if (dragPosition != srcPosition && dragItemListener != null
                && dragItemListener.canSwap(srcPosition, dragPosition)) {
            View verticalView0 = dragItemView;

            View child = getChildAt(dragPosition - getFirstVisiblePosition());

            dragItemView = child;
            dragItemListener.onItemSwapped(srcPosition, dragPosition, verticalView0, dragItemView);
            srcPosition = dragPosition;
        }
    }

    public void setDragItemListener(DragItemListener dragItemListener) {
        this.dragItemListener = dragItemListener;
    }
}
