/*
 * Signs in through NetWorkUtils.post and LoginResponseHandler against a VendorServer holding one
 * account. The right password yields the AppUser, and a wrong one yields the server's error code
 * as text. Before each test the server is started and registered under API_BASE_URL in the "user"
 * store, and it is stopped after.
 */
package com.telnevio.smartv3.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import RequestMode.ResponseCallback;
import android.app.Activity;
import com.blankj.utilcode.util.SPUtils;
import com.telnevio.androidnetworklib.model.Response;
import com.telnevio.smartv3.model.AppUser;
import com.telnevio.smartv3.ui.login.LoginResponseHandler;
import java.util.HashMap;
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
public class SignInTest {
    private VendorServer server;
    private Object answer;

    @Before
    public void startServer() throws Exception {
        server = new VendorServer().start(0);
        server.addAccount("amy@example.com", "secret1", "Amy");
        SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the AppUser from a successful response or the error string, whichever callback runs.
     * It polls every 10 ms up to 500 times, idling the main looper so callbacks posted there are
     * delivered, and returns null if neither arrives.
     */
    private Object signIn(String password) throws InterruptedException {
        // Reset because the field is shared between the two calls in one test.
        answer = null;
        // LoginResponseHandler takes an Activity, so a minimal one is built and set up.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResponseCallback<Response<AppUser>> callback = new ResponseCallback<Response<AppUser>>() {
            @Override
            public void handleResponse(Response<AppUser> response) {
                answer = response.getData();
            }

            @Override
            public void handleError(String error) {
                answer = error;
            }
        };
        Map<String, String> body = new HashMap<>();
        body.put(Signin.USER_NAME, "amy@example.com");
        body.put(Signin.PASSWORD, password);
        NetWorkUtils.post(Signin.URL, body, new LoginResponseHandler(activity, callback, null));
        for (int i = 0; i < 500 && answer == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return answer;
    }

    @Test
    public void signInReturnsTheUserAndAWrongPasswordTheServersError() throws Exception {
        AppUser user = (AppUser) signIn("secret1");
        assertEquals("amy@example.com", user.getUserName());
        assertEquals("Amy", user.getNickname());
        // The identity the server issued is checked only for its length of 32 characters.
        assertEquals(32, user.getIdentity().length());

        assertEquals(String.valueOf(VendorServer.CODE_WRONG_PASSWORD), signIn("wrong"));
    }
}
