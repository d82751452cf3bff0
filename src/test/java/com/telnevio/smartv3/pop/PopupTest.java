/*
 * Robolectric tests of three popups, each driven the way a user would: the test builds a bare
 * Activity, configures a popup, shows it, idles the main looper and clicks its views. The message
 * dialog must show its title and run the second button's action before closing. The list popup
 * must lay out one row per adapter item and let a row's click listener dismiss it. The time picker
 * popup, in 12-hour mode, must report a 24-hour time to its confirm listener and stay open when
 * that listener returns false.
 */
package com.telnevio.smartv3.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter;
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.WheelView.WheelView;
import com.telnevio.smartv3.view.picker.TimePicker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    @Test
    public void messageDialogShowsItsTextAndTheSecondButtonRunsItsActionAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog dialog = new MessageDialog(activity, R.layout.pop_message);
        dialog.setTitleText("Delete device");
        dialog.setContentText("The device is removed from the list.");
        dialog.setFirstButton(android.R.string.cancel, null);
        // A one-element array lets the lambda record the call, since captured locals must be
        // effectively final.
        boolean[] confirmed = {false};
        dialog.setSecondButton(android.R.string.ok, () -> {
            confirmed[0] = true;
            return true;
        });
        dialog.showAtContent();
        // Runs any work the show posted to the main looper, so the assertions see the dialog as
        // shown.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("Delete device", dialog.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, dialog.getContentView().getVisibility());
        // The click is expected to call the action, which returns true, and then close the dialog;
        // both are checked below.
        dialog.getSecondButton().performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listPopupRendersItsRowsAndARowReactsToAClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListPopup popup = new ListPopup(activity);
        List<String> picked = new ArrayList<>();
        popup.setAdapter(new CommonAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("Daily", "Weekly")) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
                holder.setOnClickListener(android.R.id.text1, v -> {
                    picked.add(item);
                    popup.dismiss();
                });
            }
        });
        popup.showAsDropDown(activity.findViewById(android.R.id.content));
        View root = popup.getContentView();
        // The popup is never drawn here, so its content is measured and laid out by hand at 480 by
        // 800. Without this the RecyclerView would have no row children to count.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = root.findViewById(R.id.pop_list_recycler);
        assertEquals(2, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(android.R.id.text1);
        assertEquals("Weekly", second.getText().toString());
        second.performClick();
        assertEquals(Arrays.asList("Weekly"), picked);
        assertFalse(popup.isShowing());
    }

    @Test
    public void timePickerPopupIn12HourModeReportsThe24HourTimeTurnedToAndStaysOpenWhenRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerPopup popup = new TimePickerPopup(activity, false);
        // 15:30 in 12-hour mode appears on the hour wheel as 3, which the assertion below reads
        // from the selected item.
        popup.setTime(15, 30);
        List<int[]> confirmed = new ArrayList<>();
        popup.setConfirmListener((hour, minute) -> {
            confirmed.add(new int[]{hour, minute});
            return hour < 21;
        });
        popup.showAtContent();

        TimePicker picker = popup.getContentFrame().findViewById(R.id.time_picker);
        WheelView hourWheel = (WheelView) picker.getChildAt(0);
        assertEquals("3", hourWheel.getItems().get(hourWheel.getSelectedItem()));
        // The user turns the hour wheel to 9 (PM stays selected).
        hourWheel.setInitPosition(8);
        // Calls the wheel's selection listener with the new index, as a scroll would, so the
        // picker takes up the change before confirm is tapped.
        hourWheel.onItemSelectedListener.onItemSelected(hourWheel.getSelectedItem());
        popup.getContentFrame().findViewById(R.id.action2).performClick();

        assertEquals(1, confirmed.size());
        // Hour 9 with PM kept is 21 in 24-hour form; the minute stays 30.
        assertEquals(21, confirmed.get(0)[0]);
        assertEquals(30, confirmed.get(0)[1]);
        // The listener returned 21 < 21, which is false, so the popup is expected to stay showing.
        assertTrue(popup.isShowing());
    }
}
