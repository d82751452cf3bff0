/*
 * Runs UserInfoActivity against a VendorServer that holds one account. It checks that the stored
 * nickname is shown, and that a nickname entered in the popup is both shown and saved on the
 * server. setUp stores the server's own account map as the app user's JSON, so the user on screen
 * and the user changed on the server are the same record.
 */
package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.model.AppUser;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = new VendorServer().start(0);
        // This returned map becomes the stored user JSON a few lines below.
        Map<String, Object> account = server.addAccount("amy@example.com", "secret1", "Amy");
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        SPUtils.getInstance("user").put(AppUser.class.getName(), new Gson().toJson(account));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheUserAndANicknameChangeReachesTheServer() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.me_tv_nickname);
        assertEquals("Amy", nickname.getText().toString());

        activity.findViewById(R.id.me_ll_nickname).performClick();
        // A blank nickname is submitted first. Only the later value is expected on screen and on
        // the server, so the blank submit must change neither.
        activity.getMNicknamePopup().getEditText().setText("");
        activity.getMNicknamePopup().submit();
        activity.getMNicknamePopup().getEditText().setText("Bea");
        activity.getMNicknamePopup().submit();
        // Waits up to 500 rounds of 10 ms, about five seconds, for the server reply to update the
        // text, and drains the main looper each round.
        for (int i = 0; i < 500 && !"Bea".contentEquals(nickname.getText()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Bea", nickname.getText().toString());
        // Reading the value from the server shows the change was sent there, not only displayed.
        assertEquals("Bea", server.getUser("amy@example.com").get("nickname"));
    }
}
