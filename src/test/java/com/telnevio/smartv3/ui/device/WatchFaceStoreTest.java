/*
 * Covers three watch-face store flows, each against a fresh VendorServer set up in setUp. A free
 * online face is downloaded and streamed into the first dial slot picked. A paid face whose order
 * stays unpaid never reaches the watch, even when syncDial is called directly. A free face opened
 * by id on the paid detail screen takes the second slot. Rows are bound straight from the
 * DslAdapter by bind, and waitFor polls the main looper until each asynchronous server or watch
 * step is done.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import com.angcyo.dsladapter.DslAdapter;
import com.angcyo.dsladapter.DslViewHolder;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.model.AppUser;
import com.telnevio.smartv3.ui.device.dialpay.WatchFaceDialPayActivity;
import com.telnevio.smartv3.ui.device.dialpay.WatchFaceDialPayDetailActivity;
import com.telnevio.smartv3.ui.device.dialpay.fragment.PayOnlineMoveFragment;
import com.telnevio.smartv3.ui.device.watchface.WatchFaceActivity;
import com.telnevio.smartv3.ui.device.watchface.fragment.OnlineWatchFaceFragment;
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity;
import com.telnevio.smartv3.view.ProgressButton;
import com.valrevia.smable3.BleKey;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.VendorServer;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceStoreTest {
    private VendorServer server;

    /**
     * Each test gets its own server, and the app's base URL points to it before any screen is
     * built.
     */
    @Before
    public void setUp() throws Exception {
        server = new VendorServer().start(0);
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
    }

    @After
    public void tearDown() {
        // The store keeps its instances between tests: sign the user out again.
        SPUtils.getInstance("user").remove(AppUser.class.getName());
        BoundWatch.unbind();
        server.stop();
    }

    /**
     * Polls for up to about 5 seconds, idling the main looper between checks; the final assert
     * fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Creates and binds one adapter row by hand, with a bare FrameLayout as parent, so its buttons
     * can be clicked without laying out a RecyclerView.
     */
    private static DslViewHolder bind(DslAdapter adapter, int position) {
        DslViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void anOnlineFaceFromTheServerInstallsOnTheWatchAsAStream() throws Exception {
        StandInWatch watch = BoundWatch.bind();
        WatchFaceActivity activity = Robolectric.buildActivity(WatchFaceActivity.class).setup().get();
        OnlineWatchFaceFragment fragment = (OnlineWatchFaceFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The face list comes from the server asynchronously.
        waitFor(() -> fragment.getMWatchFaceList() != null);

        // Row 0 is the "Classic" head, row 1 its first face (101).
        ProgressButton button = bind(fragment.dslAdapter, 1).itemView.findViewById(R.id.pb);
        // The first tap only opens the dial picker; nothing is sent until a slot is chosen.
        button.performClick();
        // The watch keeps several dials: the face goes to the slot picked.
        fragment.getDialPickerPopup().getRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv).performClick();
        // The wait covers the download and the file transfer; the idle then lets the button take
        // its finished text.
        waitFor(() -> watch.getFile(BleKey.WATCH_FACE) != null);
        BoundWatch.idle();

        // The watch holds exactly the server's bytes for face 101.
        assertArrayEquals(VendorServer.watchFaceFile(101), watch.getFile(BleKey.WATCH_FACE));
        assertEquals(activity.getString(R.string.synced), button.getText().toString());
        assertTrue(fragment.getMDialIds().contains(101));
        // Opened again, the screen reads the slots from the watch: the face is still there.
        WatchFaceActivity again = Robolectric.buildActivity(WatchFaceActivity.class).setup().get();
        BoundWatch.idle();
        // Slot 0, the one picked above, now reads 101.
        assertEquals(101, (int) ((OnlineWatchFaceFragment) again.getSupportFragmentManager()
                .findFragmentById(R.id.fl_container)).getMDialIds().get(0));
    }

    @Test
    public void aPaidFaceStaysLockedWhileItsOrderIsUnpaid() throws Exception {
        // A signed-in account is needed here because a tap on a paid face places an order.
        SPUtils.getInstance("user").put(AppUser.class.getName(),
                new Gson().toJson(server.addAccount("amy@example.com", "secret1", "Amy")));
        StandInWatch watch = BoundWatch.bind();
        ActivityController<WatchFaceDialPayActivity> controller = Robolectric.buildActivity(WatchFaceDialPayActivity.class).setup();
        WatchFaceDialPayActivity activity = controller.get();
        activity.openCategory("Sport", 2);
        PayOnlineMoveFragment fragment = (PayOnlineMoveFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        waitFor(() -> fragment.getMCategory() != null);

        // Face 201 costs 1.99 and is not paid: a tap makes an order and opens its payment page.
        ProgressButton button = bind(fragment.dslAdapter, 0).itemView.findViewById(R.id.pb);
        // The price text is kept so the test can check it is still shown after the failed payment.
        String price = button.getText().toString();
        button.performClick();
        // The order number is set once the server has created the order.
        waitFor(() -> !fragment.getOrderNum().isEmpty());
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoogleWebViewActivity.class.getName(), pay.getComponent().getClassName());
        // The payment page URL, passed in "mArg0", carries the same order number.
        assertTrue(pay.getStringExtra("mArg0").contains("orderNum=" + fragment.getOrderNum()));

        // Back from the page: the payment stand-in left the order unpaid, so nothing is sent.
        controller.pause().resume();
        waitFor(() -> activity.getString(R.string.dial_not_paid).equals(ShadowToast.getTextOfLatestToast()));
        BoundWatch.idle();
        assertNull(watch.getFile(BleKey.WATCH_FACE));
        assertEquals(price, button.getText().toString());
        // Even a direct syncDial call for face 201 sends nothing while the order is unpaid.
        fragment.syncDial(201, 0, 0, (com.telnevio.smartv3.view.ProgressButtonV2) button, fragment.getMCategory().getWatchFaceList().get(0));
        BoundWatch.idle();
        assertNull(watch.getFile(BleKey.WATCH_FACE));
    }

    @Test
    public void aFreeFaceOfThePaidStoreTakesTheSlotPickedOnTheDetailScreen() throws Exception {
        // Bound with the watch-face id key; the detail screen waits until it has three dial ids.
        StandInWatch watch = BoundWatch.bind(BleKey.WATCHFACE_ID);
        // Face 203 of the "Sport" category is free for a while; the paid store opens it by name.
        WatchFaceDialPayDetailActivity activity = Robolectric.buildActivity(WatchFaceDialPayDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WatchFaceDialPayDetailActivity.class).putExtra("mArg1", 203)).setup().get();
        waitFor(() -> activity.getMItem() != null && activity.getMDialIds().size() == 3);

        activity.getProgressButton().performClick();
        // Position 1 picks the second slot.
        activity.getDialPickerPopup().getRecyclerView().findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.iv).performClick();
        // A second tap while the face is on its way is only told to wait.
        activity.getProgressButton().performClick();
        assertEquals(activity.getString(R.string.syncing_remind), ShadowToast.getTextOfLatestToast());
        // Waiting for isSync to clear as well ensures the slot list was updated after the
        // transfer.
        waitFor(() -> watch.getFile(BleKey.WATCH_FACE) != null && !activity.isSync());

        assertArrayEquals(VendorServer.watchFaceFile(203), watch.getFile(BleKey.WATCH_FACE));
        // Only the second slot changed: 203 replaced it, and the first and third ids stayed as
        // they were.
        assertEquals(java.util.Arrays.asList(10000000, 203, 10000002), activity.getMDialIds());
    }
}
