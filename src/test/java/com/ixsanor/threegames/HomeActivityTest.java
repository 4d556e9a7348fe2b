/*
 * Covers both home screens and the scale screen. The admin's three game buttons open GameActivity
 * with versions 1, 2 and 3, and the scale button opens ScaleActivity. Admin logout happens
 * locally, without any request. A normal user's logout first asks the server's user config. A
 * loginOut of 1 is refused with a toast, and a server error gives a network toast. Both keep the
 * saved login. A loginOut of 0 finishes, opens the login screen and deletes the saved login.
 */
package com.ixsanor.threegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixsanor.threegames.activity.AdminActivity;
import com.ixsanor.threegames.activity.GameActivity;
import com.ixsanor.threegames.activity.LoginActivity;
import com.ixsanor.threegames.activity.NormalUserActivity;
import com.ixsanor.threegames.activity.ScaleActivity;
import com.ixsanor.threegames.bean.GameInfo;
import com.ixsanor.threegames.controller.LoginController;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends TestSupport {
    @Test
    public void adminOpensEachGameAndScaleAndLogsOutAtOnce() throws Exception {
        loggedIn(1, "admin");
        AdminActivity admin = Robolectric.setupActivity(AdminActivity.class);
        int[] games = {R.id.gameA, R.id.gameB, R.id.gameC};
        for (int i = 0; i < games.length; i++) {
            Intent game = click(admin, games[i]);
            assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
            // Button order matches version numbers: index 0 gives version 1.
            assertEquals(i + 1, ((GameInfo) game.getParcelableExtra("gameInfo")).gameVersion);
        }
        assertEquals(ScaleActivity.class.getName(), click(admin, R.id.scale).getComponent().getClassName());

        assertEquals(LoginActivity.class.getName(), click(admin, R.id.logout).getComponent().getClassName());
        assertTrue(admin.isFinishing());
        assertFalse(loginSaved());
        assertNull(LoginController.getInstance().getCurrentLoginInfo());
        // Admin logout clears the saved file and the controller without contacting the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void normalUserLogsOutOnlyWhenServerAllows() throws Exception {
        loggedIn(2, "user");
        NormalUserActivity home = Robolectric.setupActivity(NormalUserActivity.class);

        // A loginOut of 1 means the server forbids logging out.
        server.enqueue(answer(200, "", "{\"loginOut\":1}"));
        click(home.findViewById(R.id.logout));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/config/get", request.getPath());
        // The body carries the id of the saved login, as a form field.
        assertEquals("id=2", request.getBody().readUtf8());
        assertEquals("token2", request.getHeader("token"));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("禁止退出登錄", ShadowToast.getTextOfLatestToast());

        // A 500 status counts as a failed request, not as a refusal.
        server.enqueue(new MockResponse().setResponseCode(500));
        click(home.findViewById(R.id.logout));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("退出登錄失敗!請檢查網絡狀態", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Neither failure touches the saved login.
        assertTrue(loginSaved());

        // A loginOut of 0 allows logout.
        server.enqueue(answer(200, "", "{\"loginOut\":0}"));
        click(home.findViewById(R.id.logout));
        waitFor(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(loginSaved());
    }

    @Test
    public void scaleScreenKeepsGamesAwayWhileItLives() {
        ActivityController<ScaleActivity> scale = Robolectric.buildActivity(ScaleActivity.class).setup();
        // The scale screen blocks games only between its creation and its destruction.
        assertFalse(App.CAN_PLAY_GAME);
        scale.pause().stop().destroy();
        assertTrue(App.CAN_PLAY_GAME);
    }

    /**
     * Taking the next started intent also consumes it, so each click is checked against its own
     * launch.
     */
    private Intent click(Activity activity, int button) {
        click(activity.findViewById(button));
        return shadowOf(activity).getNextStartedActivity();
    }
}
