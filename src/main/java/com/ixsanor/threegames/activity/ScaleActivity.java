/*
 * Blocks games while this screen exists: init clears the shared App.CAN_PLAY_GAME flag, and
 * onDestroy sets it back to true.
 */
package com.ixsanor.threegames.activity;

import android.os.Bundle;

import com.ixsanor.threegames.App;
import com.ixsanor.threegames.R;
import com.ixsanor.threegames.activity.base.BaseActivity;

public class ScaleActivity extends BaseActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        App.CAN_PLAY_GAME = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.CAN_PLAY_GAME = true;
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_scale;
    }
}
