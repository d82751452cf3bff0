package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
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
import org.robolectric.shadows.ShadowToast;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class DeveloperToolsTest {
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
    public void factoryTestShowsTheWatchsResult() {
        DeveloperFactoryTestActivity activity = Robolectric.buildActivity(DeveloperFactoryTestActivity.class).setup().get();
        activity.findViewById(R.id.me_factory_gsensor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2\n\n1", ((TextView) activity.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void tuyaKeyOfWrongLengthIsRefusedAndARightOneReadBack() {
        DeveloperTuyaKeyTestActivity activity = Robolectric.buildActivity(DeveloperTuyaKeyTestActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.et_content);
        content.setText("too short");
        activity.findViewById(R.id.me_tuya_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("length:9", ShadowToast.getTextOfLatestToast());
        assertFalse(watch.getReceived().contains(BleKey.TUYA_KEY_SET + " UPDATE"));

        String key = "0123456789abcdef" + "k".repeat(32) + "C0FFEE000A01";
        content.setText(key);
        activity.findViewById(R.id.me_tuya_send).performClick();
        content.setText("");
        activity.findViewById(R.id.me_tuya_read).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(key, content.getText().toString());
    }
}
