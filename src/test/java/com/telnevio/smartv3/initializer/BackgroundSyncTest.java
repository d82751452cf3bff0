/*
 * Runs the jobs the app starts on each ACTION_TIME_TICK broadcast against a VendorServer and a
 * watch bound through StandInWatch. Each test then waits until the watch holds the synced AGPS
 * file, stock list or realtime weather. Setup points the app's API_BASE_URL at the server before
 * binding, so requests made during a test reach it. Teardown closes the connection, stops the
 * server and removes the stored user and AGPS sync time. Sync times kept in the developer prefs
 * gate the jobs, and the tests set them to skip or force a sync.
 */
package com.telnevio.smartv3.initializer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.telnevio.smartv3.model.AppUser;
import com.telnevio.smartv3.util.SpStore;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleDeviceInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.VendorServer;
import standin.watch.StandInWatch;

/** The minute tick's jobs (started by the Application): AGPS, stocks and weather from the server to the watch. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {
    private Application app;
    private VendorServer server;
    private StandInWatch watch;

    @Before
    public void bindWatch() throws Exception {
        // The base URL is read back from the server rather than built here, so whatever port
        // start(0) yields is the one used.
        server = new VendorServer().start(0);
        // The app takes its server address from the "user" SPUtils store, so this has to be set
        // before any job runs.
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        idle();
    }

    @After
    public void unbind() {
        BleConnector.INSTANCE.closeConnection(true);
        idle();
        server.stop();
        // The stores outlive the test (SPUtils keeps them): sign the user out again.
        SPUtils.getInstance("user").remove(AppUser.class.getName());
        SpStore.INSTANCE.getDeveloperPrefs().remove("AGPS_SYNC_TIME");
    }

    @Test
    public void theAgpsFileNamedByTheWatchReachesItAsAStreamOnTheTick() throws Exception {
        BleDeviceInfo info = BleCache.INSTANCE.getMDeviceInfo();
        // Type 1 together with a file URL makes the device info name an AGPS file on the server
        // for the tick's job to fetch.
        info.setMAGpsType(1);
        info.setMAGpsFileUrl(server.getBaseUrl() + VendorServer.AGPS_FILES + "EPO.DAT");
        BleCache.INSTANCE.setMDeviceInfo(info);

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        waitFor(() -> watch.getFile(BleKey.AGPS_FILE) != null);

        // Each 4032-byte block's first 2304 bytes come first, then the rest of every block.
        byte[] file = VendorServer.agpsFile();
        // Worked out: 12 blocks of 4032 bytes, each split 2304 + 1728. The heads fill offsets
        // 0..27647 (27648 = 12 × 2304), and the tails follow from 27648 in block order.
        byte[] expected = new byte[file.length];
        for (int i = 0; i < 12; i++) {
            System.arraycopy(file, i * 4032, expected, i * 2304, 2304);
            System.arraycopy(file, i * 4032 + 2304, expected, 27648 + i * 1728, 1728);
        }
        assertArrayEquals(expected, watch.getFile(BleKey.AGPS_FILE));
    }

    @Test
    public void theWatchsRequestForItsAgpsFileIsAnsweredBeforeTheIntervalIsUp() throws Exception {
        BleDeviceInfo info = BleCache.INSTANCE.getMDeviceInfo();
        info.setMAGpsType(1);
        info.setMAGpsFileUrl(server.getBaseUrl() + VendorServer.AGPS_FILES + "EPO.DAT");
        BleCache.INSTANCE.setMDeviceInfo(info);
        // Just synced: a tick sends nothing now.
        SpStore.INSTANCE.getDeveloperPrefs().put("AGPS_SYNC_TIME", System.currentTimeMillis());
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        // The pause gives any background fetch the tick might have started time to run and post
        // back, so the null check is not passed just by looking too early.
        Thread.sleep(300);
        idle();
        assertNull(watch.getFile(BleKey.AGPS_FILE));

        // The watch's own request is answered even though the sync interval stopped the tick.
        watch.requestAgpsFile();
        waitFor(() -> watch.getFile(BleKey.AGPS_FILE) != null);
        assertEquals(VendorServer.agpsFile().length, watch.getFile(BleKey.AGPS_FILE).length);
    }

    @Test
    public void theUsersStocksReachTheWatchOnTheTick() throws Exception {
        BleDeviceInfo info = BleCache.INSTANCE.getMDeviceInfo();
        // The cached key list is copied and STOCK appended, so the app sees the watch as handling
        // stocks.
        List<Integer> keys = new ArrayList<>(info.getMDataKeys());
        keys.add(BleKey.STOCK.getMKey());
        info.setMDataKeys(keys);
        BleCache.INSTANCE.setMDeviceInfo(info);
        Map<String, Object> user = server.addAccount("kim@example.com", "secret", "Kim");
        // The account map from the server is turned into an AppUser through JSON and stored under
        // the class name, which signs the user in for the stock job; teardown removes it.
        SPUtils.getInstance("user").put(AppUser.class.getName(), new Gson().toJson(new Gson().fromJson(new Gson().toJson(user), AppUser.class)));
        // Follows stock id 2 for this user directly on the server, before the app's tick asks for
        // the list.
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "/finance_stock/user_add")
                .post(new FormBody.Builder().add("identity", (String) user.get("identity")).add("stockId", "2").build())
                .build()).execute().close();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        waitFor(() -> watch.getState(BleKey.STOCK).getAsJsonArray().size() > 0);

        JsonArray stocks = watch.getState(BleKey.STOCK).getAsJsonArray();
        assertEquals(1, stocks.size());
        JsonElement stock = stocks.get(0);
        assertEquals("MSFT", stock.getAsJsonObject().get("mSymbol").getAsString());
        assertEquals(410.34f, stock.getAsJsonObject().get("mPrice").getAsFloat(), 0.001f);

        // An hour on, the next tick syncs again and brings the stock followed since.
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "/finance_stock/user_add")
                .post(new FormBody.Builder().add("identity", (String) user.get("identity")).add("stockId", "1").build())
                .build()).execute().close();
        // Backdating the stored sync time by 3_600_000 ms, instead of waiting, makes the interval
        // count as elapsed for the next tick.
        SpStore.INSTANCE.getDeveloperPrefs().put("STOCK_SYNC_TIME", System.currentTimeMillis() - 3600000L);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        waitFor(() -> watch.getState(BleKey.STOCK).getAsJsonArray().size() == 2);
    }

    @Test
    public void theWeatherAtThePhonesPlaceReachesTheWatchOnTheTick() throws Exception {
        // Fine location is granted and a fresh GPS fix supplied, so the weather job has a position
        // to send to the server.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.4);
        here.setLongitude(-3.7);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        waitFor(() -> watch.getState(BleKey.WEATHER_REALTIME) != null);

        // The server stand-in works the temperature out from the latitude: 30 - 40.4 / 2.
        assertEquals(10, watch.getState(BleKey.WEATHER_REALTIME).getAsJsonObject().get("mTemperature").getAsInt());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition first, then retries every 10 ms up to 500 times, about 5 s. It idles
     * the main looper each round so callbacks posted there run, and fails the test if the
     * condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(10);
            idle();
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }
}
