/*
 * Runs the stock feature end to end. A VendorServer is started on port 0, and an account is signed
 * in through SPUtils' "user" store. The device tab's stock entry opens StockActivity, which
 * searches the server, adds two stocks, removes one, and keeps the watch's STOCK list in step with
 * the "mine" list. tearDown unbinds the watch, stops the server and removes the stored user, so
 * later tests start signed out.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.model.AppUser;
import com.telnevio.smartv3.ui.main.MainScreen;
import com.valrevia.smable3.BleKey;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.VendorServer;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {
    /**
     * Set inside the test and stopped in tearDown.
     */
    private VendorServer server;

    @After
    public void tearDown() {
        BoundWatch.unbind();
        server.stop();
        SPUtils.getInstance("user").remove(AppUser.class.getName());
    }

    /**
     * Polls up to 500 times with 10 ms sleeps (about 5 seconds), running MainScreen.idle each time
     * so main-thread work posted by network callbacks gets done. The final assert fails the test
     * if the condition never became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            MainScreen.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void search(StockActivity screen, String key) throws InterruptedException {
        ListView found = screen.findViewById(R.id.stock_found_list);
        // The adapter is cleared first so the wait below ends on this search's results, not on the
        // adapter left by the previous search.
        found.setAdapter(null);
        ((EditText) screen.findViewById(R.id.stock_key)).setText(key);
        screen.findViewById(R.id.stock_search).performClick();
        waitFor(() -> found.getAdapter() != null);
    }

    @Test
    public void twoStocksAreAddedOneRemovedAndTheWatchGetsTheList() throws Exception {
        server = new VendorServer().start(0);
        // Points the app's API calls at the local server.
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        Map<String, Object> user = server.addAccount("sam@example.com", "secret", "Sam");
        // The account map goes through Gson twice to become an AppUser, whose JSON is stored under
        // the class name, the key tearDown removes.
        SPUtils.getInstance("user").put(AppUser.class.getName(), new Gson().toJson(new Gson().fromJson(new Gson().toJson(user), AppUser.class)));
        StandInWatch watch = BoundWatch.bind();

        MainScreen main = new MainScreen().tab(R.id.item_bottom_device);
        main.tap(main.activity.getString(R.string.device_stock));
        // The tap only records an intent; building the activity from that same intent keeps
        // whatever extras the device tab put on it.
        Intent opened = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(StockActivity.class.getName(), opened.getComponent().getClassName());
        StockActivity screen = Robolectric.buildActivity(StockActivity.class, opened).setup().get();
        ListView found = screen.findViewById(R.id.stock_found_list);
        ListView mine = screen.findViewById(R.id.stock_mine_list);
        // The saved list loads asynchronously; a fresh account has none.
        waitFor(() -> mine.getAdapter() != null);
        assertEquals(0, mine.getCount());

        // A name that no stock has finds nothing.
        search(screen, "zzz");
        assertEquals(0, found.getCount());
        assertEquals(screen.getString(R.string.stock_none_found), ((TextView) screen.findViewById(R.id.stock_error)).getText().toString());

        search(screen, "apple");
        // Clicking the first search hit adds it to the saved list.
        found.performItemClick(null, 0, 0);
        waitFor(() -> mine.getCount() == 1);
        search(screen, "MSFT");
        found.performItemClick(null, 0, 0);
        waitFor(() -> mine.getCount() == 2);
        // An extra idle after the count changes lets the updated list reach the watch before it is
        // read.
        MainScreen.idle();
        assertEquals(2, watch.getState(BleKey.STOCK).getAsJsonArray().size());

        // Removing row 0, the stock added first, must leave only MSFT, both on the watch and in
        // the list.
        mine.performItemClick(null, 0, 0);
        waitFor(() -> mine.getCount() == 1);
        MainScreen.idle();
        JsonArray onWatch = watch.getState(BleKey.STOCK).getAsJsonArray();
        assertEquals(1, onWatch.size());
        assertEquals("MSFT", onWatch.get(0).getAsJsonObject().get("mSymbol").getAsString());
        // Saved rows are strings that begin with the symbol followed by a space.
        assertEquals("MSFT", ((String) mine.getItemAtPosition(0)).split(" ")[0]);
    }
}
