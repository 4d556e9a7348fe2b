/*
 * Shows a menu where three game buttons each launch GameActivity with an exercise GameInfo for one
 * of the three game versions. The other two buttons open ScaleActivity or log out through the base
 * class. Clicks reach these methods through AdminActivity_ViewBinding, so the method names must
 * match the listeners wired there.
 */
package com.ixsanor.threegames.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.ixsanor.threegames.R;
import com.ixsanor.threegames.activity.base.BaseActivity;
import com.ixsanor.threegames.bean.GameInfo;

public class AdminActivity extends BaseActivity {

    @Override
    protected int getRootLayout() {
        return R.layout.activity_admin;
    }

    @Override
    protected void init(Bundle savedInstance) {
        super.init(savedInstance);
    }

    @Override
    protected String getPageTitle() {
        return "歡迎使用";
    }

    /**
     * The game buttons differ only in the version constant passed to GameInfo.EXERCISE, and
     * GameActivity takes its rules and texts from that version.
     */
    @OnClick(R.id.gameA)
    public void goToGameA() {
        GameActivity.LAUNCH_GAME_ONE(this, GameInfo.EXERCISE(GameInfo.VERSION_GAME_ONE));
    }

    @OnClick(R.id.gameB)
    public void goToGameB() {
        GameActivity.LAUNCH_GAME_ONE(this, GameInfo.EXERCISE(GameInfo.VERSION_GAME_TWO));
    }

    @OnClick(R.id.gameC)
    public void goToGameC() {
        GameActivity.LAUNCH_GAME_ONE(this, GameInfo.EXERCISE(GameInfo.VERSION_GAME_THREE));
    }

    @OnClick(R.id.scale)
    public void goToScale() {
        startActivity(new Intent(this, ScaleActivity.class));
    }

    @OnClick(R.id.logout)
    public void clickLogout() {
        doLogout();
    }
}
