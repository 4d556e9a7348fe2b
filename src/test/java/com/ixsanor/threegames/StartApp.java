package com.ixsanor.threegames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.ixsanor.threegames.activity.WelcomeActivity;
import com.ixsanor.threegames.service.GameService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric as a phone would, against the server at App.SERVER_ADDRESS, and
 * prints the screen that shows after the splash. Left out of `mvn test`: the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Storage mounted as on a phone, so a saved login can be read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric has created the App; it does the device's part of starting the service.
        Intent service = shadowOf(App.app).getNextStartedService();
        Robolectric.buildService(GameService.class, service).create().startCommand(0, 1);
        Activity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // The splash hands over after 3 s.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The next screen depends on the saved login, so its class is read from the intent at run
        // time.
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("Screen shown: " + screen.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
