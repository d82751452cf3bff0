package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.blankj.utilcode.util.ThreadUtils;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.initializer.BleInitializer;
import com.valrevia.smable3.component.BleConnector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class NoiseFitStatusFragmentTest {

    @After
    public void unbind() {
        BleConnector.INSTANCE.closeConnection(true);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String card(NoiseFitStatusFragment fragment, int position, int id) {
        return ((TextView) fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void cardsShowWhatTheWatchSynced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        MyDb.init(app);
        StandInWatch watch = StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        idle();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoiseFitStatusFragment fragment = new NoiseFitStatusFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("Heart rate", card(fragment, 2, R.id.tvCard));
        assertEquals("--", card(fragment, 2, R.id.tvValue));

        watch.getModel().liveLastHours(24);
        BleInitializer.INSTANCE.getSaveSleepTask().execute();
        idle();
        CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                done.countDown();
                return null;
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        idle();

        int bpm = MyDb.mDatabase.heartRateDao().getLastHeartRate().getMBpm();
        assertEquals(String.valueOf(bpm), card(fragment, 2, R.id.tvValue));
    }
}
