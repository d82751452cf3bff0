/*
 * Runnable that, when run, reads the wheel's selected item at that moment and passes it to the
 * wheel's item-selected listener.
 */
package wheel;

import com.telnevio.smartv3.view.WheelView.WheelView;

public final class SelectedItemNotifier implements Runnable {
    public WheelView wheelView;

    public SelectedItemNotifier(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        this.wheelView.onItemSelectedListener.onItemSelected(this.wheelView.getSelectedItem());
    }
}
