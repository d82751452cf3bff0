/*
 * Adds and deletes SMS quick replies and checks them in the bound watch's SMS_QUICK_REPLY state.
 * Each add types into the content field and presses the bottom button. A blank entry must raise
 * the input_empty toast and send no reset, while two entries end up on the watch in the order
 * added. Deleting row 0 needs the confirmation popup's second button, after which one reply
 * remains on both the watch and a freshly opened screen.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import com.google.gson.JsonArray;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.pop.MessageDialog;
import com.valrevia.smable3.BleKey;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class SMSQuickReplyActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    private static void add(SMSQuickReplyActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        activity.findViewById(R.id.btn_bottom).performClick();
        BoundWatch.idle();
    }

    @Test
    public void repliesAreSavedToTheWatchAndAnEmptyOneIsRefused() {
        StandInWatch watch = BoundWatch.bind();
        SMSQuickReplyActivity activity = Robolectric.buildActivity(SMSQuickReplyActivity.class).setup().get();

        // Two spaces count as empty input, so nothing may be sent to the watch for them.
        add(activity, "  ");
        assertEquals(activity.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(watch.getReceived().contains("SMS_QUICK_REPLY RESET"));

        add(activity, "On my way");
        add(activity, "Call you later");
        JsonArray onWatch = watch.getState(BleKey.SMS_QUICK_REPLY).getAsJsonArray();
        assertEquals(2, onWatch.size());
        assertEquals("Call you later", onWatch.get(1).getAsJsonObject().get("mContent").getAsString());
        assertEquals(2, activity.dslAdapter.getAdapterItems().size());

        BoundWatch.row(activity.dslAdapter, 0).findViewById(R.id.btn_delete).performClick();
        ((MessageDialog) SettingsScreensTest.latestPopup()).getSecondButton().performClick();
        BoundWatch.idle();
        onWatch = watch.getState(BleKey.SMS_QUICK_REPLY).getAsJsonArray();
        assertEquals(1, onWatch.size());
        assertEquals("Call you later", onWatch.get(0).getAsJsonObject().get("mContent").getAsString());
        // A newly built screen must show one row, so the list it loads reflects the delete and not
        // the earlier screen's state.
        assertEquals(1, Robolectric.buildActivity(SMSQuickReplyActivity.class).setup().get().dslAdapter.getAdapterItems().size());
    }
}
