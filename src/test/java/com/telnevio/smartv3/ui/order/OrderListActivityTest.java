/*
 * Seeds a VendorServer with three orders for one account: two of type WatchFace and one of type
 * Member. It checks that the first fragment of OrderListActivity lists only the two watch-face
 * orders, with the later one on top. It then checks that the row's delete button removes that
 * order from both the list and the server. await polls while advancing the main looper, because
 * loading and deleting both finish asynchronously.
 */
package com.telnevio.smartv3.ui.order;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import com.angcyo.dsladapter.DslAdapter;
import com.angcyo.dsladapter.DslViewHolder;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.model.AppUser;
import com.telnevio.smartv3.ui.order.fragment.DialOrderListFragment;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = new VendorServer().start(0);
        Map<String, Object> account = server.addAccount("amy@example.com", "secret1", "Amy");
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        SPUtils.getInstance("user").put(AppUser.class.getName(), new Gson().toJson(account));
    }

    @After
    public void tearDown() {
        server.stop();
        SPUtils.getInstance("user").remove(AppUser.class.getName());
    }

    /**
     * Runs up to 300 rounds, each a 10 ms sleep plus 50 ms of looper time. If done never becomes
     * true it returns without failing, and the assertions that follow report the problem.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Advancing the looper clock by 50 ms lets delayed posts run, not only the ones that
            // are already due.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void ordersListedAndOneDeleted() throws Exception {
        server.addOrder("amy@example.com", "WatchFace", "Face A", 1.5f);
        // Only this id is kept, because it is the later watch-face order and is expected at
        // position 0.
        String second = server.addOrder("amy@example.com", "WatchFace", "Face B", 2f);
        server.addOrder("amy@example.com", "Member", "One year", 9f);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Index 0 of mFragments is the dial-order list. The Member order is not expected there, so
        // it should show two of the three orders.
        DialOrderListFragment dial = (DialOrderListFragment) activity.mFragments.get(0);
        await(() -> dial.dslAdapter.getDataItems().size() == 2);
        DslAdapter adapter = dial.dslAdapter;
        assertEquals(2, adapter.getDataItems().size());

        DslViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(second, holder.tv(R.id.order_integral_orderNum).getText().toString());
        holder.view(R.id.bt_delete_record).performClick();
        // The server started with three orders, so a count of two means the delete request reached
        // it.
        await(() -> server.getOrders("amy@example.com").size() == 2);
        // The adapter drops the deleted row as well, leaving one item.
        assertEquals(1, adapter.getDataItems().size());
        assertEquals(2, server.getOrders("amy@example.com").size());
    }
}
