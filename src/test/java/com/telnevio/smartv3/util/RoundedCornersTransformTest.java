/*
 * Passes a 200 by 100 green bitmap through RoundedCornersTransform with a 60 by 60 output; native
 * graphics mode makes the pixels really drawn, so the checks can read them.
 */
package com.telnevio.smartv3.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A list thumbnail is cropped to the cell and gets transparent rounded corners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformTest {
    @Test
    public void cropsToOutputSizeAndRoundsCorners() {
        // borderColor is static, so it is set here rather than left at whatever value an earlier
        // test gave it.
        RoundedCornersTransform.borderColor = 0;
        RoundedCornersTransform transform = new RoundedCornersTransform(RuntimeEnvironment.getApplication(), 8);
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.GREEN);

        // The lambda answers every bitmap request with null, so the transform must make its own
        // output bitmap.
        Bitmap out = transform.transform((w, h, config) -> null, source, 60, 60);

        assertEquals(60, out.getWidth());
        assertEquals(60, out.getHeight());
        // Corner pixels must be transparent, while (30, 0), the middle of the top edge, stays
        // green, so the rounding only touches the corners.
        assertEquals(Color.TRANSPARENT, out.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, out.getPixel(59, 59));
        assertEquals(Color.GREEN, out.getPixel(30, 30));
        assertEquals(Color.GREEN, out.getPixel(30, 0));
    }
}
