/*
 * Robolectric test of the guide's classic-pairing page. The bound watch's cached device info is
 * given a classic address, so the page asks for pairing with its next button disabled. Each tap on
 * the pairing button is followed by a bond-state broadcast for that device. After three of them
 * the page offers to pair again, enables the next button as an ignore action and shows the high
 * tip. Tapping the button once more closes the guide and clears its need to connect the classic
 * link.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.device.guide.AppGuideActivity;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.entity.BleDeviceInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The classic-pairing page of the guide: three failed pairings turn its button into a fresh bind. */
@RunWith(RobolectricTestRunner.class)
public class AppGuideActivityTest {
    /**
     * Classic address written into the cached device info, and used to look up the device named in
     * each broadcast.
     */
    private static final String CLASSIC = "C0:FF:EE:00:0A:02";

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    private static String text(AppGuideActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void threeFailedPairingsOfferToBindAgainAndLeaveTheGuide() {
        BoundWatch.bind();
        // The info is read, changed and written back to BleCache so the activity sees the classic
        // address when it is created.
        BleDeviceInfo info = BleCache.INSTANCE.getMDeviceInfo();
        info.setMClassicAddress(CLASSIC);
        BleCache.INSTANCE.setMDeviceInfo(info);
        AppGuideActivity activity = Robolectric.buildActivity(AppGuideActivity.class).setup().get();
        assertEquals(activity.getString(R.string.pairing), text(activity, R.id.btn_set));
        assertFalse(activity.getNext().isEnabled());

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CLASSIC);
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btn_set).performClick();
            // The broadcast carries only the device, with no bond-state extra; the test expects
            // each such change after a tap to count as a failed pairing.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            BoundWatch.idle();
        }

        assertEquals(activity.getString(R.string.re_pair), text(activity, R.id.btn_set));
        assertEquals(activity.getString(R.string.ignore), text(activity, R.id.tv_next));
        assertTrue(activity.getNext().isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_high_tip).getVisibility());

        activity.findViewById(R.id.btn_set).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(activity.getNeedConnectClassic());
    }
}
