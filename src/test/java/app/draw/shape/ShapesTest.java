package app.draw.shape;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import app.display.Viewport;
import app.marker.MarkerStyle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Markers are rings of the given size around a hole filled with the hole colour (0x112233: left empty). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapesTest {

    @Test
    public void aCircleIsARingAroundItsFilledHole() {
        // Size 40 px, hole radius 10 (density 1 here): the ring runs from radius 10 to 20.
        Bitmap bitmap = draw(new CircleShape(), new MarkerStyle(40, 10, Color.BLUE));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(65, 50));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(75, 50));
    }

    @Test
    public void aTriangleWithTheNoFillColourKeepsItsHoleEmpty() {
        // Size 40, hole 10: the outer triangle spans 50 ± 20, the inner one is inset by 10.
        Bitmap bitmap = draw(new TriangleShape(), new MarkerStyle(40, 10, 0x112233));
        assertEquals(Color.RED, bitmap.getPixel(50, 67));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 55));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 25));

        Bitmap filled = draw(new TriangleShape(), new MarkerStyle(40, 10, Color.BLUE));
        assertEquals(Color.BLUE, filled.getPixel(50, 55));
    }

    private static Bitmap draw(Shape shape, MarkerStyle style) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        shape.draw(new Canvas(bitmap), style, new Viewport(), 50, 50, paint);
        return bitmap;
    }
}
