/*
 * Runs LanguageRepairSmaActivity with the language pack described by an ExtraPackageData entry
 * stored in SpStore, then checks the bytes the bound watch receives under LANGUAGE_FILE. The first
 * test serves the pack from a local VendorServer. The second test first points the pack URL at a
 * socket that never answers and lets that download fail. It then starts the server on the same
 * port and retries through the tip text. The intent extras carry the language name and the
 * language_repair string.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.model.ExtraPackageData;
import com.telnevio.smartv3.util.SpStore;
import com.valrevia.smable3.BleKey;
import java.net.ServerSocket;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import server.VendorServer;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class LanguageRepairSmaActivityTest {
    private VendorServer server;

    @After
    public void tearDown() {
        BoundWatch.unbind();
        if (server != null) server.stop();
    }

    @Test
    public void theLanguagePackFromTheServerIsStreamedToTheWatchToTheEnd() throws Exception {
        server = new VendorServer().start(0);
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        String url = server.getBaseUrl() + VendorServer.EXTRA_PACK_FILES + "lang_ko.bin";
        // The screen finds the pack through this stored JSON; its first field, 5, is the value the
        // watch's LANGUAGE state is checked against after the install.
        SpStore.INSTANCE.getObjectEditorPrefs().put(ExtraPackageData.class.getName(),
                new Gson().toJson(new ExtraPackageData(5, "1.0", "lang_ko.bin", url, 6000)));
        StandInWatch watch = BoundWatch.bind(BleKey.LANGUAGE);

        Intent intent = new Intent().putExtra("mArg0", "Korean").putExtra("mArg1", R.string.language_repair);
        LanguageRepairSmaActivity activity = Robolectric.buildActivity(LanguageRepairSmaActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(activity.isFinishing());
        assertArrayEquals(VendorServer.extraPackFile("lang_ko.bin"), watch.getFile(BleKey.LANGUAGE_FILE));
        assertEquals(1f, activity.dfuProgress.getProgress(), 0f);
        // The watch is switched to the installed language (the pack's type).
        assertEquals(5, watch.getState(BleKey.LANGUAGE).getAsInt());
    }

    @Test
    public void aFailedDownloadIsFetchedAgainWhenTheTipIsTapped() throws Exception {
        // The first download waits on a port that answers nothing and fails once the screen is shown.
        ServerSocket silent = new ServerSocket(0);
        // A bound ServerSocket that never accepts or replies holds this port, so the download
        // started during setup gets no answer.
        int port = silent.getLocalPort();
        String url = "http://127.0.0.1:" + port + VendorServer.EXTRA_PACK_FILES + "lang_ja.bin";
        SpStore.INSTANCE.getObjectEditorPrefs().put(ExtraPackageData.class.getName(),
                new Gson().toJson(new ExtraPackageData(6, "1.0", "lang_ja.bin", url, 6000)));
        StandInWatch watch = BoundWatch.bind(BleKey.LANGUAGE);
        Intent intent = new Intent().putExtra("mArg0", "Japanese").putExtra("mArg1", R.string.language_repair);
        LanguageRepairSmaActivity activity = Robolectric.buildActivity(LanguageRepairSmaActivity.class, intent).setup().get();
        // One second of looper time lets the screen start its download; closing the socket
        // afterwards makes that pending request fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        silent.close();
        // Waits until the failure clears getMStarted, so the tap below starts a fresh attempt
        // instead of landing during the first one.
        for (int i = 0; i < 500 && activity.getMStarted(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        // Starting on the freed port lets the stored URL, unchanged, reach a server that now
        // serves lang_ja.bin.
        server = new VendorServer().start(port);
        activity.tvTip.performClick();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertArrayEquals(VendorServer.extraPackFile("lang_ja.bin"), watch.getFile(BleKey.LANGUAGE_FILE));
    }
}
