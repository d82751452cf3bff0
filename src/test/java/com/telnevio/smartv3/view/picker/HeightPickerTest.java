/*
 * Tests HeightPicker in both units. In unit 0 the main wheel lists centimetres from 91 to 218; in
 * unit 1 the two wheels are combined into a height that is reported in centimetres. Selections are
 * fed in through each wheel's onItemSelectedListener, and the listener stores every reported
 * height in order.
 */
package com.telnevio.smartv3.view.picker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.WheelView.WheelView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeightPickerTest {

    @Test
    public void picksCentimetresFrom91To218AndFeetAndInches() {
        HeightPicker picker = new HeightPicker(Robolectric.buildActivity(Activity.class).setup().get());
        List<Float> picked = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        picker.setMListener(height -> {
            picked.add(height);
            return kotlin.Unit.INSTANCE;
        });
        WheelView main = picker.findViewById(R.id.wv1);
        WheelView sub = picker.findViewById(R.id.wv2);

        picker.setUnit(0);
        assertEquals("91", main.getItems().get(0));
        assertEquals("218", main.getItems().get(main.getItems().size() - 1));
        // A height below the range is shown at its first row.
        picker.setHeight(50f);
        assertEquals(0, main.getSelectedItem());
        // Row 79 of a list that starts at 91 is 91 + 79 = 170 cm.
        main.onItemSelectedListener.onItemSelected(79);
        assertEquals(170f, picked.get(0), 0f);

        picker.setUnit(1);
        picker.setHeight(177.8f);
        main.onItemSelectedListener.onItemSelected(2);
        sub.onItemSelectedListener.onItemSelected(10);
        // 177.8 cm is 70 inches (5 ft 10 in) at 2.54 cm each, and the 0.1 tolerance absorbs the
        // float conversion.
        assertEquals(177.8f, picked.get(2), 0.1f);
    }
}
