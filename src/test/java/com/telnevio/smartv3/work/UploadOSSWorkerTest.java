/*
 * Checks that opening MainActivity uploads the day's log file to a bucket on a local VendorServer
 * and then deletes the file, and that a second opening on the same day uploads nothing. signIn
 * starts the server, points API_BASE_URL at it, clears the last upload time and any kept
 * credentials, and stores a signed-in AppUser built from a new server account. The upload finishes
 * outside the main looper, so the test polls by idling and sleeping briefly.
 */
package com.telnevio.smartv3.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import app.io.files.AppFiles;
import com.telnevio.smartv3.initializer.AppStorage;
import com.telnevio.smartv3.model.AppUser;
import com.telnevio.smartv3.ui.main.MainActivity;
import com.telnevio.smartv3.util.PrefKeys;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class UploadOSSWorkerTest {
    private VendorServer server;
    private String identity;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the system pick a free port, and getBaseUrl then gives the address that was
        // actually bound.
        server = new VendorServer().start(0);
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        // The stores outlive other tests (SPUtils keeps them): no upload today yet, no credentials kept.
        SPUtils.getInstance("user").remove(PrefKeys.UPLOADED_LOG_TIME);
        // The credentials key is built as getStsPrefix, then "_", then the stsRamData class name.
        SPUtils.getInstance("user").remove(UploadOSSWorker.INSTANCE.getStsPrefix() + "_" + UploadOSSWorker.stsRamData.class.getName());
        Map<String, Object> user = server.addAccount("lee@example.com", "secret", "Lee");
        // The account's identity becomes the folder of the uploaded object's key.
        identity = (String) user.get("identity");
        // A round trip through JSON turns the server's map into an AppUser and keeps only the
        // fields AppUser declares.
        AppUser appUser = new Gson().fromJson(new Gson().toJson(user), AppUser.class);
        SPUtils.getInstance("user").put(AppUser.class.getName(), new Gson().toJson(appUser));
    }

    @After
    public void stopServer() {
        server.stop();
        // The stores outlive the test (SPUtils keeps them): sign the user out again.
        SPUtils.getInstance("user").remove(AppUser.class.getName());
    }

    @Test
    public void theDaysLogGoesToItsObjectInTheBucketWhenTheMainScreenOpensOnceADay() throws Exception {
        File log = AppStorage.INSTANCE.buildLogFile(AppFiles.INSTANCE.getInstance(), "20261216.txt");
        Files.write(log.toPath(), "12:00:00.000 D first\n".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(MainActivity.class).setup();
        String key = "users/" + identity + "/20261216.txt";
        // At most 500 rounds of about 10 ms each, ending as soon as the file is gone and the
        // object is in the bucket.
        for (int i = 0; i < 500 && (log.exists() || server.getOssObject(VendorServer.OSS_BUCKET, key) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(log.exists());
        // The object must hold exactly the bytes written to the file.
        assertArrayEquals("12:00:00.000 D first\n".getBytes(StandardCharsets.UTF_8), server.getOssObject(VendorServer.OSS_BUCKET, key));

        // Opened again the same day: the new lines wait for tomorrow.
        Files.write(log.toPath(), "12:01:00.000 D second\n".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Nothing should happen here, so the test waits a fixed time instead of polling for a
        // change.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log.exists());
        // The bucket still holds only the first line, and the file with the new line stays on
        // disk.
        assertArrayEquals("12:00:00.000 D first\n".getBytes(StandardCharsets.UTF_8), server.getOssObject(VendorServer.OSS_BUCKET, key));
    }
}
