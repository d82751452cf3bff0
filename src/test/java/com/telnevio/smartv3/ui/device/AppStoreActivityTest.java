package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.model.AppStoreItemList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class AppStoreActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    @Test
    public void theWatchsAppsAreListedAsGamesThenTools() {
        StandInWatch watch = BoundWatch.bind();
        AppStoreActivity activity = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        BoundWatch.idle();

        assertTrue(watch.getReceived().contains("APP_OP READ"));
        List<AppStoreItemList> sections = activity.mAllAppStoreFragment.sections();
        assertEquals(2, sections.size());
        assertEquals(activity.getString(R.string.app_store_game), sections.get(0).getTitle());
        assertEquals("2048", sections.get(0).getList().get(0).getAppInfo().getMName());
        assertEquals(R.mipmap.game02, sections.get(0).getList().get(0).getIcon());
        assertEquals(2, sections.get(1).getList().size());
        assertEquals(sections, activity.mMyAppStoreFragment.sections());
    }
}
