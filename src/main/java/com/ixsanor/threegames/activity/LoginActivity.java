/*
 * Login screen. On start it asks for storage read and write permission. On a login click it checks
 * that both text fields are non-blank and sends the trimmed user name and password through
 * LoginController while a progress dialog is shown. When the request yields a login result, the
 * admin flag in it chooses between the admin and normal user screens, and this screen finishes.
 */
package com.ixsanor.threegames.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixsanor.threegames.R;
import com.ixsanor.threegames.activity.base.BaseActivity;
import com.ixsanor.threegames.bean.result.ResLogin;
import com.ixsanor.threegames.controller.LoginController;
import com.ixsanor.threegames.net.SimpleRequest;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.user_name)
    EditText mETUserName;
    @BindView(R.id.pass_word)
    EditText mETPassWord;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        //如果没有读写sd卡权限则申请
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested together, under request code 100, even when only one
            // of them is missing.
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 100);
        }
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected String getPageTitle() {
        return "歡迎使用";
    }

    @OnClick(R.id.login)
    public void login() {
        // The blank checks run on trimmed text, so a name made only of spaces counts as empty and
        // shows a toast; the password is checked only after the name passes.
        if (TextUtils.isEmpty(mETUserName.getText().toString().trim())) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mETPassWord.getText().toString().trim())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            Dialog dialog = new ProgressDialog(this);
            dialog.setTitle("登录中");
            dialog.show();

            // The same trimmed values are read again for the request; the dialog and the failure
            // text go to SimpleRequest along with it, and the executor receives the login result.
            new SimpleRequest<ResLogin>().request(
                    this,
                    LoginController.getInstance().login(mETUserName.getText().toString().trim(), mETPassWord.getText().toString().trim()),
                    "登录失败!用户名或密码错误",
                    dialog,
                    new SimpleRequest.Executor<ResLogin>() {
                        @Override
                        public void execute(final ResLogin res) {
                            startActivity(new Intent(LoginActivity.this, res.isAdmin() ? AdminActivity.class : NormalUserActivity.class));
                            // Finishing removes the login screen from the back stack, so Back on
                            // the next screen does not return here.
                            finish();
                        }
                    });
        }
    }
}
