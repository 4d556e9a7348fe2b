/*
 * Binds only NormalUserActivity's logout button, to clickLogout through a debounced listener; the
 * toolbar and title come from the base binding. unbind drops the target and detaches the listener,
 * then lets the base binding clear its fields.
 */
package com.ixsanor.threegames.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsanor.threegames.R;
import com.ixsanor.threegames.activity.base.BaseActivity_ViewBinding;

public class NormalUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NormalUserActivity target;

  private View logoutView;

  @UiThread
  public NormalUserActivity_ViewBinding(NormalUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalUserActivity_ViewBinding(final NormalUserActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logout, "method 'clickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    logoutView.setOnClickListener(null);
    logoutView = null;

    super.unbind();
  }
}
