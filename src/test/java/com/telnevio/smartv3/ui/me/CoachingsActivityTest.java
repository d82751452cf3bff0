package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import com.telnevio.smartv3.R;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleConnector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class CoachingsActivityTest {
    private StandInWatch watch;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        BleConnector.INSTANCE.closeConnection(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void courseCreatedInTheEditorReachesTheWatchAndIsListed() {
        CoachingsActivity list = Robolectric.buildActivity(CoachingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty watch was given the three built-in courses.
        assertEquals(3, watch.getState(BleKey.COACHING).getAsJsonArray().size());

        list.findViewById(R.id.btn_bottom).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        ActivityController<CoachingEditActivity> editor = Robolectric.buildActivity(CoachingEditActivity.class, edit).setup();
        ((EditText) editor.get().findViewById(R.id.me_et_coaching_title)).setText("");
        editor.get().findViewById(R.id.btn_bottom).performClick();
        assertTrue(!editor.get().isFinishing());
        ((EditText) editor.get().findViewById(R.id.me_et_coaching_title)).setText("Hills");
        editor.get().findViewById(R.id.btn_bottom).performClick();
        assertTrue(editor.get().isFinishing());

        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hills", watch.getState(BleKey.COACHING).getAsJsonArray().get(3).getAsJsonObject().get("mTitle").getAsString());
        ListView listView = list.findViewById(R.id.list_view);
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("Hills", ((com.valrevia.smable3.entity.BleCoaching) listView.getAdapter().getItem(0)).getMTitle());
    }
}
