/*
 * Binds one HEART_RATE StatusItem through a DslAdapter by hand, with no RecyclerView, and checks
 * the card's title and its value, the newest stored bpm. Creating and binding the holder directly
 * runs the item's bind code against a plain FrameLayout parent.
 */
package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;
import com.angcyo.dsladapter.DslAdapter;
import com.angcyo.dsladapter.DslViewHolder;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.entity.HeartRate;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusItemTest {
    @Test
    public void heartRateCardShowsTheLastRecordedBpm() {
        MyDb.init(RuntimeEnvironment.getApplication());
        // The records at times 1_000 and 2_000 carry 64 and 77 bpm; the card must show 77, from
        // the later record.
        MyDb.mDatabase.heartRateDao().insert(Arrays.asList(
                new HeartRate(0, 1_000L, "", 64, 0), new HeartRate(0, 2_000L, "", 77, 0)));
        DslAdapter adapter = new DslAdapter();
        adapter.addLastItem(new StatusItem(StatusItem.HEART_RATE, new java.util.ArrayList<>()));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The view type of position 0 picks which layout the holder inflates.
        DslViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("77", ((TextView) holder.itemView.findViewById(R.id.tvValue)).getText().toString());
        assertEquals("Heart rate", ((TextView) holder.itemView.findViewById(R.id.tvCard)).getText().toString());
    }
}
