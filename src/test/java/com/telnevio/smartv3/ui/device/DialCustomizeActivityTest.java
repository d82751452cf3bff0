/*
 * Drives DialCustomize240Activity from picture to watch. A two-colour picture is saved to the
 * cache, returned through the gallery pick and crop intents, then synced to a chosen dial slot of
 * a StandInWatch. The checks cover the WATCH_FACE file's header and embedded BMP, the toast, and
 * the files kept in the activity's record dir. open stores the controller so that unbind can
 * destroy the screen before the watch is unbound.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import app.io.files.AppFiles;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.initializer.AppStorage;
import com.telnevio.smartv3.ui.device.dial.DialCustomize240Activity;
import com.valrevia.smable3.BleKey;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import standin.watch.StandInWatch;

/** The custom dial editor: a picture, cropped, becomes the dial streamed to the watch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialCustomizeActivityTest {

    /**
     * Set only by open; it stays null in a test that never opened the screen, hence the guard in
     * unbind.
     */
    private ActivityController<DialCustomize240Activity> controller;

    private DialCustomize240Activity open() {
        controller = Robolectric.buildActivity(DialCustomize240Activity.class).setup();
        return controller.get();
    }

    @After
    public void unbind() {
        // The watch's callbacks go with the screen.
        if (controller != null) controller.destroy();
        BoundWatch.unbind();
    }

    /** Picks a picture (left half red, right half blue) in the gallery and has the cropper return it. */
    private static void pickAndCrop(DialCustomize240Activity activity) throws Exception {
        // A 300 x 200 picture, red for x below 150 and blue from 150, so a centred square crop
        // keeps red on its left and blue on its right.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 150, 200, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(150, 0, 300, 200, paint);
        File gallery = new File(activity.getCacheDir(), "picture.png");
        ImageUtils.save(picture, gallery, Bitmap.CompressFormat.PNG);

        activity.findViewById(R.id.dial_customize_bg_btn).performClick();
        // The background button opens the avatar popup, whose bottom button starts the gallery
        // pick.
        activity.getMSelectAvatarPopup().getBottomButton().performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(gallery), crop.getData());
        // The cropper writes its result where the helper asked.
        ImageUtils.save(picture, AppFiles.INSTANCE.getCropResultFile(), Bitmap.CompressFormat.PNG);
        // No result data is needed, because the cropped picture is read from the crop result file
        // written just above.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
    }

    /**
     * Reads one 16-bit pixel from a BMP that is 240 pixels wide: offset 10 holds the start of the
     * pixel data, rows are stored bottom-up, and each row is 240 x 2 = 480 bytes. For (10, 10)
     * with height 241, row = 230 and the pixel sits 230 x 480 + 20 bytes into the data; the mask
     * makes the short unsigned.
     */
    private static int pixel(byte[] bmp, int x, int y, int height) {
        ByteBuffer b = ByteBuffer.wrap(bmp).order(ByteOrder.LITTLE_ENDIAN);
        int row = height - 1 - y;
        return b.getShort(b.getInt(10) + row * 480 + x * 2) & 0xFFFF;
    }

    /** Sync, then the watch's dial slot [slot] in the picker (the stand-in watch keeps several dials). */
    private static void syncToSlot(DialCustomize240Activity activity, int slot) {
        // Lets the screen's setup exchange with the watch finish before sync is tapped.
        BoundWatch.idle();
        activity.findViewById(R.id.dial_customize_sync_btn).performClick();
        activity.getDialPickerPopup().getRecyclerView().findViewHolderForAdapterPosition(slot).itemView
                .findViewById(R.id.iv).performClick();
        BoundWatch.idle();
    }

    @Test
    public void aCroppedPictureReachesTheWatchAsTheDialAndIsKept() throws Exception {
        StandInWatch watch = BoundWatch.bind();
        DialCustomize240Activity activity = open();
        pickAndCrop(activity);

        syncToSlot(activity, 0);

        byte[] dial = watch.getFile(BleKey.WATCH_FACE);
        assertNotNull(dial);
        ByteBuffer file = ByteBuffer.wrap(dial);
        // ByteBuffer reads big-endian by default, so the dial file begins with width 240 and
        // height 240 as two big-endian shorts.
        assertEquals(240, file.getShort(0));
        assertEquals(240, file.getShort(2));
        // The background comes first: a 240 x 241 BMP (one black row more) of the picture, cropped
        // at its centre (the red half on the left, the blue one on the right).
        assertEquals(0, dial[10]);
        // The BMP's length is a big-endian int at offset 21, and its bytes start right after it at
        // offset 25.
        int length = file.getInt(21);
        byte[] bmp = java.util.Arrays.copyOfRange(dial, 25, 25 + length);
        assertEquals('B', bmp[0]);
        assertEquals('M', bmp[1]);
        ByteBuffer header = ByteBuffer.wrap(bmp).order(ByteOrder.LITTLE_ENDIAN);
        // Inside the BMP, width and height are little-endian ints at offsets 18 and 22.
        assertEquals(240, header.getInt(18));
        assertEquals(241, header.getInt(22));
        // In 16-bit colour, red is 0xF800 and blue is 0x001F; the extra bottom row, y = 240, is
        // black.
        assertEquals(0xF800, pixel(bmp, 10, 10, 241));
        assertEquals(0x001F, pixel(bmp, 200, 10, 241));
        assertEquals(0, pixel(bmp, 10, 240, 241));

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.dial_sync_done)));
        // Exactly one .bin is kept, and it holds the same bytes the watch received.
        File[] kept = activity.getRecordDir().listFiles((dir, name) -> name.endsWith(".bin"));
        assertEquals(1, kept.length);
        assertArrayEquals(dial, FileIOUtils.readFile2BytesByStream(kept[0]));
        String name = kept[0].getName().replace(".bin", "");
        assertTrue(name.startsWith("SW01_"));
        // The extensionless file that shares the .bin's name holds the path to a preview that must
        // exist.
        assertTrue(new File(FileIOUtils.readFile2String(new File(activity.getRecordDir(), name))).exists());
    }

    @Test
    public void aWatchWithSeveralSlotsTakesTheDialInTheSlotPicked() {
        StandInWatch watch = BoundWatch.bind();
        DialCustomize240Activity activity = open();
        syncToSlot(activity, 1);

        // Picking slot 1 makes the watch report face id 10000001, and the preview is saved under a
        // name built from SW01_, the watch's NAME and that id.
        assertEquals(10000001, watch.getState(BleKey.WATCHFACE_ID).getAsInt());
        assertNotNull(watch.getFile(BleKey.WATCH_FACE));
        File slots = AppStorage.INSTANCE.customDialDir(AppFiles.INSTANCE.getInstance());
        assertTrue(java.util.Arrays.toString(slots.list()), new File(slots, "SW01_" + StandInWatch.NAME + "_10000001.png").exists());
    }

    @Test
    public void aDialTheWatchHasNoRoomForIsReportedAndNotKept() {
        StandInWatch watch = BoundWatch.bind();
        // The watch is set to refuse the WATCH_FACE stream, so no file arrives and
        // dial_error_failure_1 is shown.
        watch.refuseStream(BleKey.WATCH_FACE, 1);
        DialCustomize240Activity activity = open();

        syncToSlot(activity, 0);

        assertNull(watch.getFile(BleKey.WATCH_FACE));
        assertEquals(activity.getString(R.string.dial_error_failure_1), ShadowToast.getTextOfLatestToast());
        String[] kept = activity.getRecordDir().list();
        // list returns null when the record dir was never created, so both null and empty count as
        // nothing kept.
        assertTrue(kept == null || kept.length == 0);
    }
}
