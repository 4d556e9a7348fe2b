/*
 * Drives LoginActivity against MockWebServer. A good login posts the username trimmed of spaces
 * and the password as typed. It saves the login, keeps the token, and opens the home screen of the
 * answered role. Blank fields are caught with a toast before any request. A refusal shows the
 * server's message, or the app's own message when that one is empty, and stays on the screen
 * without saving.
 */
package com.ixsanor.threegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixsanor.threegames.activity.AdminActivity;
import com.ixsanor.threegames.activity.LoginActivity;
import com.ixsanor.threegames.activity.NormalUserActivity;
import com.ixsanor.threegames.controller.LoginController;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {
    @Test
    public void loginOpensHomeScreenOfRoleAndSavesLogin() throws Exception {
        server.enqueue(answer(200, "", loginData(1, "admin")));
        LoginActivity activity = login(" user1 ", "pw");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/login", request.getPath());
        // The spaces around " user1 " are gone before sending. Form encoding gives exactly this
        // body.
        assertEquals("username=user1&password=pw", request.getBody().readUtf8());
        waitFor(activity::isFinishing);
        // The admin role leads to AdminActivity and the user role to NormalUserActivity, as in the
        // second login below.
        assertEquals(AdminActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loginSaved());
        // The token comes from loginData, so login id 1 gives token1.
        assertEquals("token1", LoginController.getInstance().getToken());

        server.enqueue(answer(200, "", loginData(2, "user")));
        activity = login("user2", "pw");
        waitFor(activity::isFinishing);
        assertEquals(NormalUserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreAskedForAndNothingIsSent() throws Exception {
        // A username of only spaces counts as empty.
        login(" ", "pw");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login("user1", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither blank case reaches the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void refusedLoginShowsServerMessageOrItsOwnAndStays() throws Exception {
        // A code of 400 is a refusal, even though the HTTP status is 200.
        server.enqueue(answer(400, "帳號已停用", "null"));
        LoginActivity activity = login("user1", "pw");
        waitFor(() -> "帳號已停用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("帳號已停用", ShadowToast.getTextOfLatestToast());

        // An empty message makes the app fall back to its own text.
        server.enqueue(answer(400, "", "null"));
        // The fields are still filled, so clicking again resends the same login.
        click(activity.findViewById(R.id.login));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("登录失败!用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused login writes no file.
        assertFalse(loginSaved());
    }

    private LoginActivity login(String userName, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.user_name)).setText(userName);
        ((EditText) activity.findViewById(R.id.pass_word)).setText(password);
        // click idles the main looper, so the click handler has run before the caller waits on the
        // answer.
        click(activity.findViewById(R.id.login));
        return activity;
    }
}
