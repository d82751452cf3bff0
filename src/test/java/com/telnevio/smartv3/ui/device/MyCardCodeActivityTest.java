/*
 * Adds card codes through the scan screen and checks what reaches the bound watch under
 * MY_CARD_CODE. picture renders a 240 by 240 PNG, with QR modules drawn black when given content.
 * scan drives the add button, the scan screen's picker and the hand-back of its result to the list
 * screen. The watch is capped at two codes, so a blank picture is refused, two codes are stored in
 * order and a third is refused as list full. Deleting the first row then leaves the second one
 * alone on both the watch and the list.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telnevio.smartv3.R;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.entity.BleDeviceInfo;
import java.io.File;
import java.io.FileOutputStream;
import me.devilsen.czxing.ScanActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCardCodeActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    /** A picture of [content] as a QR code (a blank one for null), where the picker hands it over. */
    private static Uri picture(String content) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (content != null) {
            // The QR matrix is encoded at the bitmap's own size, so each matrix cell maps to one
            // pixel and only set cells are painted black.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
            }
        }
        File file = File.createTempFile("code", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the add button, then picks [picture] on the scan screen; its result goes back to the list. */
    private static ScanActivity scan(MyCardCodeActivity activity, Uri picture) {
        View add = activity.findViewById(R.id.abh_title_right);
        assertTrue(add.isShown());
        add.performClick();
        Intent toScan = shadowOf(activity).getNextStartedActivity();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, toScan).setup().get();
        // android.R.id.button1 on the scan screen starts the picker, whose started intent is
        // answered with the file URI as if an image had been chosen.
        scan.findViewById(android.R.id.button1).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivity();
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The result is forwarded only when the scan screen finished; an unreadable picture leaves
        // it open, so no result goes back to the list.
        if (scan.isFinishing()) {
            shadowOf(activity).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        }
        BoundWatch.idle();
        return scan;
    }

    @Test
    public void aScannedPictureAddsItsCodeToTheWatchAndAnUnreadableOneIsRefused() throws Exception {
        StandInWatch watch = BoundWatch.bind();
        BleDeviceInfo info = BleCache.INSTANCE.getMDeviceInfo();
        // Limiting the watch to two codes sets up the list_full refusal of the third scan.
        info.setMSupportMyCardCodeSize(2);
        BleCache.INSTANCE.setMDeviceInfo(info);
        MyCardCodeActivity activity = BoundWatch.openFromDeviceTab(R.string.device_my_card_code, MyCardCodeActivity.class);

        assertFalse(scan(activity, picture(null)).isFinishing());
        assertEquals("No readable code in this picture", ShadowToast.getTextOfLatestToast());
        assertEquals(0, watch.getState(BleKey.MY_CARD_CODE).getAsJsonArray().size());

        scan(activity, picture("LIB-0042"));
        scan(activity, picture("GYM-7"));
        JsonArray onWatch = watch.getState(BleKey.MY_CARD_CODE).getAsJsonArray();
        assertEquals(2, onWatch.size());
        assertEquals("GYM-7", onWatch.get(1).getAsJsonObject().get("content").getAsString());
        scan(activity, picture("POOL-1"));
        assertEquals(activity.getString(R.string.list_full), ShadowToast.getTextOfLatestToast());

        // Deleting row 0 removes LIB-0042 and shifts GYM-7 to index 0; this list deletes without a
        // confirmation step.
        BoundWatch.row(activity.dslAdapter, 0).findViewById(R.id.btn_delete).performClick();
        BoundWatch.idle();
        onWatch = watch.getState(BleKey.MY_CARD_CODE).getAsJsonArray();
        assertEquals(1, onWatch.size());
        assertEquals("GYM-7", onWatch.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(1, activity.dslAdapter.getAdapterItems().size());
    }
}
