/*
 * Connects the five AdminActivity buttons to their click handlers and later disconnects them. The
 * constructors look up each view by id in the given root and keep a reference to it. Each view
 * gets a debouncing listener that forwards to the matching activity method. unbind must run
 * exactly once after binding to drop the listeners and the target, then hands off to the base
 * binding.
 */
package com.ixsanor.threegames.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsanor.threegames.R;
import com.ixsanor.threegames.activity.base.BaseActivity_ViewBinding;

public class AdminActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AdminActivity target;

    private View gameAView;
    private View gameBView;
    private View gameCView;
    private View scaleView;
    private View logoutView;

    /**
     * The one-argument form binds against the window's decor view, so the activity's layout must
     * already be set when this runs.
     */
    public AdminActivity_ViewBinding(AdminActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdminActivity_ViewBinding(final AdminActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the method if the id is not in the layout,
        // so every one of these ids must exist in the root layout.
        view = Utils.findRequiredView(source, R.id.gameA, "method 'goToGameA'");
        gameAView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a
        // double tap from starting the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToGameA();
            }
        });
        view = Utils.findRequiredView(source, R.id.gameB, "method 'goToGameB'");
        gameBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToGameB();
            }
        });
        view = Utils.findRequiredView(source, R.id.gameC, "method 'goToGameC'");
        gameCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToGameC();
            }
        });
        view = Utils.findRequiredView(source, R.id.scale, "method 'goToScale'");
        scaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToScale();
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'clickLogout'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickLogout();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call fails here instead of reaching the views below, which the first call has
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it reachable.
        gameAView.setOnClickListener(null);
        gameAView = null;
        gameBView.setOnClickListener(null);
        gameBView = null;
        gameCView.setOnClickListener(null);
        gameCView = null;
        scaleView.setOnClickListener(null);
        scaleView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;

        // The base binding is released last, after this class has cleared its own views.
        super.unbind();
    }
}
