/*
 * Tests VoiceSetActivity's activate button against a VendorServer on a free port. When the server
 * answers, the watch's payment address reaches the ALIPAY_SET key as 6 bytes. Nine simulated
 * seconds later the screen closes and BleConnector is no longer bound. When the server is stopped
 * first, a toast appears, nothing is sent and the screen stays open.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.telnevio.smartv3.R;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.entity.BleAlipaySettings;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import com.telnevio.smartv3.ui.main.MainActivity;
import com.valrevia.smable3.component.BleConnector;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.VendorServer;
import standin.watch.StandInWatch;

/** Pay-by-watch activation: the server's payment address for the watch goes to the watch, then the watch is re-bound. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSetActivityTest {
    /**
     * Set to null once stopped inside a test, so tearDown does not stop it a second time.
     */
    private VendorServer server;

    @After
    public void tearDown() {
        BoundWatch.unbind();
        if (server != null) server.stop();
    }

    /**
     * Polls for up to about 5 seconds while idling the main looper. Unlike the other waits in this
     * package it does not assert, so callers check the outcome themselves.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void thePayAddressFromTheServerIsSetOnTheWatchThenTheScreenCloses() throws Exception {
        server = new VendorServer().start(0);
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        StandInWatch watch = BoundWatch.bind();
        // MainActivity is set up first so it exists when the watch is later unbound; the failure
        // test does not need it.
        Robolectric.buildActivity(MainActivity.class).setup();
        VoiceSetActivity activity = Robolectric.buildActivity(VoiceSetActivity.class).setup().get();

        activity.findViewById(R.id.btn_active).performClick();
        waitFor(() -> watch.getState(BleKey.ALIPAY_SET) != null);

        JsonElement sent = watch.getState(BleKey.ALIPAY_SET);
        byte[] mac = new Gson().fromJson(sent, BleAlipaySettings.class).getMPayAddress();
        // Removing the colons from payMacOf's address and converting the hex gives the expected
        // bytes; six colon-separated pairs make 12 hex characters, hence the 6-byte length check
        // below.
        byte[] expected = ConvertUtils.hexString2Bytes(VendorServer.payMacOf(StandInWatch.ADDRESS).replace(":", ""));
        assertTrue(Arrays.equals(expected, mac));
        assertEquals(6, mac.length);
        // Right after sending, the screen is still open: closing waits on the watch.
        assertFalse(activity.isFinishing());
        // The screen waits for the watch to take it, then the main screen unbinds the watch and the screen closes.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertFalse(BleConnector.INSTANCE.isBound());
    }

    @Test
    public void anUnreachableServerIsReportedAndNothingIsSent() throws Exception {
        server = new VendorServer().start(0);
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        // The server is started only to get a real base URL, then stopped, so the app's request to
        // that URL fails.
        server.stop();
        server = null;
        StandInWatch watch = BoundWatch.bind();
        VoiceSetActivity activity = Robolectric.buildActivity(VoiceSetActivity.class).setup().get();

        activity.findViewById(R.id.btn_active).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertTrue(ShadowToast.getLatestToast() != null);
        // Advancing the same 9 seconds proves no late send and no close happen on this path.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertNull(watch.getState(BleKey.ALIPAY_SET));
        assertFalse(activity.isFinishing());
    }
}
