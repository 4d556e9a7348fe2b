/*
 * Checks that App sets App.app and starts GameService. It then checks that WelcomeActivity opens,
 * 3 seconds later, the screen that matches the saved login. Storage that is removed or mounted
 * with nothing saved gives the login screen. A saved admin or user opens that role's home screen.
 * An empty login file opens the login screen.
 */
package com.ixsanor.threegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.ixsanor.threegames.activity.AdminActivity;
import com.ixsanor.threegames.activity.LoginActivity;
import com.ixsanor.threegames.activity.NormalUserActivity;
import com.ixsanor.threegames.activity.WelcomeActivity;
import com.ixsanor.threegames.service.GameService;

import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void appStartsGameServiceAndSplashOpensScreenOfSavedLogin() throws Exception {
        assertEquals(RuntimeEnvironment.getApplication(), App.app);
        // App's start already queued the service intent, so it is the next one the application
        // started.
        assertEquals(GameService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // Nothing is saved yet, so both storage states must lead to the login screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
        // Each saveLogin overwrites the same file, so every case sees only the last login written.
        saveLogin(1, "admin");
        assertEquals(AdminActivity.class.getName(), screenAfterSplash());
        saveLogin(2, "user");
        assertEquals(NormalUserActivity.class.getName(), screenAfterSplash());
        // A write that failed part-way leaves an empty file, which holds no login.
        new FileWriter(loginFile()).close();
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    private String screenAfterSplash() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // This step and the next bracket the splash delay: nothing has started at 2.9 s, and by
        // 3.0 s the next screen is started and the splash is finishing.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }
}
