/*
 * Draws a month grid under a row of weekday names, with weeks starting on Monday, and lets the
 * user tap a day. setDate is the hub: it rejects months past the max date, records the selection,
 * and computes the first-day offset, the row count and the grid's last cell. onDraw and
 * dispatchTouchEvent then read those values. onMeasure supplies the cell width, and onDraw resizes
 * the view to the computed height. A DateSelectedListener hears taps, refusals and every accepted
 * date change, and the max date defaults to the day of construction.
 */
package com.telnevio.smartv3.view;

import theme.AttrResolver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.util.ThemeColorUtils;

import java.util.Calendar;
import java.util.Date;

import media.util.DensityUtils;
import skin.support.widget.SkinCompatView;

public class CalendarView extends SkinCompatView {

    public Paint paint = new Paint();
    public Context context;
    public Rect textBounds = new Rect();
    public String[] weekdayNames;
    public int accentColor;
    public Calendar selectedCalendar = Calendar.getInstance();
    /**
     * After setDate, holds the last cell of the grid, the Sunday closing the month's last week;
     * onDraw counts back from it.
     */
    public Calendar monthCalendar = Calendar.getInstance();
    public Date date;
    public int width;
    public int cellWidth;
    public int rowHeight;
    public int textBaseline;
    /**
     * Column of the month's first day, from 0 for Monday through 6 for Sunday.
     */
    public int firstDayOffset;
    /**
     * Number of rows including the weekday header, so contentHeight is weekCount * rowHeight.
     */
    public int weekCount;
    public DateSelectedListener dateSelectedListener;
    public Calendar drawCalendar = Calendar.getInstance();
    public Calendar maxCalendar = Calendar.getInstance();
    public int contentHeight;
    /**
     * A value of -1 in maxYear or maxMonth disables the month limit in setDate; the constructor
     * sets both, so the limit applies from construction.
     */
    public int maxYear = -1;
    public int maxMonth = -1;
    public int maxDay;
    public LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        weekdayNames = context.getResources().getStringArray(R.array.weekdays_s);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(DensityUtils.spToPx(context, 14.0F));
        paint.setTextAlign(Paint.Align.CENTER);
        // Measures only the first character, giving the height used for rows and circle placement.
        paint.getTextBounds("日日日", 0, 1, textBounds);
        paint.setStrokeWidth(DensityUtils.dpToPx(this.context, 1.0F));

        // Rows are three text heights tall, and the baseline centres text vertically in the first
        // row.
        rowHeight = (int) (textBounds.height() * 3.0);
        textBaseline = rowHeight / 2 + textBounds.height() / 2;
        accentColor = ContextCompat.getColor(context, resolveResource(R.color.colorAccent));
        setBackgroundColor(ThemeColorUtils.resolveThemeColor(this.context, R.color.view_page_secondary_bg));

