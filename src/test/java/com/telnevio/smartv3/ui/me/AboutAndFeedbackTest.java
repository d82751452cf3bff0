/*
 * Checks that the Me tab's help, FAQ, about and feedback screens reach the VendorServer. Before
 * each test a signed-in user is stored so the Me tab behaves as for a logged-in account. tapMeRow
 * opens the Me tab through MainScreen, taps a row by its label and returns the intent it started.
 * pageOnServer then builds the web screen from that intent and checks that the loaded URL points
 * at this server. It also fetches the URL to confirm the server answers. The feedback test shows
 * an empty message refused locally and a filled one stored by the server.
 */
package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.main.MainScreen;
import com.telnevio.smartv3.model.AppUser;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class AboutAndFeedbackTest {
    private VendorServer server;

    @Before
    public void signIn() throws Exception {
        // Port 0 gives a free port per test, so concurrent or leftover servers cannot collide.
        server = new VendorServer().start(0);
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        Map<String, Object> user = server.addAccount("joe@example.com", "secret", "Joe");
        // The account map goes to JSON, then to AppUser and back to JSON, so only the fields
        // AppUser declares are stored under its class name.
        SPUtils.getInstance("user").put(AppUser.class.getName(), new Gson().toJson(new Gson().fromJson(new Gson().toJson(user), AppUser.class)));
    }

    @After
    public void stopServer() {
        server.stop();
        // Removing the stored user keeps later tests in the same process from starting signed in.
        SPUtils.getInstance("user").remove(AppUser.class.getName());
    }

    /** The Me tab's row [row] is tapped; the screen it opens is returned. */
    private static Intent tapMeRow(int row) {
        MainScreen main = new MainScreen().tab(R.id.item_bottom_me);
        // The row is found by its shown label, so the string resource and the row text must match.
        main.tap(main.activity.getString(row));
        return shadowOf(main.activity).getNextStartedActivity();
    }

    /** The address the web page of [intent] loads: asserted to be on the server stand-in, which serves it. */
    private Uri pageOnServer(Intent intent) throws Exception {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The shadow WebView records the URL the activity asked to load; nothing is rendered.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        Uri loaded = Uri.parse(url);
        // Comparing ports ties the page to this test's server rather than to any fixed host.
        assertEquals(server.getPort(), loaded.getPort());
        try (okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            // A real HTTP request checks that the server actually serves the path, not just that
            // the app built a matching URL.
            assertEquals(200, served.code());
        }
        return loaded;
    }

    @Test
    public void theHelpCenterAndTheFaqAreThePagesOfTheServer() throws Exception {
        // Each call opens a fresh MainScreen, so the two rows are tapped independently.
        assertEquals("/web/help/webs/index.html", pageOnServer(tapMeRow(R.string.me_help_center)).getPath());
        assertEquals("/web/help/webs/FAQ.html", pageOnServer(tapMeRow(R.string.me_faq)).getPath());
    }

    @Test
    public void aboutsPrivacyRowShowsThePolicyPageOfTheServer() throws Exception {
        Intent toAbout = tapMeRow(R.string.me_about);
        assertEquals(AboutActivity.class.getName(), toAbout.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(AboutActivity.class, toAbout).setup().get();
        // The version label is read from the about screen as shown text, including its "Version "
        // prefix.
        assertEquals("Version 1.0.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_privacy).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();

        Uri loaded = pageOnServer(intent);
        assertEquals("/web/help/webs/privacy.html", loaded.getPath());
        // With the default configuration the app asks for the light page, so isDarkMode reads
        // "false".
        assertEquals("false", loaded.getQueryParameter("isDarkMode"));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void inTaiwanThePrivacyPolicyIsAskedForInTraditionalChinese() throws Exception {
        Activity about = Robolectric.buildActivity(AboutActivity.class, tapMeRow(R.string.me_about)).setup().get();
        about.findViewById(R.id.about_privacy).performClick();
        // The zh-rTW qualifier sets the locale, and the request carries it as the lang parameter
        // "zh_TW".
        assertEquals("zh_TW", pageOnServer(shadowOf(about).getNextStartedActivity()).getQueryParameter("lang"));
    }

    @Test
    public void feedbackIsSentToTheServerAndAnEmptyOneIsRefused() throws Exception {
        Intent intent = tapMeRow(R.string.me_feedback);
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        TextView error = feedback.findViewById(R.id.feedback_error);

        // Sending with both fields blank must show the empty-feedback message and start no
        // request.
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals(feedback.getString(R.string.feedback_error_empty), error.getText().toString());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("The step count looks low");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("joe@example.com");
        feedback.findViewById(R.id.feedback_send).performClick();
        // The activity finishes only after the server answers, so waiting on isFinishing orders
        // the server-side asserts after the upload.
        waitFor(feedback::isFinishing);
        assertEquals(1, server.getFeedback().size());
        assertEquals("The step count looks low", server.getFeedback().get(0).get("content"));
        // The contact field is stored by the server under "userName".
        assertEquals("joe@example.com", server.getFeedback().get(0).get("userName"));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }
}
