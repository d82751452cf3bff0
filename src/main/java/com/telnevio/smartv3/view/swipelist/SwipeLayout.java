/*
 * Wraps one content view with a 72dp delete view added after it, so a horizontal drag slides the
 * row open to reveal the delete action. offset runs from 0 (closed) to maxSwipeOffset (fully open,
 * negative). The delete view moves by the full offset and the content by three quarters of it.
 * onTouchEvent moves the row while the finger drags and snaps it open or closed on release through
 * animateSwipe. Clicking the delete view calls onDelete, and a tap on a row that is not fully open
 * calls onSwipeReset. The VelocityTracker is obtained on attach and recycled on detach.
 */
package com.telnevio.smartv3.view.swipelist;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.telnevio.smartv3.R;

public class SwipeLayout extends LinearLayout {
    public int lastTouchX;
    public int maxSwipeOffset;
    public View contentView;
    public View deleteView;
    public int offset;
    public VelocityTracker velocityTracker;
    public int touchSlop;
    /**
     * Sum of absolute X steps, not net travel: 10px right then 10px left counts as 20.
     */
    public double totalMovement;
    public int minFlingVelocity;
    public ObjectAnimator swipeAnimator;
    public SwipeListener swipeListener;

    /**
     * Animates the delete view to closed (0) or fully open over 100ms. Each frame copies the value
     * into offset and moves the content by three quarters of it, so offset -144 puts the content
     * at -108 and a later drag continues from the animated spot.
     */
    public void animateSwipe(boolean reset) {
        swipeAnimator = ObjectAnimator.ofFloat(deleteView, "translationX", deleteView.getTranslationX(), reset ? 0 : maxSwipeOffset).setDuration(100);
        swipeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value =  (Float) animation.getAnimatedValue();
                offset = (int) value;
                contentView.setTranslationX(offset * 3f / 4f);
            }
        });
        swipeAnimator.start();

    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    public void onDetachedFromWindow() {
        velocityTracker.recycle();
        super.onDetachedFromWindow();
    }

    public interface SwipeListener {
        void onDelete();

        void onSwipeReset();
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Exactly one child is required, otherwise it throws. The delete view is added after that
     * child, so it sits past the content's right edge until negative translation brings it in.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 1) {
            throw new IllegalStateException("SwipeDeleteLayout must host only one direct child");
        }
        contentView = getChildAt(0);
        deleteView = inflate(getContext(), R.layout.layout_swipe_delete, null);
        deleteView.setOnClickListener(this::onDeleteClicked);
        addView(deleteView, new LinearLayout.LayoutParams(SizeUtils.dp2px(72), LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 每次计算删除按钮宽度
        maxSwipeOffset = -deleteView.getMeasuredWidth();
    }

    /**
     * Consumes every event so this view receives the whole gesture; lastTouchX is updated after
     * each event as the previous X for the next one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        velocityTracker.addMovement(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalMovement = 0;
                // Stopping a running snap lets the finger take over from the current offset.
                if (swipeAnimator != null) {
                    swipeAnimator.cancel();
                }
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                totalMovement += Math.abs(x - lastTouchX);
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // Clamped to [maxSwipeOffset, 0]: with max -144, offset -130 and a 30px move left,
                // -160 becomes -144.
                int newOffset = offset + x - lastTouchX;
                if (newOffset < maxSwipeOffset) {
                    newOffset = maxSwipeOffset;
                }
                if (newOffset > 0) {
                    newOffset = 0;
                }
                // Moves only after the finger has traveled touchSlop, or on a fast horizontal
                // fling (X speed above the minimum and more than twice the Y speed). It then stops
                // the parent from intercepting, so the list cannot scroll vertically mid-swipe.
                if (totalMovement >= touchSlop || (Math.abs(xVelocity) > minFlingVelocity && Math.abs(xVelocity) > Math.abs(yVelocity) * 2)) {
                    offset = newOffset;
                    deleteView.setTranslationX(offset);
                    contentView.setTranslationX(offset * 3f / 4f);
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (offset != 0) {
                    animateSwipe(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on a fully open row closes it. Otherwise it notifies onSwipeReset and
                // closes, but only when a listener is set.
                if (totalMovement < touchSlop) {
                    if (offset == maxSwipeOffset) {
                        animateSwipe(true);
                    } else if (swipeListener != null) {
                        swipeListener.onSwipeReset();
                        animateSwipe(true);
                    }
                } else if (offset != maxSwipeOffset && offset != 0) {
                    velocityTracker.computeCurrentVelocity(1000);
                    xVelocity = velocityTracker.getXVelocity();
                    animateSwipe(xVelocity > minFlingVelocity || (!(xVelocity < -minFlingVelocity) && offset > maxSwipeOffset / 2));
                }
                break;
        }
        lastTouchX = x;
        return true;
    }

    /**
     * Wired as the delete view's click handler in onFinishInflate.
     */
    public final void onDeleteClicked(View view) {
        if (swipeListener == null) {
            return;
        }

        swipeListener.onDelete();
    }
}
