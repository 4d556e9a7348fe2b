package com.ixsanor.threegames;

import android.app.Application;
import android.content.Intent;

import com.ixsanor.threegames.service.GameService;

public class App extends Application {
    // TODO : Put your Server IP Address here (the system property threegames.server replaces it)
    public static final String SERVER_ADDRESS = System.getProperty("threegames.server", "http://192.168.1.100:8080/");


    public static Application app;
    /**
     * Cleared while a GameActivity is alive and set back to true in its onDestroy.
     */
    public static boolean CAN_PLAY_GAME = true;

    public void onCreate() {
        super.onCreate();

        // The static reference is set before the background service is started.
        app = this;

        // start background service
        startService(new Intent(this, GameService.class));
    }

}
