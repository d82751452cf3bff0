/*
 * Enters weights into WeightMeasureFragment and checks what lands in the Weight table, in the BMI
 * label and in the stored AppUser. A user with a height of 175 cm is saved to SpStore first,
 * because the BMI depends on the height.
 */
package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.model.AppUser;
import com.telnevio.smartv3.ui.status.fragment.WeightMeasureFragment;
import com.telnevio.smartv3.util.SpStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeightMeasureFragmentTest {

    /**
     * Each call opens a new cursor over the raw table, and callers close it with
     * try-with-resources.
     */
    private Cursor weights() {
        return MyDb.mDatabase.getOpenDatabase().rawQuery("SELECT mWeight, mBmi FROM Weight", null);
    }

    @Test
    public void weightUnder20IsRefusedAnd70IsSavedWithBmi() {
        MyDb.init(RuntimeEnvironment.getApplication());
        AppUser user = new AppUser();
        user.setHeight(175f);
        // The user is stored as Gson JSON under the AppUser class name, the key the last check
        // reads back.
        SpStore.INSTANCE.getUserPrefs().put(AppUser.class.getName(), new Gson().toJson(user));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeightMeasureFragment fragment = new WeightMeasureFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EditText input = fragment.getView().findViewById(R.id.etWeight);
        Button save = fragment.getView().findViewById(R.id.btSave);

        // 19 is below the lower bound of 20 named by the test, so no row may be written.
        input.setText("19");
        save.performClick();
        try (Cursor c = weights()) {
            assertEquals(0, c.getCount());
        }

        input.setText("70");
        save.performClick();
        try (Cursor c = weights()) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(70f, c.getFloat(0), 0.01f);
            // 70 / 1.75² = 70 / 3.0625 ≈ 22.86, and the 0.01 tolerance means the stored BMI is
            // already rounded to 22.9.
            assertEquals(22.9, c.getDouble(1), 0.01);
        }
        assertEquals("22.9", ((TextView) fragment.getView().findViewById(R.id.tvBmi)).getText().toString());
        // Saving also writes the new weight back into the AppUser kept in the preferences.
        AppUser saved = new Gson().fromJson(SpStore.INSTANCE.getUserPrefs().getString(AppUser.class.getName()), AppUser.class);
        assertEquals(70f, saved.getWeight(), 0.01f);
    }
}
