/*
 * Provides scrolling helpers: one builds an animator that scrolls a view by a set distance, the
 * other finds the nearest list-type ancestor.
 */
package com.telnevio.smartv3.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollUtils {

    /**
     * Animates from 0 to targetScrollY and scrolls by the change since the previous frame, so the
     * total scroll equals targetScrollY; the caller must start the animator.
     */
    public static ValueAnimator createScrollAnimator(final View target, int targetScrollY, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, targetScrollY);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public int offset;
            public int lastValue;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue() - lastValue;
                lastValue = (Integer) animation.getAnimatedValue();
                target.scrollBy(0, offset);
            }
        });
        valueAnimator.setDuration(duration);
        return valueAnimator;
    }

    public static ScrollParent findScrollParent(ViewGroup view) {
        ViewParent p = view.getParent();
        // depth is 0 when the direct parent is a RecyclerView or AbsListView and grows by one per
        // level; null is returned when no such ancestor exists.
        int deep = 0;
        while (p != null) {
            if (p instanceof RecyclerView || p instanceof AbsListView) {
                ScrollParent scrollParent = new ScrollParent();
                scrollParent.parent = (ViewGroup) p;
                scrollParent.depth = deep;
                return scrollParent;
            }
            p = p.getParent();
            deep++;
        }
        return null;
    }
}
