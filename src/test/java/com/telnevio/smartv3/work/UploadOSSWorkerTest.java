package com.telnevio.smartv3.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telnevio.smartv3.model.AppUser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class UploadOSSWorkerTest {
    private VendorServer server;
    private String identity;

    @Before
    public void signIn() throws Exception {
        server = new VendorServer().start(0);
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        Map<String, Object> user = server.addAccount("lee@example.com", "secret", "Lee");
        identity = (String) user.get("identity");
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
    public void aLogFileIsAppendedToItsObjectInTheBucketAndDeletedLocally() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "20261216.txt");
        Files.write(log.toPath(), "12:00:00.000 D first\n".getBytes(StandardCharsets.UTF_8));
        upload(log);
        assertFalse(log.exists());

        Files.write(log.toPath(), "12:01:00.000 D second\n".getBytes(StandardCharsets.UTF_8));
        upload(log);
        assertFalse(log.exists());
        assertArrayEquals("12:00:00.000 D first\n12:01:00.000 D second\n".getBytes(StandardCharsets.UTF_8),
                server.getOssObject(VendorServer.OSS_BUCKET, "users/" + identity + "/20261216.txt"));
    }

    private static void upload(File file) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        String[] outcome = new String[1];
        UploadOSSWorker.INSTANCE.upload(file, new RequestMode.ResponseCallback<String>() {
            @Override
            public void handleResponse(String response) {
                outcome[0] = response;
                done.countDown();
            }

            @Override
            public void handleError(String error) {
                outcome[0] = error;
                done.countDown();
            }
        }, null);
        for (int i = 0; i < 500 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(10, TimeUnit.MILLISECONDS);
        }
        assertTrue("append success".equals(outcome[0]));
    }
}
