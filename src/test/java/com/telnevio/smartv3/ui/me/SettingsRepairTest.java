/*
 * Checks the two repair entries on SettingsActivity, each of which passes through a MessageDialog
 * popup first. Font repair asks a VendorServer for a font pack, saves that pack in the
 * "object_editor" preferences and opens FontRepairRActivity. Firmware repair lists the devices
 * stored as failed upgrades. For the chosen device it either saves the device and opens
 * FirmwareRepairSearchActivity, or shows a "Stay tuned" toast. tearDown clears BleCache's device
 * info and stops any server that was started, so neither one carries into the next test.
 */
package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.pop.MessageDialog;
import com.telnevio.smartv3.ui.device.FirmwareRepairSearchActivity;
import com.telnevio.smartv3.ui.device.FontRepairRActivity;
import com.telnevio.smartv3.util.PrefKeys;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.entity.BleDeviceInfo;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsRepairTest {
    private VendorServer server;

    @After
    public void tearDown() {
        // BleCache is a singleton, so the device set by the font test would otherwise stay in it.
        BleCache.INSTANCE.setMDeviceInfo(null);
        if (server != null) server.stop();
    }

    @Test
    public void aTapOnTheFontRepairTitleOpensTheFontRepairWithTheServersPack() throws Exception {
        // The base URL is read back from the server rather than built here, so the activity
        // reaches whatever port start(0) ended up using.
        server = new VendorServer().start(0).offerFontPack("font_2.bin");
        // Points the app's API base URL, kept in the "user" preferences, at this server.
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        BleCache.INSTANCE.setMDeviceInfo(device("Realtek", "watch"));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.findViewById(R.id.me_tv_font_repair).performClick();
        // Tapping the dialog's title, not one of its buttons, is what starts font repair.
        latestDialog().getTitleView().performClick();
        Intent next = null;
        // The pack request completes asynchronously. The loop therefore polls up to 500 times at
        // 10 ms each, about five seconds in all, and drains the main looper each round until a
        // started activity shows up.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }

        // If nothing started within the wait, next is still null and this line throws instead of
        // reporting a mismatch.
        assertEquals(FontRepairRActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("font_2.bin", new Gson().fromJson(SPUtils.getInstance("object_editor")
                .getString(com.telnevio.smartv3.model.ExtraPackageData.class.getName()), com.telnevio.smartv3.model.ExtraPackageData.class).getFileName());
    }

    @Test
    public void aFailedJlWatchOpensTheRepairSearchAnotherPlatformIsStayTuned() {
        BleDeviceInfo jl = device("JL", "jl watch"), nordic = device("Nordic", "nordic watch");
        // The failed list is stored as a Gson JSON array in the "developer" preferences. Its order
        // fixes the picker rows: the JL device is row 0 and the Nordic device is row 1.
        SPUtils.getInstance("developer").put(PrefKeys.UPGRADE_FAILED_DEVICE_LIST, new Gson().toJson(Arrays.asList(jl, nordic)));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        pick(activity, 0);
        // getNextStartedActivity removes the intent it returns, so the null check after the second
        // pick sees only what that pick started.
        assertEquals(FirmwareRepairSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("jl watch", new Gson().fromJson(SPUtils.getInstance("object_editor").getString(BleDeviceInfo.class.getName()), BleDeviceInfo.class).getMBleName());

        pick(activity, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Stay tuned", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs the firmware repair flow for one row: opens the entry, confirms the MessageDialog with
     * its second button, checks the row in the list dialog and presses the positive button. It
     * then drains the looper, so any started activity or toast is recorded.
     */
    private static void pick(SettingsActivity activity, int row) {
        activity.findViewById(R.id.me_tv_firmware_repair).performClick();
        latestDialog().getSecondButton().performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getListView().setItemChecked(row, true);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The cast holds only while the latest popup window is a MessageDialog, so this must be called
     * right after the click that shows one.
     */
    private static MessageDialog latestDialog() {
        return (MessageDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static BleDeviceInfo device(String platform, String name) {
        BleDeviceInfo info = new BleDeviceInfo();
        info.setMPlatform(platform);
        info.setMBleName(name);
        // JL and the other platforms get different addresses, so the two devices in the failed
        // list are distinct.
        info.setMBleAddress(platform.equals("JL") ? "11:22:33:44:55:66" : "66:55:44:33:22:11");
        return info;
    }
}
