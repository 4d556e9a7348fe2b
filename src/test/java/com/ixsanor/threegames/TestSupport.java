package com.ixsanor.threegames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.ixsanor.threegames.controller.LoginController;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.shadows.ShadowEnvironment;

/** What the tests share: the server at App.SERVER_ADDRESS, saved logins and waiting on answers. */
public class TestSupport {

    /** Mounts external storage, forgets any login, and starts a server where the app looks for it. */
    public static MockWebServer start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginController.getInstance().logout();
        App.CAN_PLAY_GAME = true;
        MockWebServer server = new MockWebServer();
        server.start(HttpUrl.get(App.SERVER_ADDRESS).port());
        return server;
    }

    public static MockResponse answer(int code, String message, String data) {
        return new MockResponse().setBody("{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":" + data + "}");
    }

    public static String loginData(long id, String role) {
        return "{\"token\":\"token" + id + "\",\"info\":{\"id\":" + id + ",\"username\":\"user" + id + "\",\"roles\":[\"" + role + "\"]}}";
    }

    /** Saves login info as a former login left it on external storage. */
    public static void saveLogin(long id, String role) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "ThreeGames/loginInfo");
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(loginData(id, role));
        }
    }

    public static boolean loginSaved() {
        return new File(Environment.getExternalStorageDirectory(), "ThreeGames/loginInfo").exists();
    }

    /** Lets the main looper run until the condition holds, while answers come in on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
