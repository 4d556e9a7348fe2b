/*
 * Binds LoginActivity's two text fields and its login button, whose debounced click calls login.
 * unbind clears the fields and the button listener before the base binding clears the toolbar and
 * title.
 */
package com.ixsanor.threegames.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsanor.threegames.R;
import com.ixsanor.threegames.activity.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first; a
    // missing required view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mETUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mETUserName'", EditText.class);
    target.mETPassWord = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'mETPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETUserName = null;
    target.mETPassWord = null;

    loginView.setOnClickListener(null);
    loginView = null;

    super.unbind();
  }
}
