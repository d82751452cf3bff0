/*
 * Shows a date as year, month and day wheels and reports it with the month counted 1-12. A wheel's
 * position is its value minus the wheel's first value: year minus 1900, month minus 1, day minus
 * 1. On every wheel change, onWheelChanged rebuilds the day wheel when the chosen month's length
 * differs from its item count, then passes the date to the listener.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;

import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Year, month (1-12) and day wheels; the day wheel follows the chosen month's length.
 */
public class DatePicker extends WheelRow {

    static final int MIN_YEAR = 1900;
    static final int MAX_YEAR = 2100;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private Function3<Integer, Integer, Integer, Unit> mListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        yearWheel.setItems(numbers(MIN_YEAR, MAX_YEAR, "%d"));
        monthWheel.setItems(numbers(1, 12, "%02d"));
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Takes the month as 1-12; clearing first leaves only the date fields set, so (2024, 2) gives
     * 29 and (2023, 2) gives 28.
     */
    static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day items are filled for the given month before the day is positioned, so the position
     * falls within them; the arguments themselves are not range-checked here.
     */
    public void setDate(int year, int month, int day) {
        yearWheel.setInitPosition(year - MIN_YEAR);
        monthWheel.setInitPosition(month - 1);
        dayWheel.setItems(numbers(1, daysOf(year, month), "%02d"));
        dayWheel.setInitPosition(day - 1);
    }

    public int getYear() {
        return yearWheel.getSelectedItem() + MIN_YEAR;
    }

    public int getMonth() {
        return monthWheel.getSelectedItem() + 1;
    }

    public int getDay() {
        return dayWheel.getSelectedItem() + 1;
    }

    public Function3<Integer, Integer, Integer, Unit> getMListener() {
        return mListener;
    }

    public void setMListener(Function3<Integer, Integer, Integer, Unit> listener) {
        mListener = listener;
    }

    @Override
    protected void onWheelChanged() {
        int year = getYear();
        int month = getMonth();
        int days = daysOf(year, month);
        // Rebuilds only when the length changes, clamping the day to it: moving from 31 January to
        // February 2023 leaves day 28.
        if (dayWheel.getItems().size() != days) {
            int day = Math.min(getDay(), days);
            dayWheel.setItems(numbers(1, days, "%02d"));
            dayWheel.setInitPosition(day - 1);
        }
        if (mListener != null) {
            mListener.invoke(year, month, getDay());
        }
    }
}
