/*
 * Answers questions from the watch through a local VendorServer and checks what reaches the watch
 * and the saved history. Setup grants BLE permissions, installs StandInWatch, points the chat URL
 * at the server and seeds a pending answer entry. It then connects BleConnector to the first
 * scanned device. One test starts the chat directly, one goes through speech and transcription,
 * and one checks that a blank question is refused.
 */
package com.telnevio.smartv3.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.telnevio.smartv3.biz.voice.VoiceManager;
import com.telnevio.smartv3.biz.voice.VoiceMessage;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleConnector;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.VendorServer;
import standin.watch.StandInWatch;

/** A question from the watch answered by the chat server stand-in, the answer back on the watch. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAnswerTest {
    private StandInWatch watch;
    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = StandInWatch.install(app);
        server = new VendorServer().start(0);
        // Chat requests go to the URL under AIManager's key in the developer preferences.
        SPUtils.getInstance("developer").put(AIManager.KEY_OPENAI_BASE_URL, "http://127.0.0.1:" + server.getPort());
        // The pending answer the chat task fills in, as the transcription step leaves it.
        SPUtils.getInstance("user").put(VoiceMessage.class.getName() + "_list",
                "[{\"mType\":1,\"mContent\":\"q\"},{\"mType\":2,\"mContent\":\"\",\"mStatus\":1}]");
        List<ScanResult> found = new ArrayList<>();
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        manager.getAdapter().getBluetoothLeScanner().startScan(null, new ScanSettings.Builder().build(), new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                found.add(result);
            }
        });
        // Scan callbacks are delivered on the main looper, so found is filled only after this
        // idle.
        idle();
        BleConnector.INSTANCE.setAddress(found.get(0).getDevice().getAddress()).connect(true);
        idle();
    }

    @After
    public void tearDown() {
        // Closing runs on the main looper too; the idle lets it finish before the server stops.
        BleConnector.INSTANCE.closeConnection(true);
        idle();
        server.stop();
    }

    /**
     * Runs the main-looper work queued so far, such as sends to the watch posted from background
     * threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void spokenQuestionIsAnsweredOnTheWatch() throws Exception {
        String question = "how far is the moon";
        // AIChat returns true when it accepts the question and starts the task.
        assertTrue(VoiceManager.INSTANCE.AIChat(question));
        // Polls up to 100 × 50 ms = 5 s of real time for the background task; the next assert
        // fails if it is still running.
        for (int i = 0; i < 100 && VoiceManager.INSTANCE.isAiTaskRunning(); i++) Thread.sleep(50);
        assertFalse(VoiceManager.INSTANCE.isAiTaskRunning());
        idle();
        JsonObject shown = watch.getState(BleKey.AUDIO_TEXT).getAsJsonObject();
        // mType 1 is how the watch state carries the answer here.
        assertEquals(1, shown.get("mType").getAsInt());
        assertEquals(VendorServer.chatAnswer(question), shown.get("mContent").getAsString());
        // After answering, the seeded pending entry holds the answer text with mStatus 0 in place
        // of 1.
        assertTrue(SPUtils.getInstance("user").getString(VoiceMessage.class.getName() + "_list")
                .contains("\"mContent\":\"" + VendorServer.chatAnswer(question) + "\",\"mStatus\":0"));
    }

    @Test
    public void questionSpokenOnTheWatchIsAnsweredOnTheWatch() throws Exception {
        // The speech path also needs the API base URL, which this test alone sets.
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        String question = "what is the time";
        watch.speak(question);
        String answer = VendorServer.chatAnswer(question);
        // Up to 200 rounds of 25 ms, idling each time so main-thread sends reach the watch; it
        // stops early once the answer is shown.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(25);
            idle();
            JsonObject shown = watch.getState(BleKey.AUDIO_TEXT) == null ? null : watch.getState(BleKey.AUDIO_TEXT).getAsJsonObject();
            if (shown != null && answer.equals(shown.get("mContent").getAsString())) break;
        }
        JsonObject shown = watch.getState(BleKey.AUDIO_TEXT).getAsJsonObject();
        assertEquals(1, shown.get("mType").getAsInt());
        assertEquals(answer, shown.get("mContent").getAsString());
        // The recording went out as 16-bit mono WAV: its header gives 2 bytes a sample frame.
        byte[] wav = Files.readAllBytes(VoiceManager.INSTANCE.getMWavFile().toPath());
        // In a WAV header, offset 32 is the block align, channels × bits/8 = 1 × 16/8 = 2.
        assertEquals(2, wav[32]);
        // The transcribed question is kept in the history before its answer.
        assertTrue(SPUtils.getInstance("user").getString(VoiceMessage.class.getName() + "_list")
                .contains("\"mContent\":\"" + question + "\""));
    }

    @Test
    public void emptyQuestionIsRefused() {
        // A question of only whitespace is refused.
        assertFalse(VoiceManager.INSTANCE.AIChat("  "));
        idle();
        // A refused question starts no task.
        assertFalse(VoiceManager.INSTANCE.isAiTaskRunning());
    }
}
