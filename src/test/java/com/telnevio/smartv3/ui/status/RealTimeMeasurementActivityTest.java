/*
 * Taps the blood oxygen card of a NoiseFitStatusFragment while bound to StandInWatch, then checks
 * that RealTimeMeasurementActivity shows the value measured on the watch. The result passes
 * through both the main looper and ThreadUtils' single background thread, so the test idles the
 * main looper and waits for that thread in turns until the value leaves its "--" placeholder.
 */
package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.blankj.utilcode.util.ThreadUtils;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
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
public class RealTimeMeasurementActivityTest {

    @After
    public void unbind() {
        BleConnector.INSTANCE.closeConnection(true);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Queues a task that does nothing on the same single-thread executor and waits for it, so
     * every task queued before it has finished; the test fails if this takes longer than 10
     * seconds.
     */
    private static void awaitBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                done.countDown();
                return null;
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void theBloodOxygenCardMeasuresLiveOnTheWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        MyDb.init(app);
        StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        idle();
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NoiseFitStatusFragment status = new NoiseFitStatusFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, status).commitNow();
        // The item at index 3 is the blood oxygen card; its click lambda is invoked directly with
        // the fragment's view.
        status.dslAdapter.getDataItems().get(3).getItemClick().invoke(status.getView());
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The activity reads which measurement to run from the "mArg1" extra, and -1 marks a
        // missing extra.
        assertEquals(RealTimeMeasurementActivity.TYPE_BLOOD_OXYGEN, opened.getIntExtra("mArg1", -1));

        RealTimeMeasurementActivity measuring = Robolectric.buildActivity(RealTimeMeasurementActivity.class, opened).setup().get();
        TextView value = measuring.findViewById(R.id.tv_value);
        // The watch's answer, the read of its record and the save run through the main looper and the
        // single background thread in turn.
        for (int i = 0; i < 100 && "--".contentEquals(value.getText()); i++) {
            // The loop runs at most 100 rounds and stops as soon as the value changes, so each hop
            // between the two threads gets a round of its own.
            idle();
            awaitBackground();
        }

        // The view is looked up again so the check reads the activity's current text view.
        assertEquals("98", ((TextView) measuring.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("Measured", ((TextView) measuring.findViewById(R.id.tv_info)).getText().toString());
    }
}
