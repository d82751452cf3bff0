/*
 * Walks the watch row of the device tab through both of its paths, using MainScreen to tap through
 * the main activity with a StandInWatch installed into the application. With nothing bound, the
 * row starts AddDeviceActivity for a result. The first test also turns Auto-sync off in Settings,
 * to show that binding saves no heart rates until the option is back on and a new session starts.
 * With a device already cached, the row opens MultiDeviceManagerActivity, whose add button, scan
 * list and per-row reconnect buttons move the binding between two watches. Results of started
 * activities are handed back by hand through receiveResult.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ListView;
import com.angcyo.dsladapter.DslAdapter;
import com.angcyo.dsladapter.DslViewHolder;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.biz.DeviceListManager;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.pop.MessageDialog;
import com.telnevio.smartv3.ui.me.SettingsActivity;
import com.telnevio.smartv3.ui.main.MainScreen;
import com.telnevio.smartv3.ui.device.item.MultiDeviceInfoItem;
import com.telnevio.smartv3.util.SpStore;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleDeviceInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class MultiDeviceManagerActivityTest {
    /**
     * Address of the watch seeded into the cache as already bound; it becomes the manager's second
     * row beside StandInWatch.ADDRESS.
     */
    private static final String OLD_ADDRESS = "C0:FF:EE:00:0B:02";

    @After
    public void unbind() {
        BoundWatch.unbind();
        SpStore.INSTANCE.getUserPrefs().remove("MULTI_DEVICE_LIST");
    }

    /** Clicks [button] on the row of the watch at [address]. */
    private static void click(DslAdapter adapter, String address, int button) {
        // Rows are matched by address, so the order the adapter holds them in does not matter, and
        // a missing address fails the test.
        for (int i = 0; i < adapter.getAdapterItems().size(); i++) {
            MultiDeviceInfoItem item = (MultiDeviceInfoItem) adapter.getAdapterItems().get(i);
            if (!item.getInfo().getMBleAddress().equals(address)) continue;
            // A view holder is created and bound by hand for that one row, giving a real item view
            // whose button can be clicked; idling afterwards lets the work it starts run.
            DslViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                    adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            holder.itemView.findViewById(button).performClick();
            BoundWatch.idle();
            return;
        }
        throw new AssertionError("no row for " + address);
    }

    /** Opens Settings from the Me tab and taps its Auto-sync switch, confirming when it is turned off. */
    private static void tapAutoSync(MainScreen main) {
        main.tab(R.id.item_bottom_me).tap(main.activity.getString(R.string.me_settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main.activity).getNextStartedActivity()).setup().get();
        // The switch's state is read before the click because only turning it off is confirmed
        // here, through the second button of the latest popup.
        boolean on = settings.getCheckDataAutoSync().isChecked();
        settings.getCheckDataAutoSync().performClick();
        if (on) ((MessageDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getSecondButton().performClick();
        // Settings is finished and the device tab reselected, so the caller's next tap lands on
        // the watch row again.
        settings.finish();
        main.tab(R.id.item_bottom_device);
    }

    private static int heartRatesSaved() {
        // The window reaches back 31 hours: the watch was worn for 30 hours, so every one of its
        // heart rates falls inside with an hour to spare.
        long now = System.currentTimeMillis();
        return MyDb.mDatabase.heartRateDao().getHeartRates(now - 31 * 3600_000L, now).size();
    }

    @Test
    public void aNewUserBindsTheWatchFromTheWatchRowThenUnpairsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch watch = StandInWatch.install(app);
        // Worn for 30 hours: its records wait for a sync.
        int heartRates = watch.getModel().liveLastHours(30).count(BleKey.HEART_RATE);
        MainScreen main = new MainScreen();
        // Auto-sync is turned off first, in Settings.
        tapAutoSync(main);
        String watchRow = app.getString(R.string.device_info);

        // Nothing bound: the row scans for a watch (request 1). Backing out binds nothing.
        main.tap(watchRow);
        ShadowActivity.IntentForResult add = shadowOf(main.activity).getNextStartedActivityForResult();
        assertEquals(AddDeviceActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1, add.requestCode);
        // Backing out of the scan returns no OK result to the main screen, so nothing is bound.
        Robolectric.buildActivity(AddDeviceActivity.class, add.intent).setup().get().onBackPressed();
        BoundWatch.idle();
        assertFalse(BleConnector.INSTANCE.isBound());

        main.tap(watchRow);
        add = shadowOf(main.activity).getNextStartedActivityForResult();
        assertEquals(AddDeviceActivity.class.getName(), add.intent.getComponent().getClassName());
        AddDeviceActivity adding = Robolectric.buildActivity(AddDeviceActivity.class, add.intent).setup().get();
        BoundWatch.idle();
        ((ListView) adding.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        BoundWatch.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
        // The OK result is delivered to the main screen by hand, because Robolectric does not
        // route it there from the finished activity.
        shadowOf(main.activity).receiveResult(add.intent, Activity.RESULT_OK, null);
        BoundWatch.idle();
        assertTrue(BleConnector.INSTANCE.isBound());
        assertNotNull(MainScreen.find(main.activity.getWindow().getDecorView(), StandInWatch.NAME));
        // With Auto-sync off, the binding saves no records; turned on, the next session syncs them.
        BoundWatch.awaitSessionSync();
        assertEquals(0, heartRatesSaved());
        tapAutoSync(main);
        // Closing and reconnecting starts a new session. That session runs with Auto-sync back on
        // and must store exactly the heart rates the watch counted.
        BleConnector.INSTANCE.closeConnection(true);
        BoundWatch.idle();
        BleConnector.INSTANCE.connect(true);
        BoundWatch.awaitSessionSync();
        assertEquals(heartRates, heartRatesSaved());

        main.tap(app.getString(R.string.device_unpair));
        assertFalse(BleConnector.INSTANCE.isBound());
        assertNull(MainScreen.find(main.activity.getWindow().getDecorView(), StandInWatch.NAME));
        main.tap(watchRow);
        assertEquals(AddDeviceActivity.class.getName(),
                shadowOf(main.activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aScannedWatchIsBoundAndAddedAndTheManagerSwitchesBetweenWatches() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch watch = StandInWatch.install(app);
        // A cached device info with an id and address stands for a watch already bound, so the
        // device row opens the manager instead of the scan screen.
        BleDeviceInfo old = new BleDeviceInfo();
        old.setMId(7);
        old.setMBleName("Old watch");
        old.setMBleAddress(OLD_ADDRESS);
        BleCache.INSTANCE.setMDeviceInfo(old);

        // With a watch bound, the device tab's watch row opens the manager.
        MainScreen main = new MainScreen().tab(R.id.item_bottom_device);
        main.tap(app.getString(R.string.device_info));
        android.content.Intent opened = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(MultiDeviceManagerActivity.class.getName(), opened.getComponent().getClassName());
        MultiDeviceManagerActivity manager = Robolectric.buildActivity(MultiDeviceManagerActivity.class, opened).setup().get();
        manager.findViewById(R.id.abh_title_right).performClick();
        ShadowActivity.IntentForResult add = shadowOf(manager).getNextStartedActivityForResult();
        AddDeviceActivity adding = Robolectric.buildActivity(AddDeviceActivity.class, add.intent).setup().get();
        BoundWatch.idle();
        // getMDevices maps scanned addresses to names, and the StandInWatch must appear under its
        // own address.
        assertEquals(StandInWatch.NAME, adding.getMDevices().get(StandInWatch.ADDRESS));

        ListView found = adding.findViewById(R.id.list_view);
        found.performItemClick(null, 0, 0);
        BoundWatch.idle();
        assertTrue(adding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
        assertEquals(StandInWatch.ADDRESS, BleCache.INSTANCE.getMBleAddress());
        // The list holds two entries: the seeded old watch and the newly bound one.
        assertEquals(2, DeviceListManager.INSTANCE.getDeviceList().size());
        // The new binding hands the watch the phone's settings (the default step goal among them).
        assertEquals(10000, watch.getState(BleKey.STEP_GOAL).getAsInt());

        // The two-row check after idling depends on handing the add result back to the manager.
        shadowOf(manager).receiveResult(add.intent, Activity.RESULT_OK, null);
        BoundWatch.idle();
        DslAdapter rows = manager.dslAdapter;
        assertEquals(2, rows.getAdapterItems().size());

        click(rows, OLD_ADDRESS, R.id.tv_reconnect);
        assertEquals(OLD_ADDRESS, BleCache.INSTANCE.getMBleAddress());
        // Reconnecting to the old row moves the cached address there, and the connector stays
        // unavailable because no watch answers at that address.
        assertFalse(BleConnector.INSTANCE.isAvailable());

        // Clearing the log first makes index 0 the first message sent after switching back, which
        // must be a session being created.
        watch.getReceived().clear();
        click(rows, StandInWatch.ADDRESS, R.id.tv_reconnect);
        assertTrue(BleConnector.INSTANCE.isAvailable());
        assertEquals("SESSION CREATE", watch.getReceived().get(0));
    }
}
