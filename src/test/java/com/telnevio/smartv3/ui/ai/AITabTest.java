/*
 * Robolectric tests of the AI tab and its search screen. The first test adds AIFragment to a
 * FragmentActivity and reads the functions its DslAdapter lists. It then binds the group head by
 * hand and taps the head's second tab, which must swap the listed group from LIFE to WORK. The
 * other tests drive SearchFuncActivity. Typing keeps the suggestion mode, while submitting
 * switches to results and saves the search, so a new screen still lists it. Tapping a suggestion
 * sends a request to a local VendorServer, and the answer must come back as a MessageDialog titled
 * with the function.
 */
package com.telnevio.smartv3.ui.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.angcyo.dsladapter.DslAdapter;
import com.angcyo.dsladapter.DslAdapterItem;
import com.angcyo.dsladapter.DslViewHolder;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.biz.AIManager;
import com.telnevio.smartv3.model.AIFunction;
import com.telnevio.smartv3.model.AIFunctionCat;
import com.telnevio.smartv3.ui.ai.fragment.AIFragment;
import com.telnevio.smartv3.ui.ai.fragment.BaseFragment;
import com.telnevio.smartv3.pop.MessageDialog;
import com.telnevio.smartv3.ui.ai.item.SearchAIFillingItem;
import com.telnevio.smartv3.ui.ai.item.SearchAIFunctionItem;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.VendorServer;

/** The AI tab lists its functions by group, and the search screen finds one. */
@RunWith(RobolectricTestRunner.class)
public class AITabTest {

    /**
     * Collects the functions of the group now shown: every item that is not a group head and
     * carries BaseFragment.ITEM_GROUPS_TAG, in adapter order, with its data cast to AIFunction.
     */
    private static List<AIFunction> groupFunctions(DslAdapter adapter) {
        List<AIFunction> found = new ArrayList<>();
        for (DslAdapterItem item : adapter.getAdapterItems()) {
            if (!item.getItemIsGroupHead() && item.getItemGroups().contains(BaseFragment.ITEM_GROUPS_TAG)) {
                found.add((AIFunction) item.getItemData());
            }
        }
        return found;
    }

    @Test
    public void tabListsFunctionsAndTabsSwapTheGroup() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AIFragment fragment = new AIFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        DslAdapter adapter = (DslAdapter) ((RecyclerView) fragment.requireView().findViewById(R.id.ai_recycler)).getAdapter();
        List<AIFunction> life = groupFunctions(adapter);
        assertEquals(3, life.size());
        for (AIFunction f : life) assertEquals(AIFunctionCat.LIFE, f.getCat());

        // Finds the group head by index. If there are several the last one wins, and -1 remains if
        // there is none.
        int head = -1;
        for (int i = 0; i < adapter.getAdapterItems().size(); i++) {
            if (adapter.getAdapterItems().get(i).getItemIsGroupHead()) head = i;
        }
        // Creates and binds the head's view directly through the adapter, so its TabLayout exists
        // without laying out the RecyclerView.
        DslViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(head));
        adapter.onBindViewHolder(holder, head);
        TabLayout tabs = holder.itemView.findViewById(R.id.table);
        tabs.getTabAt(1).select();
        // Idles so any update posted by the tab selection runs before the items are read again.
        shadowOf(Looper.getMainLooper()).idle();
        List<AIFunction> work = groupFunctions(adapter);
        assertEquals(3, work.size());
        for (AIFunction f : work) assertEquals(AIFunctionCat.WORK, f.getCat());
    }

    @Test
    public void searchFindsAFunctionAndKeepsTheSearch() {
        SearchFuncActivity activity = Robolectric.buildActivity(SearchFuncActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ai_search_input)).setText("joke");
        // Typing alone leaves the screen in its filling mode; only the go button moves it to
        // results.
        assertEquals(SearchFuncActivity.TYPE_FILLING, activity.getMAdapterType());
        activity.findViewById(R.id.ai_search_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchFuncActivity.TYPE_RESULT, activity.getMAdapterType());
        // The submitted text becomes the first saved record.
        assertEquals("joke", activity.getMRecords().get(0));
        List<String> results = new ArrayList<>();
        for (DslAdapterItem item : activity.dslAdapter.getAdapterItems()) {
            if (item instanceof SearchAIFunctionItem) results.add(((AIFunction) item.getItemData()).getTitle());
        }
        assertEquals(List.of("Tell a joke"), results);
        // A new screen shows the kept search.
        SearchFuncActivity again = Robolectric.buildActivity(SearchFuncActivity.class).setup().get();
        assertTrue(again.getMRecords().contains("joke"));
    }

    @Test
    public void oneTapOnASuggestionRunsTheFunction() throws Exception {
        // Port 0 lets the server take any free port. The developer preferences then point
        // AIManager's base URL at it, so the request goes to this local server.
        VendorServer server = new VendorServer().start(0);
        SPUtils.getInstance("developer").put(AIManager.KEY_OPENAI_BASE_URL, "http://127.0.0.1:" + server.getPort());
        try {
            SearchFuncActivity activity = Robolectric.buildActivity(SearchFuncActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.ai_search_input)).setText("joke");
            DslAdapter adapter = activity.dslAdapter;
            int row = 0;
            while (!(adapter.getAdapterItems().get(row) instanceof SearchAIFillingItem)) row++;
            DslViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(row));
            adapter.onBindViewHolder(holder, row);
            holder.itemView.performClick();
            // Polls for up to 500 rounds of 10 ms, about 5 s in all. Each round idles the main
            // looper so the server's reply can become a popup, and the loop stops as soon as one
            // appears.
            for (int i = 0; i < 500 && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            MessageDialog answer = (MessageDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertNotNull(answer);
            assertEquals("Tell a joke", answer.getTitleText());
        } finally {
            // Clears AIManager's shared callback and stops the server even when an assertion
            // fails, so neither carries into later tests.
            AIManager.INSTANCE.setCallback(null);
            server.stop();
        }
    }
}
