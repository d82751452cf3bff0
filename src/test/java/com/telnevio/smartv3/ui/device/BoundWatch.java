/*
 * Helpers shared by the device tab's tests. bind grants the Bluetooth permissions, installs a
 * StandInWatch on the application, connects BleConnector to its address and idles the main looper.
 * It then appends the given keys to the cached device info's data keys. Callers pair bind with
 * unbind after each test, which closes the connection and clears that cached info. The remaining
 * helpers idle the main looper, wait for the post-connect sync, open a screen from the device tab,
 * and create and bind one DslAdapter row.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.main.MainActivity;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleDeviceInfo;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

/** Binds the stand-in watch for the device tab's tests, as if it had listed the given keys. */
public final class BoundWatch {
    private BoundWatch() {}

    public static StandInWatch bind(BleKey... keys) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch watch = StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        // Idling lets the connection finish, so BleCache holds device info before it is read. The
        // keys are then added to a copy of its list, which is written back.
        idle();
        BleDeviceInfo info = BleCache.INSTANCE.getMDeviceInfo();
        List<Integer> dataKeys = new ArrayList<>(info.getMDataKeys());
        // Each key adds its numeric code, so screens that check the watch's listed keys see these
        // keys as listed.
        for (BleKey key : keys) dataKeys.add(key.getMKey());
        info.setMDataKeys(dataKeys);
        BleCache.INSTANCE.setMDeviceInfo(info);
        return watch;
    }

    static void unbind() {
        BleConnector.INSTANCE.closeConnection(true);
        // Clearing the cached info keeps the keys added for one test out of the next.
        BleCache.INSTANCE.setMDeviceInfo(null);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The session's sync runs a moment after connecting; waits until its records are saved in the background. */
    public static void awaitSessionSync() throws InterruptedException {
        // Moves the main looper's clock 3 seconds ahead so the delayed sync starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // The single executor runs its tasks one at a time in order, so this no-op runs only after
        // the sync's saves queued before it. Its count-down therefore marks them done, and the
        // wait fails after 10 seconds.
        com.blankj.utilcode.util.ThreadUtils.executeBySingle(new com.blankj.utilcode.util.ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                done.countDown();
                return null;
            }
        });
        org.junit.Assert.assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));
        // Idles again so results posted back to the main thread are delivered.
        idle();
    }

    /** Opens the main screen, shows its device tab and taps the row titled [title]; returns the screen it opens. */
    public static <T extends Activity> T openFromDeviceTab(int title, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomNav().setSelectedItemId(R.id.item_bottom_device);
        idle();
        ViewGroup list = main.findViewById(R.id.device_recycler);
        String text = main.getString(title);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tvTitle);
            // Every row whose title matches is clicked; the started intent is then checked to name
            // the expected screen.
            if (row != null && text.contentEquals(row.getText())) list.getChildAt(i).performClick();
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the intent the main screen started, extras included.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The view of the shown item at [index], created and bound as the list would. */
    static android.view.View row(com.angcyo.dsladapter.DslAdapter adapter, int index) {
        // The FrameLayout only serves as the parent for inflation; the holder is never attached to
        // a RecyclerView.
        com.angcyo.dsladapter.DslViewHolder holder = adapter.onCreateViewHolder(
                new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(index));
        adapter.onBindViewHolder(holder, index);
        return holder.itemView;
    }
}
