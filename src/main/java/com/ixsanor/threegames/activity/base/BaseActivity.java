/*
 * Common base for the app's screens. onCreate inflates the layout a subclass returns, binds the
 * annotated views, sets status bar layout flags, installs the optional toolbar and title, and only
 * then calls init. doLogout logs admins out locally at once. For other users it first asks
 * LoginController, with a progress dialog shown, whether logout is allowed.
 */
package com.ixsanor.threegames.activity.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsanor.threegames.R;
import com.ixsanor.threegames.activity.LoginActivity;
import com.ixsanor.threegames.controller.LoginController;
import com.ixsanor.threegames.net.SimpleRequest;

public abstract class BaseActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTVTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in the window's decor view.
        setContentView(getRootLayout());
        ButterKnife.bind(this);
        initSystemBar();
        // Toolbar and title are optional in the binding, so layouts without them leave these
        // fields null; the toolbar's own title is blanked so that only the title view shows text.
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
        }
        if (mTVTitle != null) {
            mTVTitle.setText(getPageTitle());
        }
        // init runs last, so subclasses already see the bound views and the configured toolbar.
        init(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {

    }

    private void initSystemBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected abstract int getRootLayout();

    protected String getPageTitle() {
        return "";
    }

    protected void doLogout() {
        if (LoginController.getInstance().isCurrentUserAdmin()) {
            LoginController.getInstance().logout();
            startActivity(new Intent(BaseActivity.this, LoginActivity.class));
            finish();
        } else {
            Dialog dialog = new ProgressDialog(this);
            dialog.setTitle("正在退出登录");
            dialog.show();

            new SimpleRequest<Boolean>().request(
                    this,
                    LoginController.getInstance().canLogout(),
                    "退出登錄失敗!請檢查網絡狀態",
                    dialog,
                    new SimpleRequest.Executor<Boolean>() {
                        @Override
                        public void execute(final Boolean res) {
                            // A null result counts as false, so the user stays logged in and sees
                            // the refusal toast.
                            if (res != null && res) {
                                LoginController.getInstance().logout();
                                startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                Toast.makeText(BaseActivity.this, "禁止退出登錄", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }
}
