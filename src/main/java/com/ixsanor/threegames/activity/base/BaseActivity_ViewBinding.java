/*
 * Fills BaseActivity's toolbar and title fields from the given view tree and clears them on
 * unbind. Subclass bindings call this constructor first and this unbind last.
 */
package com.ixsanor.threegames.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsanor.threegames.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks that id instead of throwing, which
    // is why BaseActivity null-checks both fields.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTVTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTVTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTVTitle = null;
  }
}
