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
     * Binds against the activity's decor view, so the layout must already be set.
     */
    public AdminActivity_ViewBinding(AdminActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdminActivity_ViewBinding(final AdminActivity target, View view) {
        super(target, view);
        this.target = target;

        View view1;
        view1 = Utils.findRequiredView(view, R.id.gameA, "method 'goToGameA'");
        gameAView = view1;
        // Debouncing listeners drop a repeated tap that arrives right after the first one.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToGameA();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.gameB, "method 'goToGameB'");
        gameBView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToGameB();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.gameC, "method 'goToGameC'");
        gameCView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToGameC();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.scale, "method 'goToScale'");
        scaleView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToScale();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.logout, "method 'clickLogout'");
        logoutView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickLogout();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the cleared target is the only marker of a finished
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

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

        // Own listeners are released first, then the base class releases its bindings.
        super.unbind();
    }
}
