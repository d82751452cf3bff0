/*
 * Checks EBookManagerActivity: a text file picked from the title button is sent to the card that
 * FileBrowseManager holds, under the "music" key, with progress ending at 100. The book is then
 * listed and deleted through the confirmation popup. The pick arrives either as a file URI or as a
 * content URI served by the nested DocumentsProvider. That URI ends in an id, so the file's name
 * can only come from the provider's DISPLAY_NAME query.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.telnevio.smartv3.R;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** E-books on the watch's card: a picked file is sent with its progress, listed, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class EBookManagerActivityTest {

    /**
     * A RecyclerView only creates holders once laid out, so it is measured and laid out at exactly
     * 480 x 800; without this, findViewHolderForAdapterPosition returns null.
     */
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
        // The list starts empty, so the single row counted later is the book just sent.
        assertEquals(0, list(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.abh_title_right).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(book)));
        BoundWatch.idle();

        // The card stores the book under its own file name with the same bytes.
        assertArrayEquals(text, FileBrowseManager.getInstance().getStoredFile("music", "tale.txt"));
        // A finished transfer leaves the progress bar at 100 and hides the task panel.
        assertEquals(100, activity.getPbProgress().getProgress());
        assertEquals(View.GONE, activity.getTaskPanel().getVisibility());
        RecyclerView rv = list(activity);
        assertEquals(1, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        // The delete button opens a popup; its action2 button confirms the delete.
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.action2).performClick();
        BoundWatch.idle();

        assertNull(FileBrowseManager.getInstance().getStoredFile("music", "tale.txt"));
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    /** A documents provider's way: the URI ends in an id, and the file's name comes from a query. */
    public static class DocumentsProvider extends ContentProvider {
        /**
         * Static so the test can point it at a file before the provider is registered; every query
         * and open returns this one file whatever the URI.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // One row holding only DISPLAY_NAME, which is the column the activity needs to name
            // the book.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{file.getName()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Read-only access is enough for sending the book.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aBookPickedThroughADocumentsProviderKeepsItsName() throws Exception {
        byte[] text = "Far away.".getBytes(StandardCharsets.UTF_8);
        DocumentsProvider.file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saga.txt");
        Files.write(DocumentsProvider.file.toPath(), text);
        // Registers the provider under the authority used in the content URI below.
        Robolectric.setupContentProvider(DocumentsProvider.class, "documents.test");
        EBookManagerActivity activity = Robolectric.buildActivity(EBookManagerActivity.class).setup().get();

        activity.findViewById(R.id.abh_title_right).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://documents.test/document/42")));
        BoundWatch.idle();

        assertArrayEquals(text, FileBrowseManager.getInstance().getStoredFile("music", "saga.txt"));
        // The stand-in card outlives the test: take the book off it again.
        FileStruct saga = new FileStruct();
        saga.setName("saga.txt");
        // Removes saga.txt from the card by name, so later tests start with it gone.
        FileBrowseManager.getInstance().deleteFile(null, Collections.singletonList(saga));
    }
}
