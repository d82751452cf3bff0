/*
 * Places a date picker and a time picker side by side, sharing the width 3:2, and merges their
 * changes into one five-value listener call. A change in either child runs notifyChange, which
 * reads year, month, day, hour and minute from both children, so a change in one part also reports
 * the other part's present value. Mode, visible rows and the value are forwarded to the children.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

/**
 * A date picker followed by a time picker.
 */
public class DateTimePicker extends LinearLayout {

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private Function5<Integer, Integer, Integer, Integer, Integer, Unit> mListener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        addView(datePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3f));
        addView(timePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        datePicker.setMListener((y, m, d) -> notifyChange());
        timePicker.setMListener((h, m) -> notifyChange());
    }

    /**
     * Returns Unit so that its call can serve as the body of the Kotlin function types the
     * children take as listeners.
     */
    private Unit notifyChange() {
        if (mListener != null) {
            mListener.invoke(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay(),
                    timePicker.getHour(), timePicker.getMinute());
        }
        return Unit.INSTANCE;
    }

    public void set24Hourly(boolean is24Hourly) {
        timePicker.set24Hourly(is24Hourly);
    }

    /**
     * Reads the date picker alone; setVisibleCount gives both children the same count.
     */
    public int getVisibleCount() {
        return datePicker.getVisibleCount();
    }

    public void setVisibleCount(int count) {
        datePicker.setVisibleCount(count);
        timePicker.setVisibleCount(count);
    }

    public void setDateTime(int year, int month, int day, int hour, int minute) {
        datePicker.setDate(year, month, day);
        timePicker.setTime(hour, minute);
    }

    public Function5<Integer, Integer, Integer, Integer, Integer, Unit> getMListener() {
        return mListener;
    }

    public void setMListener(Function5<Integer, Integer, Integer, Integer, Integer, Unit> listener) {
        mListener = listener;
    }
}
