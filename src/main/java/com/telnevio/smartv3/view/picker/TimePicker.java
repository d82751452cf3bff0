/*
 * Edits a time of day with hour and minute wheels and an AM/PM wheel shown only in 12-hour mode.
 * setTime turns a 0-23 hour into wheel positions, and onWheelChanged turns the positions back into
 * the 0-23 hour it stores and reports, whatever the mode. Switching mode swaps the hour items and
 * reapplies the stored time.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.telnevio.smartv3.view.WheelView.WheelView;

import java.text.DateFormatSymbols;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hour and minute wheels; in 12-hour mode an AM/PM wheel follows. The listener always gets the
 * 24-hour hour.
 */
public class TimePicker extends WheelRow {

    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView amPmWheel;
    private boolean is24Hourly = true;
    private int hour;
    private int minute;
    private Function2<Integer, Integer, Unit> mListener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheel = addWheel();
        minuteWheel = addWheel();
        amPmWheel = addWheel();
        minuteWheel.setItems(numbers(0, 59, "%02d"));
        // Labels come from the default locale's symbols; positions 0 and 1 are read as AM and PM
        // below.
        amPmWheel.setItems(Arrays.asList(new DateFormatSymbols().getAmPmStrings()));
        set24Hourly(true);
    }

    public void set24Hourly(boolean is24Hourly) {
        this.is24Hourly = is24Hourly;
        hourWheel.setItems(is24Hourly ? numbers(0, 23, "%02d") : numbers(1, 12, "%d"));
        amPmWheel.setVisibility(is24Hourly ? View.GONE : View.VISIBLE);
        // Repositions the wheels on the stored time, since the hour items were just replaced.
        setTime(hour, minute);
    }

    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        if (is24Hourly) {
            hourWheel.setInitPosition(hour);
        } else {
            // The 12-hour items run 1 to 12, so hour 0 lands on position 11 (12 AM) and hour 13 on
            // position 0 (1 PM).
            hourWheel.setInitPosition((hour + 11) % 12);
            amPmWheel.setInitPosition(hour < 12 ? 0 : 1);
        }
        minuteWheel.setInitPosition(minute);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public Function2<Integer, Integer, Unit> getMListener() {
        return mListener;
    }

    public void setMListener(Function2<Integer, Integer, Unit> listener) {
        mListener = listener;
    }

    @Override
    protected void onWheelChanged() {
        if (is24Hourly) {
            hour = hourWheel.getSelectedItem();
        } else {
            // Undoes that mapping: position 11 ("12") gives 0 with AM and 12 with PM, and position
            // 0 ("1") with PM gives 1 + 12 = 13.
            hour = (hourWheel.getSelectedItem() + 1) % 12 + amPmWheel.getSelectedItem() * 12;
        }
        minute = minuteWheel.getSelectedItem();
        if (mListener != null) {
            mListener.invoke(hour, minute);
        }
    }
}
