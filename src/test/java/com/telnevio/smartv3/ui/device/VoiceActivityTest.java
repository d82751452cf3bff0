/*
 * Seeds the assistant's stored message list as JSON, opens VoiceActivity and reads each bubble's
 * text from laid-out rows. It then appends a message, posts "SEND_VOICE" and idles to show that
 * the list is reread from storage.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.biz.voice.VoiceMessage;
import com.telnevio.smartv3.util.EventBusUtilsKt;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The voice assistant's messages: questions, answers and recordings as bubbles, refreshed as the assistant posts. */
@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {

    /**
     * Stores the list as JSON in SPUtils' "user" store under the VoiceMessage class name plus
     * "_list", the place the activity's list is loaded from in this test.
     */
    private static void keep(List<VoiceMessage> list) {
        SPUtils.getInstance("user").put(VoiceMessage.class.getName() + "_list", new Gson().toJson(list));
    }

    /**
     * RecyclerView makes view holders only during layout, so the view is measured and laid out at
     * 480×1600 before the holder is looked up. A position outside that area would have no holder
     * and fail with a NullPointerException.
     */
    private static String text(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theMessagesAreShownAsBubblesAndANewOneAppearsWhenPosted() {
        List<VoiceMessage> list = new ArrayList<>();
        // The third value decides the bubble: 1 shows in tv_send_content, while 2 and 3 show in
        // tv_receive_content, as the asserts below check.
        list.add(new VoiceMessage(1, null, 1, "What time is it?", null, 0, null));
        list.add(new VoiceMessage(2, null, 2, "It is noon.", null, 0, null));
        list.add(new VoiceMessage(3, null, 3, "A recording", null, 0, "/nowhere/rec.wav"));
        keep(list);
        VoiceActivity activity = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);

        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("What time is it?", text(rv, 0, R.id.tv_send_content));
        assertEquals("It is noon.", text(rv, 1, R.id.tv_receive_content));
        // Received bubbles carry the activity's mTitle as the sender name.
        assertEquals(activity.getMTitle(), text(rv, 1, R.id.tv_receive_nick));
        assertEquals("A recording", text(rv, 2, R.id.tv_receive_content));

        // An answer still arriving shows as waiting until its text comes.
        list.add(new VoiceMessage(4, null, 2, "", null, 1, null));
        // The list must be stored again, because the activity reads storage, not this in-memory
        // list.
        keep(list);
        // The posted event makes the activity reload, and the idle lets the posted work run before
        // counting.
        EventBusUtilsKt.postEvent("SEND_VOICE", true);
        BoundWatch.idle();
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.waiting), text(rv, 3, R.id.tv_receive_content));
    }
}
