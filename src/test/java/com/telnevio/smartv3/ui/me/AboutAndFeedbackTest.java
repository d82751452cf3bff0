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
import com.telnevio.smartv3.app.ProjectManager;
import com.telnevio.smartv3.model.AppUser;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class AboutAndFeedbackTest {
    private VendorServer server;

    @Before
    public void signIn() throws Exception {
        server = new VendorServer().start(0);
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
        Map<String, Object> user = server.addAccount("joe@example.com", "secret", "Joe");
        SPUtils.getInstance("user").put(AppUser.class.getName(), new Gson().toJson(new Gson().fromJson(new Gson().toJson(user), AppUser.class)));
    }

    @After
    public void stopServer() {
        server.stop();
        SPUtils.getInstance("user").remove(AppUser.class.getName());
    }

    @Test
    public void aboutsPrivacyRowShowsThePolicyPageOfTheServer() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_privacy).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Uri loaded = Uri.parse(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(server.getPort(), loaded.getPort());
        assertEquals("/web/help/webs/privacy.html", loaded.getPath());
        assertEquals("false", loaded.getQueryParameter("isDarkMode"));
    }

    @Test
    public void feedbackIsSentToTheServerAndAnEmptyOneIsRefused() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProjectManager.INSTANCE.openFeedback(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        TextView error = feedback.findViewById(R.id.feedback_error);

        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals(feedback.getString(R.string.feedback_error_empty), error.getText().toString());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("The step count looks low");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("joe@example.com");
        feedback.findViewById(R.id.feedback_send).performClick();
        waitFor(feedback::isFinishing);
        assertEquals(1, server.getFeedback().size());
        assertEquals("The step count looks low", server.getFeedback().get(0).get("content"));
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
