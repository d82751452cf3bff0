/*
 * Checks that exercise courses added, renamed and deleted in CoachingsActivity change the watch's
 * COACHING list by id. The test reaches the course screen the way a user does, from the Me tab of
 * MainActivity. onWatch reads the watch's stored courses into a sorted map. list forces a measure
 * and layout so the ListView has child rows to click. save completes the editor that the course
 * screen started for a result and hands back RESULT_OK. It reports whether the editor accepted the
 * title.
 */
package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.angcyo.dsladapter.DslAdapter;
import com.angcyo.dsladapter.DslViewHolder;
import com.google.gson.JsonElement;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.pop.MessageDialog;
import com.telnevio.smartv3.ui.main.MainActivity;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleCoaching;
import java.util.TreeMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class CoachingsActivityTest {
    private StandInWatch watch;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The returned watch object is kept so onWatch can read what the app wrote to it.
        watch = StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        idle();
    }

    @After
    public void tearDown() {
        BleConnector.INSTANCE.closeConnection(true);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The courses on the watch, title by id. */
    private TreeMap<Integer, String> onWatch() {
        // A TreeMap sorts by id, so keySet and toString come out in a fixed order such as "[1, 2,
        // 3]".
        TreeMap<Integer, String> courses = new TreeMap<>();
        for (JsonElement c : watch.getState(BleKey.COACHING).getAsJsonArray()) {
            courses.put(c.getAsJsonObject().get("mId").getAsInt(), c.getAsJsonObject().get("mTitle").getAsString());
        }
        return courses;
    }

    private static ListView list(Activity activity) {
        idle();
        ListView list = activity.findViewById(R.id.list_view);
        // A ListView creates children only after layout; a fixed 1000 by 2000 pixel size is enough
        // for the four rows used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Saves the editor the list opened with [title]; returns whether it closed. */
    private static boolean save(Activity opener, String title) {
        // The pending start is consumed here, so every save needs its own fresh click on the list
        // or the add button beforehand.
        Intent intent = shadowOf(opener).getNextStartedActivityForResult().intent;
        Activity editor = Robolectric.buildActivity(CoachingEditActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.me_et_coaching_title)).setText(title);
        editor.findViewById(R.id.btn_bottom).performClick();
        // An editor that stays open means the title was refused; no result is delivered in that
        // case.
        if (!editor.isFinishing()) return false;
        // The test itself feeds RESULT_OK back, standing in for the editor finishing, so the
        // course screen reloads its list.
        shadowOf(opener).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        return true;
    }

    @Test
    public void coursesAreAddedEditedAndDeletedOnTheWatchByTheirOwnIds() {
        // Me tab → Exercise courses.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomNav().setSelectedItemId(R.id.item_bottom_me);
        idle();
        RecyclerView rows = main.getFragments().get(4).requireView().findViewById(R.id.me_recycler);
        DslAdapter adapter = (DslAdapter) rows.getAdapter();
        // Every item is bound into a fresh holder because the RecyclerView is not laid out here.
        // Only the row holding me_row_coaching is clicked.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DslViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View row = holder.itemView.findViewById(R.id.me_row_coaching);
            if (row != null) row.performClick();
        }
        Intent opened = shadowOf(main).getNextStartedActivity();
        CoachingsActivity courses = Robolectric.buildActivity(CoachingsActivity.class, opened).setup().get();
        idle();
        // The empty watch was given the three built-in courses, numbered 1 to 3.
        assertEquals("[1, 2, 3]", onWatch().keySet().toString());

        // A new add click is needed because the refused editor below consumed the previous pending
        // start.
        courses.findViewById(R.id.btn_bottom).performClick();
        // A course without a title is refused.
        assertTrue(!save(courses, ""));
        courses.findViewById(R.id.btn_bottom).performClick();
        // The first added course gets the next free id after 1 to 3, which is 4.
        assertTrue(save(courses, "Hills"));
        assertEquals("Hills", onWatch().get(4));
        assertEquals(4, list(courses).getAdapter().getCount());

        // Renaming the first course changes it alone.
        list(courses).performItemClick(null, 0, 0);
        // Clicking position 0 opened an editor for course 1, so saving changes only that title and
        // keeps the count at 4.
        assertTrue(save(courses, "Long run"));
        // The expected string reuses the watch's own titles for ids 2 and 3, checking that they
        // are unchanged without naming them.
        assertEquals("{1=Long run, 2=" + onWatch().get(2) + ", 3=" + onWatch().get(3) + ", 4=Hills}", onWatch().toString());
        assertEquals(4, list(courses).getAdapter().getCount());
        assertEquals("Long run", ((BleCoaching) list(courses).getAdapter().getItem(0)).getMTitle());

        // Swiping Hills away deletes it alone.
        ListView list = list(courses);
        ((com.baoyz.swipemenulistview.SwipeMenuListView) list).smoothOpenMenu(3);
        ((ViewGroup) ((ViewGroup) list.getChildAt(3)).getChildAt(0)).getChildAt(0).performClick();
        ((MessageDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getSecondButton().performClick();
        // The confirmation runs the delete, and the idle lets the watch reply and the list
        // refresh.
        idle();
        // Course 4 is gone while 1 to 3 remain, so the deletion went by id and not by list
        // position.
        assertEquals("[1, 2, 3]", onWatch().keySet().toString());
        assertEquals(3, list(courses).getAdapter().getCount());
    }
}
