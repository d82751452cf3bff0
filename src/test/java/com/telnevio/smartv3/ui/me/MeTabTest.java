/*
 * Checks where rows of NoiseFitMeFragment navigate, without MainActivity. open hosts the fragment
 * alone in a plain FragmentActivity and binds each adapter item into its own holder. It clicks the
 * view with the given id wherever it appears and returns the class name of the activity that click
 * started. Each call builds a new activity, so one row's started intent cannot be read by another
 * call.
 */
package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.angcyo.dsladapter.DslAdapter;
import com.angcyo.dsladapter.DslViewHolder;
import com.telnevio.smartv3.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /** Binds every item of the Me tab, clicks the row [rowId] and answers the screen it started. */
    static String open(int rowId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoiseFitMeFragment fragment = new NoiseFitMeFragment();
        // commitNow attaches the fragment at once, so requireView is valid right after the idle
        // below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        DslAdapter adapter = (DslAdapter) ((RecyclerView) fragment.requireView().findViewById(R.id.me_recycler)).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DslViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // Items without that id are skipped; if no item has it, nothing starts and reading the
            // intent fails.
            if (holder.itemView.findViewById(rowId) != null) holder.itemView.findViewById(rowId).performClick();
        }
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        assertEquals(UserInfoActivity.class.getName(), open(R.id.userInfoLl));
        assertEquals(SettingsActivity.class.getName(), open(R.id.me_row_settings));
    }
}
