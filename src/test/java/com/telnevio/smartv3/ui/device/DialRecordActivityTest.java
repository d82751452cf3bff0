/*
 * Seeds a dial_customize_240 folder with three kept dials and opens DialRecordActivity on it. The
 * checks cover which dials are listed, that a face change from the watch sends nothing, that sync
 * sends a dial's exact bytes, and that delete removes its files. keep writes each dial in the
 * editor's layout, a .bin plus an extensionless file naming its preview. choose taps an entry's
 * button and then the popup action it names.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.device.dial.DialRecordActivity;
import com.valrevia.smable3.BleKey;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

/** The saved dials of this watch model: listed, deleted, sent to the watch again. */
@RunWith(RobolectricTestRunner.class)
public class DialRecordActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    /** A kept dial as the editor keeps it: its file, and a file naming its preview. */
    private static void keep(File dir, String name, byte[] dial) {
        // The preview lives under a work subfolder; its 8 x 8 blank content plays no part in the
        // checks.
        File preview = new File(dir, "work/" + name + ".png");
        ImageUtils.save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), preview, Bitmap.CompressFormat.PNG);
        FileIOUtils.writeFileFromBytesByStream(new File(dir, name + ".bin"), dial);
        // The extensionless file holds the preview's absolute path, matching what the editor
        // writes next to each .bin.
        FileIOUtils.writeFileFromString(new File(dir, name), preview.getAbsolutePath(), false);
    }

    @SuppressWarnings("unchecked")
    private static List<DialRecordActivity.InfoImage> listed(DialRecordActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return ((CommonAdapter<DialRecordActivity.InfoImage>) list.getAdapter()).getDatas();
    }

    /** Taps the entry's button, then the dialog's first (delete) or second (sync) button. */
    private static void choose(DialRecordActivity activity, String bin, int action) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<DialRecordActivity.InfoImage> items = listed(activity);
        // Every entry whose .bin path ends with bin is tapped, so the suffix must match a single
        // entry.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMBinPath().endsWith(bin)) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.pb).performClick();
            }
        }
        // The popup is read from the private field mSyncDialPopup by reflection, so renaming that
        // field breaks this helper.
        java.lang.reflect.Field field = DialRecordActivity.class.getDeclaredField("mSyncDialPopup");
        field.setAccessible(true);
        PopupWindow dialog = (PopupWindow) field.get(activity);
        dialog.getContentView().findViewById(action).performClick();
        BoundWatch.idle();
    }

    @Test
    public void savedDialsAreListedDeletedAndSentAgain() throws Exception {
        StandInWatch watch = BoundWatch.bind();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dial_customize_240");
        keep(dir, "SW01_1", new byte[] {1, 2, 3});
        keep(dir, "SW01_2", new byte[] {4, 5, 6, 7});
        keep(dir, "OTHER_3", new byte[] {8});
        // mArg0 gives the folder to list; mArg1 is passed as 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialRecordActivity.class)
                .putExtra("mArg0", dir.getAbsolutePath()).putExtra("mArg1", 0);
        DialRecordActivity activity = Robolectric.buildActivity(DialRecordActivity.class, intent).setup().get();
        // Only this watch model's dials.
        assertEquals(2, listed(activity).size());
        // A face picked on the watch itself sends nothing while no dial is chosen here.
        watch.change(BleKey.WATCHFACE_ID, 10000001);
        BoundWatch.idle();
        assertEquals(null, watch.getFile(BleKey.WATCH_FACE));

        choose(activity, "SW01_2.bin", R.id.action2);
        // Syncing SW01_2 delivers its four bytes unchanged as the watch face file.
        assertArrayEquals(new byte[] {4, 5, 6, 7}, watch.getFile(BleKey.WATCH_FACE));

        choose(activity, "SW01_1.bin", R.id.action1);
        // Deleting removes both the .bin and its companion file, and the list drops to the SW01_2
        // entry.
        assertFalse(new File(dir, "SW01_1.bin").exists());
        assertFalse(new File(dir, "SW01_1").exists());
        assertEquals(1, listed(activity).size());
        assertTrue(listed(activity).get(0).getMBinPath().endsWith("SW01_2.bin"));
    }
}
