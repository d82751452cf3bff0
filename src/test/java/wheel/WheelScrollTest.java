/*
 * Drives WheelView's timer tasks by hand, calling run once per tick, on a wheel of five items. A
 * fling is stepped until its remaining velocity is small, and it must end clamped at the last
 * item. A smooth scroll of 25 must take a small first step and end exactly 25 in.
 */
package wheel;

import static org.junit.Assert.assertEquals;

import com.telnevio.smartv3.view.WheelView.WheelView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wheel's timer tasks: a fling slows down and stops at the last item; settling moves by what is left. */
@RunWith(RobolectricTestRunner.class)
public class WheelScrollTest {

    @Test
    public void aHardFlingStopsAtTheLastItem() {
        WheelView wheel = wheel();
        // This is one item's height in scroll units, so the last of the five items sits four
        // heights down.
        int itemHeight = (int) (wheel.lineSpacingMultiplier * wheel.maxTextHeight);
        FlingTask fling = new FlingTask(wheel, -9000f);

        for (int tick = 0; tick < 500 && Math.abs(fling.remainingVelocity) > 20f; tick++) fling.run();

        assertEquals(4 * itemHeight, wheel.totalScrollY);
        assertEquals(4, wheel.getSelectedItem());
    }

    @Test
    public void settlingMovesByTheWholeOffsetInShrinkingSteps() {
        WheelView wheel = wheel();
        SmoothScrollTask settle = new SmoothScrollTask(wheel, 25);

        settle.run();
        assertEquals(2, wheel.totalScrollY);
        for (int tick = 0; tick < 100; tick++) settle.run();
        assertEquals(25, wheel.totalScrollY);
    }

    private static WheelView wheel() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setItems(Arrays.asList("150", "160", "170", "180", "190"));
        return wheel;
    }
}
