package com.telnevio.smartv3.ble;

import static org.junit.Assert.assertFalse;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BleCommandHelperTest {
    @Test
    public void nothingRunsWhileNoWatchIsConnected() {
        boolean[] ran = {false};
        boolean result = BleCommandHelper.INSTANCE.runIfConnected(true, connector -> {
            ran[0] = true;
            return Unit.INSTANCE;
        });
        assertFalse(result);
        assertFalse(ran[0]);
        org.junit.Assert.assertEquals("The watch is not connected", ShadowToast.getTextOfLatestToast());
    }
}
