/*
 * Robolectric test of AlipaySetActivity on a bound watch. When the screen opens it shows the
 * inactive state. After pay settings are written to the watch over the connector and the active
 * button is tapped, it must show the active state with its auto-retry time at 0.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.telnevio.smartv3.R;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleAlipaySettings;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay-by-watch state is read from the watch when the screen opens and on the button. */
@RunWith(RobolectricTestRunner.class)
public class AlipaySetActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    @Test
    public void theWatchsPayStateIsShownAndReadAgain() {
        BoundWatch.bind();
        AlipaySetActivity activity = Robolectric.buildActivity(AlipaySetActivity.class).setup().get();
        BoundWatch.idle();
        TextView state = activity.findViewById(R.id.tv_state);
        assertEquals(activity.getString(R.string.alipay_inactive), state.getText().toString());

        // Writes pay settings to the watch through the connector's UPDATE, so the read started by
        // the button can find them.
        BleConnector.INSTANCE.sendObject(BleKey.ALIPAY_SET, BleKeyFlag.UPDATE, new BleAlipaySettings(0, 0, new byte[] {1, 2, 3, 4, 5, 6}));
        BoundWatch.idle();
        activity.findViewById(R.id.btn_active).performClick();
        BoundWatch.idle();
        assertEquals(activity.getString(R.string.alipay_active), state.getText().toString());
        assertEquals(0, activity.getMAutoRetryActiveTime());
    }
}