        // Limits browsing to the current month and taps to today or earlier.
        setMax(Calendar.getInstance());
        applySkin();
    }

    public final int resolveResource(int res) {
        return AttrResolver.resolve(res);
    }


    /**
     * Needs date to be set, as onAttachedToWindow or setDate does. Calendar.add clamps the day, so
     * 31 January plus one month becomes the last day of February.
     */
    public final void shiftMonth(int direction) {
        Calendar current = Calendar.getInstance();
        Calendar n = Calendar.getInstance();
        n.setTime(date);
        n.add(Calendar.MONTH, direction);
        setDate(n);
    }

    public void nextMonth() {
        shiftMonth(1);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        invalidate();
    }

    /**
     * m is zero-based as in Calendar, and the time of day comes from the current clock.
     */
    public void setDate2(int y, int m, int d) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m, d);
        setDate(calendar.getTime());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Only ACTION_UP selects a day; returning true for every event keeps the whole gesture
        // coming to this view.
        if (action == MotionEvent.ACTION_UP) {
            int cellIndex = getCellIndex(x, y);
            if (cellIndex >= 0 && cellIndex < weekCount * 7) {
                if (dateSelectedListener != null) {
                    int y1 = selectedCalendar.get(Calendar.YEAR);
                    int m = selectedCalendar.get(Calendar.MONTH);
                    // d may fall outside the month: with firstDayOffset 3, cell 0 gives d = -2,
                    // which the lenient Calendar rolls back into the previous month, so gray
                    // neighbouring days select real dates.
                    int d = 1 - firstDayOffset + cellIndex;
                    Calendar clickedCalendar = Calendar.getInstance();
                    clickedCalendar.set(y1, m, d);

                    // Dividing epoch millis down to whole days compares days counted in UTC,
                    // ignoring time of day; taps after the max day are swallowed.
                    if (clickedCalendar.getTimeInMillis() / 1000 / 60 / 60 / 24 > maxCalendar.getTimeInMillis() / 1000 / 60 / 60 / 24)
                        return true;

                    dateSelectedListener.onDateSelected(clickedCalendar, y1, m, d);
                    // The same lenient roll applies here, and setDate then rebuilds the grid, so
                    // tapping a next-month day moves to that month. The selection only changes
                    // when a listener is set.
                    selectedCalendar.set(Calendar.DAY_OF_MONTH, 1 - firstDayOffset + cellIndex);

                    setDate(selectedCalendar);
                }
            }
        }
        return true;
    }

    public Date getDate() {
        return date;
    }

    // The first row holds the weekday names, so touches there give a negative index.
    public final int getCellIndex(float x, float y) {
        int dayX = (int) (x / cellWidth);
        int dayY = (int) (y / rowHeight) - 1;
        return dayY * 7 + dayX;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shows the current date on first attach if none was set, so shiftMonth and onDraw have a
        // month to work from.
        if (date == null) {
            setDate(Calendar.getInstance());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resizes the view to the measured width and the height computed in setDate.
        layoutParams.width = width;
        layoutParams.height = contentHeight;
        setLayoutParams(layoutParams);
        paint.setColor(ThemeColorUtils.resolveThemeColor(context, R.color.text_color));
        for (int i = 0; i < 7; i++) {
            String weekdayName = weekdayNames[i];
            canvas.drawText(weekdayName, i * cellWidth + cellWidth / 2, textBaseline, paint);
        }
        // Starts from the grid's last cell and steps back weekCount-1 weeks; the loop adds a day
        // before each cell. For a 31-day month starting on Thursday (offset 3, weekCount 6), the
        // last cell is the 1st of the next month. Stepping back 35 days lands 4 days before the
        // 1st, so cell 0 is the Monday 3 days before it.
        drawCalendar.setTime(monthCalendar.getTime());
        drawCalendar.add(Calendar.DAY_OF_MONTH, 7 * (-weekCount + 1));
        Calendar todayCalendar = Calendar.getInstance();
        for (int i = 0, count = weekCount * 7; i < count; i++) {
            drawCalendar.add(Calendar.DAY_OF_MONTH, 1);
            int monthday = drawCalendar.get(Calendar.DAY_OF_MONTH);
            int col = i % 7;
            int row = 1 + i / 7;
            // The selected day gets an accent ring, drawn before the text.
            if (drawCalendar.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)
                    && drawCalendar.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH)
                    && drawCalendar.get(Calendar.DAY_OF_MONTH) == selectedCalendar.get(Calendar.DAY_OF_MONTH)) {
                paint.setColor(accentColor);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle((float) ((col + 0.5) * cellWidth), textBaseline + rowHeight * row - textBounds.height() / 2, paint.getTextSize(), paint);
                paint.setStyle(Paint.Style.FILL);
            }
            // Today gets a filled accent disc, because the style is FILL again at this point.
            if (todayCalendar.get(Calendar.YEAR) == drawCalendar.get(Calendar.YEAR)
                    && todayCalendar.get(Calendar.MONTH) == drawCalendar.get(Calendar.MONTH)
                    && todayCalendar.get(Calendar.DAY_OF_MONTH) == drawCalendar.get(Calendar.DAY_OF_MONTH)) {
                paint.setColor(accentColor);
                canvas.drawCircle((float) ((col + 0.5) * cellWidth), textBaseline + rowHeight * row - textBounds.height() / 2, paint.getTextSize(), paint);
            }
            // Days of the selected month strictly before the max day use the text colour; the max
            // day itself, later days and neighbouring-month days are gray.
            if (selectedCalendar.get(Calendar.MONTH) == drawCalendar.get(Calendar.MONTH)) {
                if (drawCalendar.getTimeInMillis() / 1000 / 60 / 60 / 24 < maxCalendar.getTimeInMillis() / 1000 / 60 / 60 / 24) {
                    paint.setColor(ThemeColorUtils.resolveThemeColor(context, R.color.text_color));
                } else paint.setColor(Color.GRAY);
            } else {
                paint.setColor(Color.GRAY);
            }
            canvas.drawText(monthday + "", (float) ((col + 0.5) * cellWidth), textBaseline + row * rowHeight, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        // Integer division, so up to six pixels on the right stay unused.
        cellWidth = width / 7;
    }

    public void previousMonth() {
        shiftMonth(-1);
    }

    public void setDate(Calendar cal) {
        setDate(cal.getTime());
    }

    public void setDate(Date data) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data);
        // Refuses any date in a month after the max month and warns the listener instead. Days
        // after the max day inside the max month still pass here and are filtered on tap.
        if (maxYear != -1 && maxMonth != -1) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            if (year > maxYear) {
                if (dateSelectedListener != null) {
                    dateSelectedListener.onWarning(context.getString(R.string.no_more));
                }
                return;
            }
            if (year == maxYear && month > maxMonth) {
                if (dateSelectedListener != null) {
                    dateSelectedListener.onWarning(context.getString(R.string.no_more));
                }
                return;
            }
        }
        this.date = data;
        this.selectedCalendar.setTime(data);
        monthCalendar.setTime(data);
        // Moves to the 1st of the month by subtracting day-of-month minus one.
        monthCalendar.add(Calendar.DAY_OF_MONTH, -monthCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        // Offset of the month's first day in a week starting on Monday
        int firstDayOfWeek = monthCalendar.get(Calendar.DAY_OF_WEEK);
        int i;
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Sunday maps to 6 and Monday to 0.
        if (firstDayOfWeek < 2) {
            i = 6;
        } else {
            i = firstDayOfWeek - 2;
        }
        firstDayOffset = i;
        // From the 1st, adding a month then removing a day reaches the month's last day without
        // any day clamping.
        monthCalendar.add(Calendar.MONTH, 1);
        monthCalendar.add(Calendar.DAY_OF_MONTH, -1);
        // Grid rows plus one header row: 31 days with offset 3 gives ceil(34/7) = 5, so weekCount
        // is 6.
        weekCount = (int) Math.ceil((firstDayOffset + monthCalendar.get(Calendar.DAY_OF_MONTH)) * 1.0f / 7) + 1;
        contentHeight = weekCount * rowHeight;
        int lastDayOfWeek = monthCalendar.get(Calendar.DAY_OF_WEEK);
        int end;
        // Moves forward to the Sunday ending the last week: Saturday (7) adds 1 and Sunday (1)
        // adds 0.
        if (lastDayOfWeek < 2) {
            end = 0;
        } else {
            end = 8 - lastDayOfWeek;
        }
        monthCalendar.add(Calendar.DAY_OF_MONTH, end);
        if (dateSelectedListener != null) {
            // The listener gets a copy, so changing it leaves selectedCalendar untouched.
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(selectedCalendar.getTime());
            dateSelectedListener.onDateChanged(calendar1, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
        }
        invalidate();
    }

    public void setMax(Calendar calendar) {
        setMaxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    /**
     * maxCalendar keeps the time of day it was created with; only its day is compared.
     */
    public void setMaxDate(int maxYear, int maxMonth, int maxDate) {
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDate;
        maxCalendar.set(maxYear, maxMonth, maxDate);
    }

    public void setOnDateSelectedListener(
            DateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    /**
     * onDateSelected fires on an accepted tap, onWarning when setDate refuses a month, and
     * onDateChanged after each accepted setDate.
     */
    public static interface DateSelectedListener {
        public void onDateSelected(Calendar calendar, int year, int month,
                                   int dayOfMonth);

        public void onWarning(String warning);

        void onDateChanged(Calendar calendar, int year, int month, int dayOfMonth);
    }
}
