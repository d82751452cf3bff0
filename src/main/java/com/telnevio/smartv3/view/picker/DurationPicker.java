/*
 * Edits a duration with hour (0-23) and minute (0-59) wheels and reports it in seconds. Each
 * wheel's position equals its value, so the total is hours times 3600 plus minutes times 60, sent
 * to the listener on every wheel change.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;

import com.telnevio.smartv3.view.WheelView.WheelView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hours and minutes wheels; the value is the duration in seconds.
 */
public class DurationPicker extends WheelRow {

    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private Function1<Integer, Unit> mListener;

    public DurationPicker(Context context) {
        this(context, null);
    }

    public DurationPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheel = addWheel();
        minuteWheel = addWheel();
        hourWheel.setItems(numbers(0, 23, "%d h"));
        minuteWheel.setItems(numbers(0, 59, "%d min"));
    }

    /**
     * Seconds below a whole minute are dropped: 5430 gives hour 1 and minute 30, which reads back
     * as 5400.
     */
    public void setDuration(int seconds) {
        hourWheel.setInitPosition(seconds / 3600);
        minuteWheel.setInitPosition(seconds % 3600 / 60);
    }

    public int getDuration() {
        return hourWheel.getSelectedItem() * 3600 + minuteWheel.getSelectedItem() * 60;
    }

    public Function1<Integer, Unit> getMListener() {
        return mListener;
    }

    public void setMListener(Function1<Integer, Unit> listener) {
        mListener = listener;
    }

    @Override
    protected void onWheelChanged() {
        if (mListener != null) {
            mListener.invoke(getDuration());
        }
    }
}
