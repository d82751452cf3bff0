/*
 * Checks that the BLE log file and the raw sensor CSVs under AppStorage are written only when
 * their settings are on. It also checks that a CSV row keeps its column layout under a locale that
 * writes decimals with a comma. Each test binds a watch through StandInWatch, sets the prefs, then
 * makes BleLog write or has the watch push sensor samples. It waits on the single background
 * thread before reading the files; teardown closes the connection and removes both prefs.
 */
package com.telnevio.smartv3.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import app.io.files.AppFiles;
import com.blankj.utilcode.util.ThreadUtils;
import com.brinomex.baseble.util.BleLog;
import com.telnevio.smartv3.util.SpStore;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleGSensorSHSY;
import com.valrevia.smable3.entity.BlePpgSHSY;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

/** The BLE log and the raw sensor CSVs are written only behind their settings (privacy agreed, raw-data mode). */
@RunWith(RobolectricTestRunner.class)
public class DataWritersTest {

    @After
    public void reset() {
        BleConnector.INSTANCE.closeConnection(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The prefs outlive the test, so both switches are removed to keep later tests at their
        // defaults.
        SpStore.INSTANCE.getDefaultPrefs().remove("privacy_agree");
        SpStore.INSTANCE.getDeveloperPrefs().remove("RAW_DATA_MODE");
    }

    @Test
    public void theLogAndThePpgSamplesAreWrittenOnlyWhenSwitchedOn() throws Exception {
        StandInWatch watch = connectWatch();
        // The log file is named by today's date as yyyyMMdd with a .txt suffix, so it is the file
        // this run writes to.
        File log = AppStorage.INSTANCE.buildLogFile(AppFiles.INSTANCE.getInstance(),
                new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) + ".txt");
        List<BlePpgSHSY> samples = Collections.singletonList(new BlePpgSHSY(500, 1200, 3400, 0));

        SpStore.INSTANCE.getDefaultPrefs().put("privacy_agree", false);
        SpStore.INSTANCE.getDeveloperPrefs().put("RAW_DATA_MODE", false);
        BleLog.INSTANCE.d("test", "before agreeing");
        watch.push(BleKey.PPG_SHSY, BleKeyFlag.UPDATE, samples);
        awaitWriters();
        // The file may already exist from other logging, so only the absence of this particular
        // line is required.
        assertFalse(log.exists() && read(log).contains("before agreeing"));
        assertEquals(0, ppgFiles().length);

        SpStore.INSTANCE.getDefaultPrefs().put("privacy_agree", true);
        SpStore.INSTANCE.getDeveloperPrefs().put("RAW_DATA_MODE", true);
        BleLog.INSTANCE.d("test", "after agreeing");
        watch.push(BleKey.PPG_SHSY, BleKeyFlag.UPDATE, samples);
        awaitWriters();
        // A written line carries a space, the level letter D and a trailing newline around the
        // message.
        assertTrue(read(log).contains(" D after agreeing\n"));
        File[] ppg = ppgFiles();
        assertEquals(1, ppg.length);
        String[] rows = read(ppg[0]).split("\n");
        assertEquals("Timestamp,PPGRaw,PPG", rows[0]);
        // The sample was built with 1200 then 3400, yet the row ends with 3400 then 1200, in the
        // header's PPGRaw, PPG order. rows[1] is passed as the message so a failure shows the row.
        assertTrue(rows[1], rows[1].endsWith(",3400,1200"));
    }

    @Test
    public void aGSensorSampleKeepsTheHeadersColumnsWhereDecimalsTakeAComma() throws Exception {
        StandInWatch watch = connectWatch();
        SpStore.INSTANCE.getDeveloperPrefs().put("RAW_DATA_MODE", true);
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, which would add columns to a
        // comma-separated row if it were used.
        Locale.setDefault(Locale.GERMANY);
        try {
            watch.push(BleKey.GSENSOR_SHSY, BleKeyFlag.UPDATE, Collections.singletonList(new BleGSensorSHSY(0, 512, -1024, 0, 7, 1, 0)));
            awaitWriters();
        } finally {
            // The default locale is process-wide, so it is restored even if the push or the wait
            // fails.
            Locale.setDefault(locale);
        }
        File[] csv = AppStorage.INSTANCE.getCsvDir(AppFiles.INSTANCE.getInstance()).listFiles((dir, name) -> name.startsWith("gSensorSHSYs_"));
        String[] row = read(csv[0]).split("\n")[1].split(",");
        // Seven columns and a point in +0.50000000 show the decimal was not written with the
        // locale's comma.
        assertEquals(7, row.length);
        assertEquals("+0.50000000", row[1]);
    }

    private static StandInWatch connectWatch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch watch = StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        shadowOf(Looper.getMainLooper()).idle();
        return watch;
    }

    private static File[] ppgFiles() {
        return AppStorage.INSTANCE.getCsvDir(AppFiles.INSTANCE.getInstance()).listFiles((dir, name) -> name.startsWith("ppgSHSYs_"));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** Waits until the writes queued so far on the single background thread have run. */
    private static void awaitWriters() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                done.countDown();
                return null;
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
