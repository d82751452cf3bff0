/*
 * Timer task that eases a WheelView through a fixed offset. Each run moves totalScrollY by a tenth
 * of the remaining offset, at least one unit, and posts 1000. Once nothing remains, it cancels the
 * scroll task and sends 3000.
 */
package wheel;

import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    public final WheelView wheelView;
    public int step;
    public int offset;
    public int remainingOffset;

    public SmoothScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.offset = offset;
        // Integer.MAX_VALUE marks the remaining offset as not yet initialized
        this.remainingOffset = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.remainingOffset == Integer.MAX_VALUE) {
            this.remainingOffset = this.offset;
        }
        // Truncation toward zero keeps steps from overshooting: offset 25 steps by 2 until 19
        // remains, then by 1 down to 0.
        this.step = (int) (this.remainingOffset * 0.1f);
        if (this.step == 0) {
            if (this.remainingOffset < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        if (((double) Math.abs(this.remainingOffset)) <= 0.0d) {
            this.wheelView.cancelScrollTask();
            this.wheelView.handler.sendEmptyMessage(3000);
            return;
        }
        WheelView wheelView = this.wheelView;
        wheelView.totalScrollY += this.step;
        this.wheelView.handler.sendEmptyMessage(1000);
        this.remainingOffset -= this.step;
    }
}
