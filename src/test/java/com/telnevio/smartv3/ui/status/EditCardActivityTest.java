package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import com.angcyo.dsladapter.DslViewHolder;
import com.telnevio.smartv3.util.SpStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditCardActivityTest {
    @Test
    public void shownCardsAreSavedInTheirOrder() {
        EditCardActivity activity = Robolectric.buildActivity(EditCardActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        for (int i = 0; i < activity.getDslAdapter().getItemCount(); i++) {
            DslViewHolder holder = activity.getDslAdapter().onCreateViewHolder(parent, activity.getDslAdapter().getItemViewType(i));
            activity.getDslAdapter().onBindViewHolder(holder, i);
        }
        assertEquals("blood_oxygen,blood_pressure,sleep,temperature,weight",
                SpStore.INSTANCE.getUserPrefs().getString(EditCardActivity.CARDS_KEY));
    }
}
