/*
 * Opens WeightRecordsFragment from the status card list, enters a weight below the limit, then a
 * valid one, and deletes it. rows counts Weight table rows that match a raw SQL condition, and
 * enter types a value and taps save. Deleting keeps the row, marked with mIsDelete = 1 and mIsSync
 * = 0.
 */
package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.model.AppUser;
import com.telnevio.smartv3.ui.status.fragment.WeightRecordsFragment;
import com.telnevio.smartv3.util.SpStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeightRecordsFragmentTest {

    /**
     * The condition is pasted into the SQL as given, so the "1" below counts every row.
     */
    private static int rows(String where) {
        try (Cursor c = MyDb.mDatabase.getOpenDatabase().rawQuery("SELECT COUNT(*) FROM Weight WHERE " + where, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static void enter(WeightRecordsFragment fragment, String weight) {
        ((EditText) fragment.requireView().findViewById(R.id.etWeight)).setText(weight);
        fragment.requireView().findViewById(R.id.btSave).performClick();
    }

    @Test
    public void aWeightUnder20IsRefusedAndAnEnteredOneIsShownThenDeleted() {
        MyDb.init(RuntimeEnvironment.getApplication());
        // The user JSON is written directly with a height of 175 and a weight of 80.
        SpStore.INSTANCE.getUserPrefs().put(AppUser.class.getName(), "{\"height\":175.0,\"weight\":80.0}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NoiseFitStatusFragment status = new NoiseFitStatusFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, status).commitNow();
        // The card at index 7 opens the weight records, which are added after the status fragment
        // and so sit at index 1 in the fragment manager.
        status.dslAdapter.getDataItems().get(7).getItemClick().invoke(status.getView());
        activity.getSupportFragmentManager().executePendingTransactions();
        WeightRecordsFragment weights = (WeightRecordsFragment) activity.getSupportFragmentManager().getFragments().get(1);

        enter(weights, "15");
        assertEquals("Enter a weight of at least 20 kg", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("1"));

        enter(weights, "70");
        assertEquals("70.0", weights.nowValue.getText().toString());
        // 70 / 1.75² ≈ 22.86 shows as "22.9", and the label evaluates that BMI as "Normal".
        assertEquals("22.9", weights.bmiValue.getText().toString());
        assertEquals("Normal", weights.bmiEvaluation.getText().toString());
        assertEquals(1, rows("mIsDelete = 0 AND mWeight = 70"));

        weights.requireView().findViewById(R.id.btDelete).performClick();
        // Deleting flags the row and clears its sync flag, so one row matches and the table does
        // not shrink.
        assertEquals(1, rows("mIsDelete = 1 AND mIsSync = 0"));
        assertEquals(0, weights.getTmpData().size());
        // With no record left, the current value falls back to "--".
        assertEquals("--", weights.nowValue.getText().toString());
    }
}
