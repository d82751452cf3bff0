/*
 * Checks the upgrade prompt raised when a watch connects, with AboutActivity open as the screen
 * that starts activities. When the server offers a newer version than the watch reports, binding
 * must start FirmwareUpgradeNSmaActivity, which then downloads the file and finishes at full
 * progress. When the offer equals StandInWatch.DEFAULT_FIRMWARE_VERSION, binding must start
 * nothing.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telnevio.smartv3.ui.me.AboutActivity;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import server.VendorServer;
import standin.watch.StandInWatch;
import storage.AppDir;

/** On connection the watch's firmware version (read by the session) is checked against the server's latest. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    private VendorServer server;
    private AboutActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new VendorServer().start(0);
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BoundWatch.unbind();
        server.stop();
    }

    @Test
    public void aNewerFirmwareOpensTheNordicUpgradeWhichRunsToTheEnd() throws Exception {
        server.offerFirmware("2.0.0");
        BoundWatch.bind();
        Intent started = null;
        // Waits up to 300 rounds of 10 ms for the first started activity; if none comes, started
        // stays null and the next line fails on it.
        for (int i = 0; i < 300 && started == null; i++) started = await(10);
        assertEquals(FirmwareUpgradeNSmaActivity.class.getName(), started.getComponent().getClassName());

        FirmwareUpgradeNSmaActivity upgrade = Robolectric.buildActivity(FirmwareUpgradeNSmaActivity.class, started).setup().get();
        for (int i = 0; i < 500 && !upgrade.isFinishing(); i++) await(10);
        assertTrue(upgrade.isFinishing());
        assertEquals(1f, upgrade.dfuProgress.getProgress(), 0f);
        String name = VendorServer.firmwareFileName("2.0.0");
        assertArrayEquals(VendorServer.extraPackFile(name), FileIOUtils.readFile2BytesByStream(new File(AppDir.downloadDir(), name)));
    }

    @Test
    public void theSameVersionOnTheServerOpensNothing() throws Exception {
        server.offerFirmware(StandInWatch.DEFAULT_FIRMWARE_VERSION);
        BoundWatch.bind();
        // Asserting on every round, for about one second, catches an activity started at any point
        // in that window, not only at its end.
        for (int i = 0; i < 100; i++) assertNull(await(10));
    }

    /**
     * Returns the next activity started from the About screen, or null, after one round of
     * sleeping and idling the main looper.
     */
    private Intent await(long ms) throws InterruptedException {
        Thread.sleep(ms);
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }
}
