package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.contactpicker.ContactPicker;
import com.telnevio.smartv3.ui.contactpicker.ContactPickerActivity;
import com.telnevio.smartv3.ui.contactpicker.ContactResult;
import com.valrevia.smable3.BleKey;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    private static ContactResult contact(String name, String number) {
        List<ContactResult.PhoneNumber> numbers = new ArrayList<>();
        numbers.add(new ContactResult.PhoneNumber(number));
        return new ContactResult(name, numbers, name.substring(0, 1));
    }

    /** Picks [contacts] in the picker the screen opens, as the user would. */
    private static void pick(ContactListActivity activity, ContactResult... contacts) {
        activity.findViewById(R.id.abh_title_right).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ContactPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        Intent data = new Intent().putExtra(ContactPicker.EXTRA_RESULT, new Gson().toJson(Arrays.asList(contacts)));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
        BoundWatch.idle();
    }

    private static int rows(Activity activity) {
        return ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount();
    }

    private static String field(byte[] file, int from, int length) {
        return new String(file, from, length, StandardCharsets.UTF_8).replace("\u0000", "");
    }

    @Test
    public void pickedContactsAreStreamedToTheWatchAndShownAgainOnReopening() {
        StandInWatch watch = BoundWatch.bind();
        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class).setup().get();

        pick(activity, contact("Ann\uD83D\uDE00", "+1 (555) 010-0001"), contact("Bob", "555 0002"));

        byte[] file = watch.getFile(BleKey.CONTACT);
        assertEquals(80, file.length);
        assertEquals("Ann", field(file, 0, 24));
        assertEquals("+15550100001", field(file, 24, 16));
        assertEquals("Bob", field(file, 40, 24));
        assertEquals("5550002", field(file, 64, 16));
        assertEquals(2, rows(activity));
        assertEquals(2, rows(Robolectric.buildActivity(ContactListActivity.class).setup().get()));
    }

    @Test
    public void aRefusedStreamKeepsTheListTheWatchHas() {
        StandInWatch watch = BoundWatch.bind();
        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        pick(activity, contact("Ann", "1"), contact("Bob", "2"));

        watch.refuseStream(BleKey.CONTACT, 3);
        pick(activity, contact("Cid", "3"));

        assertTrue(watch.getReceived().contains("CONTACT UPDATE"));
        assertEquals(80, watch.getFile(BleKey.CONTACT).length);
        assertEquals(2, rows(activity));
        assertEquals(2, rows(Robolectric.buildActivity(ContactListActivity.class).setup().get()));
    }
}
