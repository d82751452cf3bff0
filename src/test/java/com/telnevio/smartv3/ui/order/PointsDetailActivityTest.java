/*
 * Checks that PointsDetailActivity loads a user's points history from a VendorServer page by page.
 * Twelve entries give ten rows on the first load and all twelve after one load-more, after which
 * the page number is two and the newest entry comes first. setUp turns a failed server start into
 * an AssertionError. await polls with the main looper drained, because the pages arrive
 * asynchronously.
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
public class PointsDetailActivityTest {
    private VendorServer server;

    @Before
    public void setUp() {
        try {
            server = new VendorServer().start(0);
        } catch (java.io.IOException e) {
            // Wrapping the checked IOException keeps setUp free of a throws clause, yet still
            // fails the test during setup.
            throw new AssertionError(e);
        }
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
     * Package-private, so other classes in this package can call it. It polls 500 times at 10 ms,
     * about five seconds, and returns without failing if done never holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void pointsListedPageByPage() throws Exception {
        // i % 3 == 0 picks entries 3, 6, 9 and 12 to lose 20 points each; the other eight entries
        // gain 5.
        for (int i = 1; i <= 12; i++) server.addPoints("amy@example.com", "Entry " + i, i % 3 == 0 ? -20 : 5);
        PointsDetailActivity activity = Robolectric.buildActivity(PointsDetailActivity.class).setup().get();
        DslAdapter adapter = activity.dslAdapter;
        // Ten rows out of twelve on the first load shows a page size of ten.
        await(() -> adapter.getDataItems().size() == 10);
        assertEquals(10, adapter.getDataItems().size());

        // Calls the load-more item's callback directly, with a holder created only to fill its
        // parameter.
        adapter.getDslLoadMoreItem().getOnLoadMore().invoke(new DslViewHolder(new FrameLayout(activity)));
        await(() -> adapter.getDataItems().size() == 12);
        assertEquals(12, adapter.getDataItems().size());
        // One load-more leaves the page at 2, so the count starts at 1.
        assertEquals(2, activity.getPageNum());

        DslViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // Entry 12 at position 0 shows newest first. Because 12 is a multiple of 3 it shows a
        // loss, written with its minus sign.
        assertEquals("Entry 12", holder.tv(R.id.tv_name).getText().toString());
        assertEquals("-20", holder.tv(R.id.tv_points_change).getText().toString());
    }
}
