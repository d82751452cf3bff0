// Stand-in for MPAndroidChart's BarChartRenderer: draws each bar data set's rectangles with mRenderPaint;
// values and extras are not drawn; highlights draw the bar's rectangle with mHighlightPaint.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {
    protected BarDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected RectF mBarRect = new RectF();
    protected BarBuffer[] mBarBuffers;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mShadowPaint = new Paint();
    protected Paint mBarBorderPaint = new Paint();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.rgb(0, 0, 0));
        mHighlightPaint.setAlpha(120);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /** One buffer per data set, four floats per entry (stacked entries: per segment). */
    public void initBuffers() {
        BarData data = mChart.getBarData();
        mBarBuffers = new BarBuffer[data.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            int size = 0;
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                size += 4 * (e != null && e.isStacked() ? e.getYVals().length : 1);
            }
            mBarBuffers[i] = new BarBuffer(size, data.getDataSetCount(), false);
        }
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set != null && set.getEntryCount() > 0) drawDataSet(c, set, i);
        }
    }

    /**
     * Only the fill is drawn, with no shadow, border or gradient, though the library draws those
     * when shadows are enabled, the border width is above zero or gradient colours are set.
     */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);
        for (int j = 0; j < buffer.size(); j += 4) {
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) continue;
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break;
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
        }
    }

    /** Value labels are not drawn by this stand-in. */
    public void drawValues(Canvas c) {
    }

    public void drawExtras(Canvas c) {
    }

    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            // The highlight always spans the whole bar from 0 to the entry's sum, ignoring the
            // stack index and isHighlightFullBarEnabled, while the library highlights one stack
            // segment unless full-bar highlighting is on.
            prepareBarHighlight(e.getX(), e.getY(), 0f, barData.getBarWidth() / 2f, mChart.getTransformer(set.getAxisDependency()));
            setHighlightDrawPos(high, mBarRect);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /** Whether the entry is one of the data set's entries revealed by the X animation. */
    protected boolean isInBoundsX(Entry e, IBarDataSet set) {
        if (e == null) return false;
        int revealed = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
        for (int i = 0; i < Math.min(revealed, set.getEntryCount()); i++) {
            if (set.getEntryForIndex(i) == e) return true;
        }
        return false;
    }

    /** Sets mBarRect to the bar [x - barWidthHalf, x + barWidthHalf] x [y2, y1] in pixels. */
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        float phaseY = mAnimator.getPhaseY();
        mBarRect.set(x - barWidthHalf, Math.max(y1, y2) * phaseY, x + barWidthHalf, Math.min(y1, y2) * phaseY);
        trans.rectValueToPixel(mBarRect);
    }

    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        high.setDraw(bar.centerX(), bar.top);
    }
}
