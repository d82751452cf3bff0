package stubs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.dsladapter.DslAdapter;
import com.angcyo.dsladapter.DslAdapterExKt;
import com.angcyo.dsladapter.data.UpdateListAtNewItem;
import com.telnevio.smartv3.ui.device.ResetAdapterStatus;
import com.telnevio.smartv3.ui.device.dialpay.fragment.AdapterLoadingRenderer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Items set up by UpdateListAtNewItem are shown and clicked; the loading status hides them until reset. */
@RunWith(RobolectricTestRunner.class)
public class DslAdapterStatusTest {
    @Test
    public void loadingHidesItemsUntilReset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        DslAdapter adapter = new DslAdapter();
        rv.setAdapter(adapter);
        List<Object> clicked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DslAdapterExKt.dslItem(adapter, -1, new UpdateListAtNewItem((item, data, index) -> {
                item.setItemData(data + "#" + index);
                item.setItemClick(v -> {
                    clicked.add(item.getItemData());
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }, "row", i));
        }
        assertEquals(3, rv.getChildCount());
        rv.getChildAt(1).performClick();
        assertEquals(List.of("row#1"), clicked);

        AdapterLoadingRenderer.INSTANCE.invoke(adapter);
        assertEquals(1, rv.getChildCount());
        assertEquals(3, adapter.getDataItems().size());

        ResetAdapterStatus.INSTANCE.invoke(adapter);
        assertEquals(3, rv.getChildCount());
    }
}
