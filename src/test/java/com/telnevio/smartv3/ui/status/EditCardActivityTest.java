/*
 * Checks that moving cards in EditCardActivity with a long-press drag reorders them on the status
 * tab, and that the order is kept for the next EditCardActivity. A quick slide without holding
 * changes nothing. Touches are sent as MotionEvents through the RecyclerView. The main looper is
 * advanced past the long-press timeout either before the move, to start a drag, or after the lift,
 * to start none. The first three status cards stay ahead of the edited ones.
 */
package com.telnevio.smartv3.ui.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EditCardActivityTest {

    /**
     * Reads the title of every adapter position. findViewHolderForAdapterPosition returns null for
     * a position that is not laid out, so every card must be on screen.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvCard)).getText().toString());
        }
        return titles;
    }

    private static float middle(RecyclerView list, int position) {
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        // The card's vertical centre in list coordinates, which is where each touch is aimed.
        return (card.getTop() + card.getBottom()) / 2f;
    }

    private static void touch(RecyclerView list, long down, int action, float y) {
        // x stays at 40 px, and every event of one gesture carries the same down time, so the list
        // treats them as a single gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 40f, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger from the middle of the card at [from] to the middle of the card at [to], held first if [hold]. */
    private static void drag(RecyclerView list, int from, int to, boolean hold) {
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, middle(list, from));
        // Waiting past the long-press timeout, plus 100 ms, before any move is what starts the
        // drag.
        if (hold) ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // Moves over each card in turn; from 0 to 2 it passes over card 1 and then card 2.
        for (int i = from + 1; i <= to; i++) touch(list, down, MotionEvent.ACTION_MOVE, middle(list, i));
        touch(list, down, MotionEvent.ACTION_UP, middle(list, to));
        // Without holding, the same wait comes after the lift, so a long press still pending would
        // fire here; the order must not change.
        if (!hold) ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aCardDraggedInEditCardsMovesOnTheStatusTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoiseFitStatusFragment status = (NoiseFitStatusFragment) main.getStatusFragment();
        // The first three status cards are copied before editing, as they should lead the tab
        // again afterwards.
        List<String> fixed = titles(status.recyclerView).subList(0, 3);
        status.requireView().findViewById(R.id.btEditCards).performClick();
        // The editor is started for a result, so its intent is taken from that queue and used to
        // build it.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        EditCardActivity edit = Robolectric.buildActivity(EditCardActivity.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = edit.findViewById(R.id.recyclerView);
        List<String> before = titles(list);
        assertEquals("Blood oxygen", before.get(0));

        // A quick slide without the long press moves nothing.
        drag(list, 0, 2, false);
        assertEquals(before, titles(list));

        // Held, then dragged down over two cards: blood oxygen goes third.
        drag(list, 0, 2, true);
        List<String> after = new ArrayList<>(before);
        // Moves the first title to index 2; for example, A, B, C, D becomes B, C, A, D.
        after.add(2, after.remove(0));
        assertEquals(after, titles(list));

        edit.finish();
        // A cancel with no data is returned, and the tab still shows the new order, so no result
        // payload is needed to carry it.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // One of each card: steps, calories and heart rate, then the new order.
        List<String> tab = new ArrayList<>(fixed);
        // The expected tab is the three fixed cards followed by the edited order, since the fixed
        // cards were never in the edit list.
        tab.addAll(after);
        assertEquals(tab, titles(status.recyclerView));
        // Opened again, the list keeps the new order.
        assertEquals(after, titles(Robolectric.buildActivity(EditCardActivity.class).setup().get().findViewById(R.id.recyclerView)));
    }
}
