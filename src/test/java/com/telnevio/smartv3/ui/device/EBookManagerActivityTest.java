package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.telnevio.smartv3.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** E-books on the watch's card: a picked file is sent with its progress, listed, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class EBookManagerActivityTest {

    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    @Test
    public void aPickedBookReachesTheWatchToTheEndAndCanBeDeleted() throws Exception {
        byte[] text = "Once upon a time.".getBytes(StandardCharsets.UTF_8);
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tale.txt");
        Files.write(book.toPath(), text);
        EBookManagerActivity activity = Robolectric.buildActivity(EBookManagerActivity.class).setup().get();
        assertEquals(0, list(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.abh_title_right).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(book)));
        BoundWatch.idle();

        assertArrayEquals(text, FileBrowseManager.getInstance().getStoredFile("music", "tale.txt"));
        assertEquals(100, activity.getPbProgress().getProgress());
        assertEquals(View.GONE, activity.getTaskPanel().getVisibility());
        RecyclerView rv = list(activity);
        assertEquals(1, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.action2).performClick();
        BoundWatch.idle();

        assertNull(FileBrowseManager.getInstance().getStoredFile("music", "tale.txt"));
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }
}
