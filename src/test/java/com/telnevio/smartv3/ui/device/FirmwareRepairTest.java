/*
 * Runs two repair screens to completion against a bound watch and checks the files they leave
 * behind. The FirmwareRepairNActivity test points the app at a local VendorServer offering
 * firmware 2.1.0 and expects the downloaded file to match the server's bytes. The
 * FontRepairRActivity test expects the SW01.bin font from the assets to be copied into the app
 * storage directory. Both wait through awaitFinish, then require the screen to be finishing with
 * its progress at 1.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.io.files.AppFiles;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telnevio.smartv3.initializer.AppStorage;
import java.io.File;
import java.io.InputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.VendorServer;
import storage.AppDir;

@RunWith(RobolectricTestRunner.class)
public class FirmwareRepairTest {
    private VendorServer server;

    @After
    public void tearDown() {
        BoundWatch.unbind();
        if (server != null) server.stop();
    }

    @Test
    public void theNordicRepairFindsTheWatchAndWritesTheLatestFirmware() throws Exception {
        // Port 0 lets the system pick a free port, and the resulting base URL is written into the
        // user preferences so the app's requests reach this server.
        server = new VendorServer().start(0).offerFirmware("2.1.0");
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        BoundWatch.bind();

        FirmwareRepairNActivity repair = Robolectric.buildActivity(FirmwareRepairNActivity.class).setup().get();
        awaitFinish(repair);

        assertTrue(repair.isFinishing());
        assertEquals(1f, repair.dfuProgress.getProgress(), 0f);
        String name = VendorServer.firmwareFileName("2.1.0");
        assertArrayEquals(VendorServer.extraPackFile(name), FileIOUtils.readFile2BytesByStream(new File(AppDir.downloadDir(), name)));
    }

    @Test
    public void theRealtekFontRepairSendsTheBundledFontToTheEnd() throws Exception {
        BoundWatch.bind();

        FontRepairRActivity repair = Robolectric.buildActivity(FontRepairRActivity.class).setup().get();
        awaitFinish(repair);

        assertTrue(repair.isFinishing());
        assertEquals(1f, repair.dfuProgress.getProgress(), 0f);
        byte[] font;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("firmware_font/SW01.bin")) {
            font = in.readAllBytes();
        }
        assertArrayEquals(font, FileIOUtils.readFile2BytesByStream(new File(AppStorage.INSTANCE.getDirPath(AppFiles.INSTANCE.getInstance()), "SW01.bin")));
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds of real time. Sleeping lets work off the
     * main thread advance, and idling the main looper runs what that work posted back. It returns
     * quietly on timeout, so callers assert isFinishing themselves.
     */
    private static void awaitFinish(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
