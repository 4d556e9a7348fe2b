/*
 * Polls for pushed games on the main looper: onCreate queues mRequestRunnable one interval ahead,
 * and each run reposts itself. A run sends the needPlayGame request only while a login is held and
 * App.CAN_PLAY_GAME is true. A positive answer opens GameActivity with a GameInfo copied field by
 * field from the answer. onDestroy removes the pending run, which ends the chain.
 */
package com.ixsanor.threegames.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ixsanor.threegames.App;
import com.ixsanor.threegames.activity.GameActivity;
import com.ixsanor.threegames.bean.GameInfo;
import com.ixsanor.threegames.bean.result.ResGameInfo;
import com.ixsanor.threegames.controller.GameController;
import com.ixsanor.threegames.controller.LoginController;
import com.ixsanor.threegames.net.SimpleRequest;

/**
 * Background service started by App: while a user is logged in and no game or scale screen is
 * open, it asks the server at a fixed interval whether a game was pushed to the user, and opens it.
 */
public class GameService extends Service {
    /**
     * In milliseconds, so 10 seconds. The first check also waits this long, because onCreate posts
     * with a delay rather than running at once.
     */
    public static final long REQUEST_INTERVAL = 10 * 1000;

    private Handler mHandler;

    private final Runnable mRequestRunnable = new Runnable() {
        @Override
        public void run() {
            if (LoginController.getInstance().getCurrentLoginInfo() != null && App.CAN_PLAY_GAME) {
                new SimpleRequest<ResGameInfo>().request(
                        GameService.this,
                        GameController.getInstance().needPlayGame(),
                        new SimpleRequest.Executor<ResGameInfo>() {
                            @Override
                            public void execute(ResGameInfo res) {
                                // A null answer or needDoGame false opens nothing, and the next
                                // check comes one interval later.
                                if (res != null && res.needDoGame) {
                                    GameActivity.LAUNCH_GAME_ONE(GameService.this, new GameInfo(res.gameVersion,
                                            res.intervalDuration, res.displayDuration,
                                            res.correctNumberOccurrenceNumber, res.errorNumberOccurrenceNumber,
                                            res.practiseDuration, res.practiseOccurrenceNumber));
                                }
                            }
                        });
            }
            // Reposted on every run, even when no request went out, so polling picks up again once
            // a user logs in or a game or scale screen closes.
            mHandler.postDelayed(this, REQUEST_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to the main looper, so every run and the game launch happen on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(mRequestRunnable, REQUEST_INTERVAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the runnable would keep reposting itself after the service is gone.
        mHandler.removeCallbacks(mRequestRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
