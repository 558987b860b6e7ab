package com.quavonia;

import D1.E_2;
import D1.F_2;

import R.u0_2;

import android.view.View;

import ui.ViewRunnable;

/**
 * Forwards orientation requests, bar visibility and window insets to SgPlayerActivity.
 */
public final class SgPlayerUiCallbacks implements E_2, F_2, R.n_2 {
    public final SgPlayerActivity activity;

    public SgPlayerUiCallbacks(SgPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean land) {
        // 0 and 1 are the platform landscape and portrait orientation constants.
        this.activity.setRequestedOrientation(land ? 0 : 1);
    }

    @Override
    public void b(int visibility) {
        if (visibility == 0) {
            android.view.View container = this.activity.binding.topBar;
            // Cancelling first keeps a pending fade-out's end action from hiding the bar after it
            // is shown again.
            container.animate().cancel();
            container.setVisibility(0);
            container.animate().alpha(1f).setDuration(150).start();
        } else {
            android.view.View container = this.activity.binding.topBar;
            container.animate().cancel();
            container.animate().alpha(0f).setDuration(150)
                .withEndAction(new ViewRunnable(29, container)).start();
        }
    }

    @Override
    public u0_2 t(View view, u0_2 insets) {
        com.quavonia.SgPlayerActivity activity = this.activity;
        // 519 selects the system bar insets
        activity.topInset = insets.a.f(519).b;
        activity.applyOrientation(activity.getResources().getConfiguration().orientation);
        return insets;
    }
}
