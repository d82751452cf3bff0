package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.contactpicker.ContactPicker;
import com.telnevio.smartv3.ui.contactpicker.ContactResult;
import com.valrevia.smable3.BleKey;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class ContactListV2ActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    private static ContactResult contact(String name, String... numbers) {
        ArrayList<ContactResult.PhoneNumber> list = new ArrayList<>();
        for (String n : numbers) list.add(new ContactResult.PhoneNumber(n));
        return new ContactResult(name, list, name.substring(0, 1));
    }

    private static String name(byte[] file, int record) {
        return new String(file, record * 40, 24, StandardCharsets.UTF_8).replace("\u0000", "");
    }

    @Test
    public void pickedContactsAreSentGroupedDeletedAndReadBackOnReopening() {
        StandInWatch watch = BoundWatch.bind();
        ContactListV2Activity activity = Robolectric.buildActivity(ContactListV2Activity.class).setup().get();

        activity.findViewById(R.id.abh_title_right).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A contact without a number is left out.
        String picked = new Gson().toJson(Arrays.asList(contact("Bob", "555 0002"), contact("Nil"), contact("Ann", "1")));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(ContactPicker.EXTRA_RESULT, picked));
        BoundWatch.idle();
        assertEquals(80, watch.getFile(BleKey.CONTACT).length);
        assertEquals("Ann", name(watch.getFile(BleKey.CONTACT), 0));
        // Header A, Ann, header B, Bob.
        assertEquals(4, activity.dslAdapter.getAdapterItems().size());

        BoundWatch.row(activity.dslAdapter, 3).findViewById(R.id.bt_delete_sport_record).performClick();
        BoundWatch.idle();
        assertEquals(40, watch.getFile(BleKey.CONTACT).length);
        assertEquals("Ann", name(watch.getFile(BleKey.CONTACT), 0));
        assertEquals(2, activity.dslAdapter.getAdapterItems().size());

        ContactListV2Activity reopened = Robolectric.buildActivity(ContactListV2Activity.class).setup().get();
        assertEquals(2, reopened.dslAdapter.getAdapterItems().size());
    }
}
