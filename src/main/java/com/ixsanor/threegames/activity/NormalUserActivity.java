/*
 * Home screen for non-admin users, with the welcome title; its logout button hands off to the
 * shared logout flow in the base class.
 */
package com.ixsanor.threegames.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.ixsanor.threegames.R;
import com.ixsanor.threegames.activity.base.BaseActivity;

public class NormalUserActivity extends BaseActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_normal_user;
    }

    @Override
    protected String getPageTitle() {
        return "歡迎使用";
    }

    @OnClick(R.id.logout)
    public void clickLogout() {
        // For a non-admin user, the base flow asks the server before logging out.
        doLogout();
    }
}
