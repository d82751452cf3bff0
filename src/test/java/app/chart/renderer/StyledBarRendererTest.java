/*
 * Checks StyledBarRenderer's stacked style by drawing three bars into a real bitmap and reading
 * single pixels back. A minimal BarDataProvider supplies the data and one transformer for every
 * axis. The renderer is fully configured before drawData runs.
 */
package app.chart.renderer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas really rasterise into the bitmap, so getPixel reflects what
 * the renderer drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StyledBarRendererTest {

    @Test
    public void stackedStyleDrawsFixedSegmentsOnTopOfEachOtherAndStartsAgainAfterTheStackCount() {
        // 99 x 100 px; x from -0.5 to 2.5 (33 px a unit), y from 0 to 100 (1 px a unit).
        ViewPortHandler port = new ViewPortHandler();
        port.setChartDimens(99, 100);
        Transformer transformer = new Transformer(port);
        transformer.prepareMatrixValuePx(-0.5f, 3f, 100f, 0f);
        // Bar centres land at x=0 → (0+0.5)·33 = 16.5 px, x=1 → 49.5 px and x=2 → 82.5 px, hence
        // columns 16, 49 and 82 below.
        BarData data = new BarData(new BarDataSet(Arrays.asList(
                new BarEntry(0, 80), new BarEntry(1, 80), new BarEntry(2, 80)), "steps"));
        StyledBarRenderer renderer = new StyledBarRenderer(chart(data, transformer), new ChartAnimator(), port);
        renderer.setRenderStyle(4);
        renderer.setStackCount(2);
        renderer.setGradientBoundsMax(25);
        // Colours go in pairs, one pair per segment position: red for the lower segment, green for
        // the one above it.
        renderer.setGradientColors(new int[] {Color.RED, Color.RED, Color.GREEN, Color.GREEN});
        Bitmap bitmap = Bitmap.createBitmap(99, 100, Bitmap.Config.ARGB_8888);

        renderer.drawData(new Canvas(bitmap));

        // Each segment is 25 px high whatever the bar's value: the first at the bottom, the second
        // above it, the third at the bottom again with the first pair of colours.
        assertEquals(Color.RED, bitmap.getPixel(16, 90));
        // Row 60 is 40 px above the bottom, past the 25 px first segment (rows 75–100), so it
        // stays empty although the value 80 would reach it.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(16, 60));
        assertEquals(Color.GREEN, bitmap.getPixel(49, 60));
        // The second bar's segment sits in rows 50–75, so its bottom slot is empty.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(49, 90));
        assertEquals(Color.RED, bitmap.getPixel(82, 90));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(82, 40));
    }

    /**
     * Only the calls the renderer makes here are answered; shadows and full-bar highlighting are
     * off.
     */
    private static BarDataProvider chart(BarData data, Transformer transformer) {
        return new BarDataProvider() {
            @Override public BarData getBarData() { return data; }
            @Override public Transformer getTransformer(YAxis.AxisDependency axis) { return transformer; }
            @Override public boolean isInverted(YAxis.AxisDependency axis) { return false; }
            @Override public boolean isDrawBarShadowEnabled() { return false; }
            @Override public boolean isHighlightFullBarEnabled() { return false; }
        };
    }
}
