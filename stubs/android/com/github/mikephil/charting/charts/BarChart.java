// Stand-in for MPAndroidChart's BarChart: a plain view that keeps its bar data and draws each bar as a
// filled rectangle over the data's range; no axes, labels, animation or touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || getWidth() == 0 || getHeight() == 0) return;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            // Bars fill equal slots by index and scale to the largest y, at least 1; x values and
            // BarData's bar width are ignored, whereas the library places bars at their x with
            // that width.
            float maxY = 1f;
            for (int i = 0; i < set.getEntryCount(); i++) maxY = Math.max(maxY, set.getEntryForIndex(i).getY());
            float slot = getWidth() / (float) Math.max(1, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mPaint.setColor(set.getColor(i));
                float top = getHeight() - e.getY() / maxY * getHeight();
                canvas.drawRect(i * slot + slot * 0.1f, top, (i + 1) * slot - slot * 0.1f, getHeight(), mPaint);
            }
        }
    }
}
