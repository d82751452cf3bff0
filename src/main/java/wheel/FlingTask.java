/*
 * Timer task that animates a fling on a WheelView by repeatedly moving its totalScrollY and
 * posting handler messages. The first run clamps the starting velocity to plus or minus 2000. Each
 * later run scrolls by a hundredth of the velocity, clamps at the list ends when the wheel does
 * not loop, and then reduces the velocity's magnitude by 20. Once the magnitude is 20 or less, the
 * task cancels the wheel's scroll task and sends 2000 instead of 1000.
 */
package wheel;

import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    public WheelView wheelView;
    public float velocityY;
    public float remainingVelocity;

    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.velocityY = velocityY;
        // Integer.MAX_VALUE as float marks the velocity as not yet initialized
        this.remainingVelocity = 2.14748365E9f;
    }

    @Override
    public final void run() {
        if (this.remainingVelocity == 2.14748365E9f) {
            if (Math.abs(this.velocityY) > 2000.0f) {
                if (this.velocityY > 0.0f) {
                    this.remainingVelocity = 2000.0f;
                } else {
                    this.remainingVelocity = -2000.0f;
                }
            } else {
                this.remainingVelocity = this.velocityY;
            }
        }
        if (!(Math.abs(this.remainingVelocity) >= 0.0f && Math.abs(this.remainingVelocity) <= 20.0f)) {
            // At velocity 2000 the step is (2000 * 10) / 1000 = 20, so totalScrollY drops by 20
            // per run; a positive velocity lowers the scroll position.
            int delta = (int) ((this.remainingVelocity * 10.0f) / 1000.0f);
            WheelView wheelView = this.wheelView;
            wheelView.totalScrollY -= delta;
            if (!this.wheelView.isLoop) {
                float itemHeight = this.wheelView.lineSpacingMultiplier * this.wheelView.maxTextHeight;
                // Hitting the first item clamps the position and sets velocity 40, hitting the
                // last sets -40; the decrement below brings either to 20 in magnitude, so the next
                // run ends the fling.
                if (this.wheelView.totalScrollY <= (int) (-this.wheelView.initPosition * itemHeight)) {
                    this.remainingVelocity = 40.0f;
                    this.wheelView.totalScrollY = (int) (-this.wheelView.initPosition * itemHeight);
                } else if (this.wheelView.totalScrollY >= (int) ((this.wheelView.items.size() - 1 - this.wheelView.initPosition) * itemHeight)) {
                    this.wheelView.totalScrollY = (int) ((this.wheelView.items.size() - 1 - this.wheelView.initPosition) * itemHeight);
                    this.remainingVelocity = -40.0f;
                }
            }
            float velocity = this.remainingVelocity;
            if (velocity < 0.0f) {
                this.remainingVelocity = this.remainingVelocity + 20.0f;
            } else {
                this.remainingVelocity -= 20.0f;
            }
            this.wheelView.handler.sendEmptyMessage(1000);
            return;
        }
        this.wheelView.cancelScrollTask();
        this.wheelView.handler.sendEmptyMessage(2000);
    }
}
