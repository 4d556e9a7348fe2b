/*
 * Splash screen that waits three seconds, then routes to the admin, normal user or login screen
 * and finishes itself.
 */
package com.ixsanor.threegames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixsanor.threegames.R;
import com.ixsanor.threegames.activity.base.BaseActivity;
import com.ixsanor.threegames.controller.LoginController;

public class WelcomeActivity extends BaseActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Posting to a Handler on the main looper runs the routing on the UI thread 3000 ms later,
        // so the splash layout stays visible for those three seconds.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Saved login info in the app's files skips the login screen, and the saved admin
                // flag picks the next screen.
                if (LoginController.getInstance().restoreLoginInfoFromFile()) {
                    startActivity(new Intent(WelcomeActivity.this, LoginController.getInstance().isCurrentUserAdmin() ? AdminActivity.class : NormalUserActivity.class));
                } else {
                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                }
                // Finishing keeps Back on the next screen from returning to the splash.
                finish();
            }
        }, 3000);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_welcome;
    }
}
