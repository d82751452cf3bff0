/*
 * Gesture listener that hands each fling's vertical velocity to the wheel's startFling and reports
 * the event as consumed; the horizontal velocity and both motion events are ignored.
 */
package wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telnevio.smartv3.view.WheelView.WheelView;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    public WheelView wheelView;

    public WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.wheelView.startFling(velocityY);
        return true;
    }
}
