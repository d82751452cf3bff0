/*
 * Shows a start and an end time picker of equal width and merges their changes into one four-value
 * listener call. A change in either child runs notifyChange, which reads both children's current
 * hour and minute, so the listener gets the full range each time. Mode, visible rows and the times
 * are forwarded to both children.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * A start time and an end time side by side.
 */
public class TimeRangePicker extends LinearLayout {

    private final TimePicker startPicker;
    private final TimePicker endPicker;
    private Function4<Integer, Integer, Integer, Integer, Unit> mListener;

    public TimeRangePicker(Context context) {
        this(context, null);
    }

    public TimeRangePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        startPicker = new TimePicker(context);
        endPicker = new TimePicker(context);
        addView(startPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(endPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        startPicker.setMListener((h, m) -> notifyChange());
        endPicker.setMListener((h, m) -> notifyChange());
    }

    /**
     * Returns Unit so that its call can be the body of the children's Kotlin listener lambdas.
     */
    private Unit notifyChange() {
        if (mListener != null) {
            mListener.invoke(startPicker.getHour(), startPicker.getMinute(), endPicker.getHour(), endPicker.getMinute());
        }
        return Unit.INSTANCE;
    }

    public void set24Hourly(boolean is24Hourly) {
        startPicker.set24Hourly(is24Hourly);
        endPicker.set24Hourly(is24Hourly);
    }

    /**
     * Reads the start picker alone; setVisibleCount sets both children to the same count.
     */
    public int getVisibleCount() {
        return startPicker.getVisibleCount();
    }

    public void setVisibleCount(int count) {
        startPicker.setVisibleCount(count);
        endPicker.setVisibleCount(count);
    }

    public void setTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        startPicker.setTime(startHour, startMinute);
        endPicker.setTime(endHour, endMinute);
    }

    public Function4<Integer, Integer, Integer, Integer, Unit> getMListener() {
        return mListener;
    }

    public void setMListener(Function4<Integer, Integer, Integer, Integer, Unit> listener) {
        mListener = listener;
    }
}
