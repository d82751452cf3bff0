/*
 * Draws a vertical text wheel whose position is initPosition plus totalScrollY pixels, where one
 * row is lineSpacingMultiplier times maxTextHeight tall. Dragging changes totalScrollY directly.
 * On release, a fling task or a snapping SmoothScrollTask runs every 10 ms on a daemon Timer. The
 * main-thread handler accepts codes that redraw, snap to the nearest row or notify the listener,
 * so timer work can reach the UI thread. setItems and setInitPosition reset totalScrollY, so the
 * centred row is then exactly initPosition.
 */
package com.telnevio.smartv3.view.WheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import wheel.FlingTask;
import wheel.OnItemSelectedListener;
import wheel.SelectedItemNotifier;
import wheel.SmoothScrollTask;
import wheel.WheelGestureListener;

/**
 * A vertical wheel of text items. The item at the centre line is the selected one; dragging or
 * flinging scrolls the wheel (FlingTask, SmoothScrollTask on a timer), and when it comes to rest on
 * an item the listener is told its index.
 */
public class WheelView extends View {

    /**
     * Message codes for handler: redraw, snap to the nearest row, and notify the selection
     * listener.
     */
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_SCROLL_LOOP = 2000;
    public static final int MSG_SELECTED_ITEM = 3000;

    /**
     * setItems stores a copy, so later changes to the caller's list do not reach the wheel.
     */
    public List<String> items = new ArrayList<>();
    /**
     * Pixels scrolled away from initPosition; positive values move toward later items, since
     * dragging the finger up increases it.
     */
    public int totalScrollY;
    public int initPosition;
    public boolean isLoop;
    /**
     * The row height is this times maxTextHeight; with the default 2.0 and a 20 px text height,
     * each row is 40 px.
     */
    public float lineSpacingMultiplier = 2.0f;
    public int maxTextHeight;
    public OnItemSelectedListener onItemSelectedListener;

    /**
     * Tied to the main looper so codes sent from timer tasks run the drawing, snapping and
     * callbacks on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SCROLL_LOOP:
                    smoothScroll();
                    break;
                case MSG_SELECTED_ITEM:
                    onItemSelected();
                    break;
                default:
                    break;
            }
        }
    };

    private int visibleCount = 7;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private Timer timer;
    private TimerTask scrollTask;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 18 sp in pixels for the centre row; the outer rows use 85% of it.
        float textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.85f);
        outerPaint.setColor(Color.GRAY);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        centerPaint.getTextBounds("0", 0, 1, bounds);
        // Takes the larger of the digit's height and the text size, so a row is never shorter than
        // the font size in pixels.
        maxTextHeight = Math.max(bounds.height(), (int) textSize);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setItems(List<String> items) {
        // A null list becomes an empty one, and initPosition is clamped to the last index so the
        // wheel never starts past the end.
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        if (initPosition >= this.items.size()) {
            initPosition = Math.max(0, this.items.size() - 1);
        }
        totalScrollY = 0;
    }

    public List<String> getItems() {
        return items;
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    /**
     * Shows the item at position in the centre without telling the listener.
     */
    public void setInitPosition(int position) {
        // Any running fling or snap is stopped first; otherwise it would keep moving totalScrollY
        // after the jump.
        cancelScrollTask();
        if (items.isEmpty()) {
            initPosition = 0;
        } else {
            initPosition = Math.max(0, Math.min(position, items.size() - 1));
        }
        totalScrollY = 0;
        invalidate();
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    /**
     * The number of rows shown; an even count is raised to the next odd one so one row is centred.
     */
    public void setVisibleCount(int count) {
        // For example, 4 becomes 5: two rows above and two below the centre one.
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    private float itemHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    /**
     * The index at the centre line, counting the part-scrolled row by rounding.
     */
    public int getSelectedItem() {
        if (items.isEmpty()) return 0;
        // Rounding picks the nearest row: with 40 px rows and totalScrollY 25, the index is
        // initPosition + 1.
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        int size = items.size();
        if (isLoop) {
            // Wraps in both directions; with 5 items, -1 becomes 4 and 5 becomes 0.
            index = ((index % size) + size) % size;
        } else {
            index = Math.max(0, Math.min(index, size - 1));
        }
        return index;
    }

    public void cancelScrollTask() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    public void startFling(float velocityY) {
        cancelScrollTask();
        schedule(new FlingTask(this, velocityY));
    }

    private void smoothScroll() {
        float itemHeight = itemHeight();
        // This is the offset inside the current row, made non-negative for negative scrolls; with
        // 40 px rows and totalScrollY -10, it is 30.
        int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
        // Beyond half a row the wheel moves forward to the next boundary, otherwise back. With a
        // 40 px row, an offset of 30 gives +10 and 15 gives -15.
        if (offset > itemHeight / 2) {
            offset = (int) (itemHeight - offset);
        } else {
            offset = -offset;
        }
        cancelScrollTask();
        schedule(new SmoothScrollTask(this, offset));
    }

    private void schedule(TimerTask task) {
        // One daemon timer is created on first use and reused. Callers cancel the previous task
        // first, so scrollTask holds the only running one.
        if (timer == null) {
            timer = new Timer("wheel", true);
        }
        scrollTask = task;
        // Runs at once, then every 10 ms until cancelled.
        timer.schedule(task, 0, 10);
    }

    private void onItemSelected() {
        if (onItemSelectedListener != null) {
            // Queued on the view's UI thread; with no listener set, nothing is sent.
            post(new SelectedItemNotifier(this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for room for visibleCount rows, so 7 rows of 40 px need 280 px; resolveSize lets
        // the parent's limits win.
        int height = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float itemHeight = itemHeight();
        // Floor is used here, unlike the rounding in getSelectedItem, so shift stays from 0 up to
        // a row's height; with 40 px rows and totalScrollY 25, centerIndex is initPosition and
        // shift is 25.
        int centerIndex = initPosition + (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - (float) Math.floor(totalScrollY / itemHeight) * itemHeight;
        float centerY = getHeight() / 2f;
        // One extra row on each side, so partly scrolled rows at the edges are drawn too.
        int half = visibleCount / 2 + 1;
        int size = items.size();
        for (int i = -half; i <= half; i++) {
            int index = centerIndex + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            // The baseline is the slot's centre moved up by shift, plus half the text height, so
            // the text sits roughly centred in its row.
            float y = centerY + i * itemHeight - shift + maxTextHeight / 2f;
            canvas.drawText(items.get(index), getWidth() / 2f, y, i == 0 ? centerPaint : outerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelScrollTask();
                lastY = event.getRawY();
                // Stops ancestors such as a scroll view from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!isLoop) {
                    float itemHeight = itemHeight();
                    // Without looping, the scroll is clamped so that only the first through last
                    // items can reach the centre; with initPosition 2 and 40 px rows, top is -80.
                    int top = (int) (-initPosition * itemHeight);
                    int bottom = (int) ((items.size() - 1 - initPosition) * itemHeight);
                    totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            default:
                // On any other action, such as up or cancel, the wheel snaps to the nearest row
                // unless the gesture detector handled the event.
                if (!flung) {
                    smoothScroll();
                }
                break;
        }
        // Always true, so this view keeps receiving the rest of each gesture.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task and the timer's thread so nothing keeps scrolling a detached view;
        // schedule creates a new timer if it is needed again.
        cancelScrollTask();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
