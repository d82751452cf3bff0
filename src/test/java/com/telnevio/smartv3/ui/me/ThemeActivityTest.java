/*
 * Checks that the me tab's theme row opens ThemeActivity, that clicking its rows switches
 * ThemeManager's theme, and that a newly built ThemeActivity marks the selected row. bind creates
 * and binds a holder for one position straight from the adapter, so rows can be clicked and read
 * without laying out a list.
 */
package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import com.angcyo.dsladapter.DslAdapter;
import com.angcyo.dsladapter.DslViewHolder;
import com.telnevio.smartv3.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    /**
     * Each call makes a new holder, so a view from an earlier call does not reflect later clicks;
     * the test binds again after each change.
     */
    private static View bind(ThemeActivity activity, int position) {
        DslAdapter adapter = activity.dslAdapter;
        // A bare FrameLayout is enough as the parent for inflating the row layout.
        DslViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void themeSwitchedAndKept() {
        assertEquals(ThemeActivity.class.getName(), MeTabTest.open(R.id.me_row_theme));
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertEquals(3, activity.dslAdapter.getItemCount());
        bind(activity, 0).performClick(); // dark
        assertTrue(ThemeManager.getInstance().isDarkMode());

        // The second activity only shows the choice if it reads it back from ThemeManager, which
        // proves the choice outlasts the first screen.
        ThemeActivity again = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertEquals(View.VISIBLE, bind(again, 0).findViewById(R.id.isSelectIv).getVisibility());
        assertEquals(View.GONE, bind(again, 1).findViewById(R.id.isSelectIv).getVisibility());
        bind(again, 2).performClick(); // brown-black
        // The row at position 2 sets theme 3 and turns dark mode off, so dark mode belongs to the
        // position-0 theme alone.
        assertEquals(3, ThemeManager.getInstance().getSelectedTheme());
        assertEquals(View.GONE, bind(again, 0).findViewById(R.id.isSelectIv).getVisibility());
        assertFalse(ThemeManager.getInstance().isDarkMode());
    }
}
