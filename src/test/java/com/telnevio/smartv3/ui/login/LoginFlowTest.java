/*
 * Drives the sign-in screens end to end against a VendorServer on a free port. The helper open
 * checks which activity was started next and builds it from that same intent, so each screen
 * receives the extras its opener put in. Sign-up and sign-in answers arrive on another thread. For
 * that reason next and waitFor poll the main looper instead of reading the started activity at
 * once. The first test walks a new user from the start screen to the five-tab main screen. The
 * second shows a wrong password reported inline before the right one succeeds.
 */
package com.telnevio.smartv3.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.main.MainActivity;
import com.telnevio.smartv3.ui.me.NoiseFitMeFragment;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private VendorServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; getBaseUrl then reports the one actually bound.
        server = new VendorServer().start(0);
        // The user store outlives a test: start signed out whatever ran before.
        SPUtils.getInstance("user").remove(com.telnevio.smartv3.model.AppUser.class.getName());
        // Stored under the "user" preferences so the app's requests go to this test's server
        // rather than a configured one.
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newUserSignsUpAgreesFillsInAndReachesTheMainScreen() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start_go).performClick();
        Activity privacy = open(start, PrivacyActivity.class);
        privacy.findViewById(R.id.privacy_agree).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("privacy_agree"));

        Activity login = open(privacy, LoginActivity.class);
        type(login, R.id.login_account, "bea@example.com");
        type(login, R.id.login_password, "secret2");
        type(login, R.id.login_code, "1234");
        login.findViewById(R.id.login_sign_up).performClick();
        Activity email = open(login, EmailBindActivity.class);
        // Skipping the email binding must still lead on to the personal information screen, which
        // the next open asserts.
        email.findViewById(R.id.email_bind_skip).performClick();

        Activity personal = open(email, PersonalInformationActivity.class);
        type(personal, R.id.personal_height, "168");
        type(personal, R.id.personal_weight, "55");
        personal.findViewById(R.id.personal_save).performClick();
        // The save reaches the main activity through LoginFlow, and the stored user must already
        // carry the entered height of 168.
        Intent toMain = next(personal);
        assertEquals(LoginFlow.MAIN_ACTIVITY, toMain.getComponent().getClassName());
        assertEquals(168f, LoginFlow.INSTANCE.getAppUser().getHeight(), 0f);

        // The main screen shows its five tabs (status, sport, AI, device, me), the first one at start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals(5, main.getBottomNav().getMenu().size());
        assertEquals(5, main.getFragments().size());
        assertTrue(main.getFragments().get(0).isVisible());
        // Selecting by menu id runs a fragment transaction; idling the main looper lets it
        // complete before visibility is checked.
        main.getBottomNav().setSelectedItemId(R.id.item_bottom_me);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragments().get(4).isVisible());
        assertTrue(main.getFragments().get(4) instanceof NoiseFitMeFragment);
    }

    @Test
    public void returningUserSignsInAfterAWrongPassword() throws Exception {
        // Only this test registers an account, so the other test signs up a brand-new one against
        // the same kind of empty server.
        server.addAccount("amy@example.com", "secret1", "Amy");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView error = login.findViewById(R.id.login_error);
        type(login, R.id.login_account, "amy@example.com");
        type(login, R.id.login_password, "wrong");
        login.findViewById(R.id.login_sign_in).performClick();
        // The wrong-password reply is asynchronous, so the error text is empty until the looper
        // delivers it.
        waitFor(() -> error.getText().length() > 0);
        assertEquals("Wrong password", error.getText().toString());

        type(login, R.id.login_password, "secret1");
        login.findViewById(R.id.login_sign_in).performClick();
        assertEquals(LoginFlow.MAIN_ACTIVITY, next(login).getComponent().getClassName());
        assertEquals("Amy", LoginFlow.INSTANCE.getAppUser().getNickname());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fails with the expected and actual class names when the flow goes to another screen, before
     * any activity is built.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        Intent intent = next(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity from) throws Exception {
        // A one-element array lets the lambda store the intent it found, since captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checking once before the loop lets a condition that already holds return without
        // sleeping. Otherwise the loop allows up to 500 passes of 10 ms, about 5 s, and then
        // asserts.
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }
}
