/*
 * Robolectric test of the app store screen on a bound watch. Its all-apps page lists the apps by
 * section, and its my-apps page lists those on the watch. Tapping a row adds or removes that app,
 * sending one APP_OP UPDATE. While that sync runs, back does not leave the screen and a second tap
 * only shows a syncing toast. Helpers flatten a page's sections into app names and find the
 * all-apps row for a name.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.model.AppStoreDataItem;
import com.telnevio.smartv3.model.AppStoreItemList;
import com.telnevio.smartv3.ui.device.fragment.AppStoreListFragment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class AppStoreActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    /** The names of the apps a page lists, section after section. */
    private static List<String> names(AppStoreListFragment page) {
        List<String> names = new ArrayList<>();
        for (AppStoreItemList section : page.sections()) {
            // Names come in section order, then in item order within each section; the expected
            // lists below depend on both.
            for (AppStoreDataItem item : section.getList()) names.add(item.getAppInfo().getMName());
        }
        return names;
    }

    /** The all-apps page's row of the app named [name]. */
    private static View row(AppStoreActivity activity, String name) {
        ViewGroup content = activity.mAllAppStoreFragment.requireView().findViewById(R.id.ll_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            TextView text = content.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without tv_name are skipped; contentEquals compares the name with the view's
            // CharSequence directly.
            if (text != null && name.contentEquals(text.getText())) return content.getChildAt(i);
        }
        // If no row matches, the test fails with a message naming the app.
        throw new AssertionError(name + " listed");
    }

    @Test
    public void anAppIsAddedToTheWatchAndAnotherRemovedWhileBackAndASecondTapWaitForTheSync() {
        StandInWatch watch = BoundWatch.bind();
        AppStoreActivity activity = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        BoundWatch.idle();
        assertEquals(activity.getString(R.string.app_store_game), activity.mAllAppStoreFragment.sections().get(0).getTitle());
        assertEquals(List.of("2048", "Tic-tac-toe", "World clock", "Stocks"), names(activity.mAllAppStoreFragment));
        assertEquals(List.of("2048", "World clock"), names(activity.mMyAppStoreFragment));

        View ticTacToe = row(activity, "Tic-tac-toe");
        assertEquals(activity.getString(R.string.app_store_add), ((TextView) ticTacToe.findViewById(R.id.tv_op)).getText().toString());
        ticTacToe.performClick();
        assertTrue(activity.mAllAppStoreFragment.requireView().findViewById(R.id.tv_progress).isShown());
        // Back pressed during the sync is expected to be held, which isFinishing confirms below.
        activity.onBackPressed();
        row(activity, "Stocks").performClick();
        assertEquals(activity.getString(R.string.syncing), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        BoundWatch.idle();
        // Only the Tic-tac-toe add reaches the watch; the Stocks tap during the sync sends
        // nothing.
        assertEquals(1, Collections.frequency(watch.getReceived(), "APP_OP UPDATE"));
        assertFalse(activity.mAllAppStoreFragment.isSync());
        // Tic-tac-toe joins between 2048 and World clock, as in the all-apps order; Stocks was
        // never added.
        assertEquals(List.of("2048", "Tic-tac-toe", "World clock"), names(activity.mMyAppStoreFragment));

        // 2048 is already on the watch, so tapping its row removes it.
        row(activity, "2048").performClick();
        BoundWatch.idle();
        assertEquals(List.of("Tic-tac-toe", "World clock"), names(activity.mMyAppStoreFragment));
    }
}
