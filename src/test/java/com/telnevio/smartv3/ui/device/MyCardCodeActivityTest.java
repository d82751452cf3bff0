package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import com.google.gson.JsonArray;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.model.QrcodeTypeInfo;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.entity.BleDeviceInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class MyCardCodeActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    private static void scanned(MyCardCodeActivity activity, String name, String content) {
        Intent data = new Intent().putExtra("qrcode", new QrcodeTypeInfo(0, name, content));
        activity.onActivityResult(MyCardCodeActivity.REQUEST_QRCODE, Activity.RESULT_OK, data);
        BoundWatch.idle();
    }

    @Test
    public void scannedCodesAreAddedToTheWatchAndRemovedAndAnEmptyOneIsRefused() {
        StandInWatch watch = BoundWatch.bind();
        BleDeviceInfo info = BleCache.INSTANCE.getMDeviceInfo();
        info.setMSupportMyCardCodeSize(2);
        BleCache.INSTANCE.setMDeviceInfo(info);
        MyCardCodeActivity activity = Robolectric.buildActivity(MyCardCodeActivity.class).setup().get();

        scanned(activity, "Library", "");
        assertEquals(activity.getString(R.string.qrcode_invalid), ShadowToast.getTextOfLatestToast());
        scanned(activity, "Library", "LIB-0042");
        scanned(activity, "Gym", "GYM-7");
        JsonArray onWatch = watch.getState(BleKey.MY_CARD_CODE).getAsJsonArray();
        assertEquals(2, onWatch.size());
        assertEquals("GYM-7", onWatch.get(1).getAsJsonObject().get("content").getAsString());
        scanned(activity, "Pool", "POOL-1");
        assertEquals(activity.getString(R.string.list_full), ShadowToast.getTextOfLatestToast());

        BoundWatch.row(activity.dslAdapter, 0).findViewById(R.id.btn_delete).performClick();
        BoundWatch.idle();
        onWatch = watch.getState(BleKey.MY_CARD_CODE).getAsJsonArray();
        assertEquals(1, onWatch.size());
        assertEquals("Gym", onWatch.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, activity.dslAdapter.getAdapterItems().size());
    }
}
