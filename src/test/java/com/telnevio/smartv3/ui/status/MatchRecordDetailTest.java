/*
 * Drives a match from StandInWatch's model through a BLE session sync into the sport records list,
 * then opens that record's detail page and checks its figures, the shared picture and the event
 * log. Each UI step is followed by idling the main looper, so work posted there runs before the
 * asserts. The teardown closes the BleConnector link, because BleConnector.INSTANCE is shared by
 * every test in the run.
 */
package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.device.BoundWatch;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.entity.Location;
import com.telnevio.smartv3.ui.status.fragment.MatchRecordEventLogFragment;
import com.telnevio.smartv3.ui.status.fragment.SportRecordsFragment;
import com.valrevia.smable3.component.BleConnector;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;
import standin.watch.WatchModel;

@RunWith(RobolectricTestRunner.class)
public class MatchRecordDetailTest {

    @After
    public void unbind() {
        // Closing with true and then draining the main looper lets the disconnect work posted
        // there finish now, so no open link carries into the next test.
        BleConnector.INSTANCE.closeConnection(true);
        idle();
    }

    /**
     * Robolectric holds work posted to the main thread until the looper is idled, so this runs
     * every task queued so far.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the time and two coordinates vary; the offset shifts both together, so an offset of
     * 0.002 gives 8.542 and 47.372, a short straight track.
     */
    private static Location location(long time, float offset) {
        return new Location(0, time, "", 0, 0, 8.54f + offset, 47.37f + offset, 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aSyncedMatchOpensFromTheSportRecordsWithItsFiguresAndEventLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        MyDb.init(app);
        StandInWatch watch = StandInWatch.install(app);
        // The match start is kept in seconds counted from WatchModel.EPOCH_2000 and set one hour
        // before now, so the whole match lies in the past.
        long start = System.currentTimeMillis() / 1000 - WatchModel.EPOCH_2000 - 3600;
        watch.getModel().match(start);
        // Converting back to Unix milliseconds adds EPOCH_2000 and multiplies by 1000, so the four
        // locations fall at 1, 5, 10 and 15 minutes into the match.
        long startMillis = (start + WatchModel.EPOCH_2000) * 1000;
        MyDb.mDatabase.locationDao().insert(Arrays.asList(location(startMillis + 60_000, 0f), location(startMillis + 300_000, 0.001f),
                location(startMillis + 600_000, 0.002f), location(startMillis + 900_000, 0.003f)));
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        idle();
        // The records fragment is built only after this wait, so it loads after the synced match
        // is stored.
        BoundWatch.awaitSessionSync();

        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SportRecordsFragment records = new SportRecordsFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        assertEquals(1, records.dslAdapter.getDataItems().size());
        // Calls the first row's click lambda directly; the detail activity it starts is captured
        // by the shadow rather than launched.
        records.dslAdapter.getDataItems().get(0).getItemClick().invoke(records.getView());

        Intent opened = shadowOf(main).getNextStartedActivity();
        FragmentActivity detailActivity = Robolectric.buildActivity(SportRecordsDetailActivity.class, opened).setup().get();
        idle();
        View detail = detailActivity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("00:45:00", text(detail, R.id.tv_match_duration));
        assertEquals("4000", text(detail, R.id.tv_full_step_value));
        assertEquals("5.0", text(detail, R.id.tv_full_distance_value));
        assertEquals("130", text(detail, R.id.tv_avg_bpm_value));
        assertEquals("171", text(detail, R.id.tv_max_bpm_value));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.gMapView).getVisibility());

        // The page goes out as a picture that the app picked from the chooser can read.
        detail.findViewById(R.id.iv_share).performClick();
        idle();
        Intent chooser = shadowOf(detailActivity).getNextStartedActivity();
        // The chooser wraps the real share intent in EXTRA_INTENT, and the picture's Uri is that
        // inner intent's EXTRA_STREAM.
        Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        try (InputStream png = app.getContentResolver().openInputStream(picture)) {
            // 0x89 is the first byte of the PNG signature, so the shared stream is read as a PNG
            // image.
            assertEquals(0x89, png.read());
        }

        detail.findViewById(R.id.btn_event_log).performClick();
        idle();
        List<Fragment> shown = detailActivity.getSupportFragmentManager().getFragments();
        // The event log fragment is the newest one added, so it is taken from the end of the
        // fragment list.
        MatchRecordEventLogFragment log = (MatchRecordEventLogFragment) shown.get(shown.size() - 1);
        View first = log.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("00:20:00", text(first, R.id.tv_log_time));
        assertEquals("Paused", text(first, R.id.tv_log_event));
    }
}
