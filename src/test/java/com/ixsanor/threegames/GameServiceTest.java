/*
 * Checks GameService's polling on the simulated clock against MockWebServer. Each nextRequest call
 * lets one interval pass and collects what was sent. No login sends nothing. A login sends the
 * needPlayGame request with the token header. A positive answer opens GameActivity carrying every
 * answered field. An open game or scale screen, or a destroyed service, sends nothing.
 */
package com.ixsanor.threegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixsanor.threegames.activity.GameActivity;
import com.ixsanor.threegames.activity.ScaleActivity;
import com.ixsanor.threegames.bean.GameInfo;
import com.ixsanor.threegames.service.GameService;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameServiceTest extends TestSupport {
    @Test
    public void serviceOpensPushedGameOnlyWhileUserLoggedInAndNoGameOrScaleOpen() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // App's start already queued the service intent. Building from it runs onCreate, which
        // schedules the first check.
        ServiceController<GameService> service = Robolectric.buildService(GameService.class, app.getNextStartedService()).create().startCommand(0, 1);
        // Without a login, the run skips the request.
        assertNull(nextRequest());

        loggedIn(2, "user");
        server.enqueue(answer(200, "", "{\"needDoGame\":true,\"gameVersion\":2,\"intervalDuration\":1500,\"displayDuration\":1000,"
                + "\"correctNumberOccurrenceNumber\":4,\"errorNumberOccurrenceNumber\":6,\"practiseDuration\":3000,\"practiseOccurrenceNumber\":3}"));
        RecordedRequest request = nextRequest();
        assertEquals("/push/log/needPlayGame", request.getPath());
        // The value is token2 because loginData makes the token "token" plus the user id.
        assertEquals("token2", request.getHeader("token"));
        // The answer arrives on another thread, so the main looper is idled until the launch
        // shows.
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        GameInfo info = intent.getParcelableExtra("gameInfo");
        // The fields are joined into one string, so a single assertion shows any mismatch in
        // order.
        assertEquals("2 1500 1000 4 6 3000 3", info.gameVersion + " " + info.intervalDuration + " " + info.displayDuration + " "
                + info.correctNumberOccurrenceNumber + " " + info.errorNumberOccurrenceNumber + " " + info.practiseDuration + " " + info.practiseOccurrenceNumber);

        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        // While the game lives, App.CAN_PLAY_GAME is false, so the interval passes without a
        // request and takeRequest times out with null.
        assertNull(nextRequest());
        game.pause().stop().destroy();
        ActivityController<ScaleActivity> scale = Robolectric.buildActivity(ScaleActivity.class).setup();
        assertNull(nextRequest());
        scale.pause().stop().destroy();
        service.destroy();
        // onDestroy removed the pending run, so nothing fires any more.
        assertNull(nextRequest());
    }

    /** Lets the service's interval pass and returns what it then asked the server, if anything. */
    private RecordedRequest nextRequest() throws Exception {
        // Idling exactly one interval fires one pending run. The 500 ms wait leaves time for the
        // request to reach the server.
        ShadowLooper.idleMainLooper(GameService.REQUEST_INTERVAL, TimeUnit.MILLISECONDS);
        return server.takeRequest(500, TimeUnit.MILLISECONDS);
    }
}
