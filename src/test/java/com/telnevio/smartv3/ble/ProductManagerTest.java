/*
 * Checks that ProductManager's feature answers come from the BleDeviceInfo cached in BleCache. The
 * data keys the watch reported decide alarm, medication alarm and schedule support, and the
 * reported platform string decides PNG dial conversion and MTK reads.
 */
package com.telnevio.smartv3.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.entity.BleDeviceInfo;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductManagerTest {
    private final ProductManager pm = ProductManager.INSTANCE;

    /** Caches what a watch reports when it is bound: its platform and the keys it handles. */
    private static void watchReported(String platform, BleKey... keys) {
        BleDeviceInfo info = new BleDeviceInfo();
        info.setMPlatform(platform);
        // Each BleKey is stored as its numeric key code, the form the device info holds.
        List<Integer> dataKeys = new ArrayList<>();
        for (BleKey key : keys) dataKeys.add(key.getMKey());
        info.setMDataKeys(dataKeys);
        BleCache.INSTANCE.setMDeviceInfo(info);
    }

    @After
    public void unbind() {
        // Clearing the cached info makes the next test start as if no watch had reported anything.
        BleCache.INSTANCE.setMDeviceInfo(null);
    }

    @Test
    public void featuresFollowTheKeysTheWatchReported() {
        assertFalse(pm.isAlarmSupported());
        assertEquals(0, pm.getMaxScheduleCount());

        watchReported("JL", BleKey.ALARM, BleKey.SCHEDULE);
        assertTrue(pm.isAlarmSupported());
        // MEDICATION_ALARM is not among the reported keys, so that feature stays off even though
        // ALARM is on.
        assertFalse(pm.isMedicationAlarmSupported());
        assertTrue(pm.getMaxScheduleCount() > 0);
        assertTrue(pm.isNoDisturbHidden());
    }

    @Test
    public void dialFormatAndMtkReadFollowTheReportedPlatform() {
        watchReported("JL");
        assertTrue(pm.isSupportConvertPng());
        assertFalse(pm.isMtkReadSupported());

        watchReported("MTK");
        assertFalse(pm.isSupportConvertPng());
        assertTrue(pm.isMtkReadSupported());
    }
}
