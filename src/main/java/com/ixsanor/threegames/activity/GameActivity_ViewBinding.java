/*
 * Wires GameActivity's layout to its fields and click handlers, on top of the base binding that
 * fills the toolbar and title. The constructor looks up three TextViews, the click area and the
 * form. It attaches debounced listeners that forward clicks on the click area to clickNumber and
 * clicks on the sure button to clickSure. unbind reverses this: it clears the fields and detaches
 * both listeners, then lets the base binding clear its own fields.
 */
package com.ixsanor.threegames.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsanor.threegames.R;
import com.ixsanor.threegames.activity.base.BaseActivity_ViewBinding;

public class GameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor attached.
   */
  private View clickAreaView;

  private View sureView;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run; a missing required view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTVPreGameHint = Utils.findRequiredViewAsType(source, R.id.pre_game_hint, "field 'mTVPreGameHint'", TextView.class);
    target.mTVGameHint = Utils.findRequiredViewAsType(source, R.id.game_hint, "field 'mTVGameHint'", TextView.class);
    target.mTVNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mTVNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_area, "field 'mVClickArea' and method 'clickNumber'");
    target.mVClickArea = view;
    clickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumber();
      }
    });
    target.mCLForm = Utils.findRequiredViewAsType(source, R.id.form, "field 'mCLForm'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'clickSure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSure();
      }
    });
  }

  @Override
  public void unbind() {
    GameActivity target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVPreGameHint = null;
    target.mTVGameHint = null;
    target.mTVNumber = null;
    target.mVClickArea = null;
    target.mCLForm = null;

    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
