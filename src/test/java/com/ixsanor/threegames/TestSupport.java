package com.ixsanor.threegames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ixsanor.threegames.controller.LoginController;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

/** What the tests share: the server at App.SERVER_ADDRESS, saved logins and waiting on answers. */
public abstract class TestSupport {
    protected MockWebServer server;

    /** Mounts external storage, forgets any login, and starts a server where the app looks for it. */
    @Before
    public void startServer() throws Exception {
        // The login singleton and CAN_PLAY_GAME are static and outlive a test, so each test sets
        // them back first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginController.getInstance().logout();
        App.CAN_PLAY_GAME = true;
        server = new MockWebServer();
        // Takes the port of App.SERVER_ADDRESS so the app's own calls reach it; that port must be
        // free.
        server.start(HttpUrl.get(App.SERVER_ADDRESS).port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    public static MockResponse answer(int code, String message, String data) {
        // The message goes in unescaped, so it must hold no quote or backslash; data is raw JSON,
        // such as "null".
        return new MockResponse().setBody("{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":" + data + "}");
    }

    public static String loginData(long id, String role) {
        // The token is "token" plus the id: id 2 gives "token2", which the tests check in the
        // header.
        return "{\"token\":\"token" + id + "\",\"info\":{\"id\":" + id + ",\"username\":\"user" + id + "\",\"roles\":[\"" + role + "\"]}}";
    }

    /** Where a login is saved: in the app's own files, which other apps can't read. */
    public static File loginFile() {
        return new File(App.app.getFilesDir(), "ThreeGames/loginInfo");
    }

    /** Saves login info as a former login left it. */
    public static void saveLogin(long id, String role) throws Exception {
        File file = loginFile();
        // Makes the folder so that the first save works.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(loginData(id, role));
        }
    }

    /** Logs in as the app does at its start, from saved login info. */
    public static void loggedIn(long id, String role) throws Exception {
        saveLogin(id, role);
        LoginController.getInstance().restoreLoginInfoFromFile();
    }

    public static boolean loginSaved() {
        return loginFile().exists();
    }

    /** Clicks as a user does; the main looper then runs, which lets the button take the next click. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds, while answers come in on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of 10 ms, about 5 s; when time runs out it returns quietly and the
        // caller's assertion reports the failure.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
