/*
 * Base of the pickers: a horizontal, centred row of WheelViews that subclasses create with
 * addWheel and fill with lists from numbers. Each wheel gets the row's current visible-row count
 * and a listener that routes its change to the subclass's onWheelChanged; setVisibleCount later
 * updates every wheel already in the row.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A row of wheels side by side, the base of the pickers: each wheel takes an equal share of the
 * width, and any wheel coming to rest calls {@link #onWheelChanged()}.
 */
public abstract class WheelRow extends LinearLayout {

    private int visibleCount = 7;

    public WheelRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Each wheel takes an equal share of the row's width and starts with the current count, 7
     * unless changed.
     */
    protected WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        wheel.setVisibleCount(visibleCount);
        wheel.setListener(index -> onWheelChanged());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /**
     * Formats with Locale.ROOT so digits stay ASCII in any locale; returns a new mutable list,
     * empty when from exceeds to, into which IntValuePicker inserts its zero item.
     */
    protected static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.ROOT, format, i));
        }
        return list;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public void setVisibleCount(int count) {
        visibleCount = count;
        // Only WheelView children are updated, so a unit label among them is skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof WheelView) {
                ((WheelView) getChildAt(i)).setVisibleCount(count);
            }
        }
    }

    protected abstract void onWheelChanged();
}
