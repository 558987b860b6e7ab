package com.quavonia;

import D1.E_2;
import D1.F_2;

import R.u0_2;

import android.view.View;

/**
 * Forwards orientation, top-bar visibility and insets to SocoPlayerActivity.
 */
public final class SocoPlayerUiCallbacks implements R.n_2, E_2, F_2 {
    public final SocoPlayerActivity activity;

    public SocoPlayerUiCallbacks(SocoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean land) {
        this.activity.setRequestedOrientation(land ? 0 : 1);
    }

    @Override
    public void b(int visibility) {
        if (visibility == 0) {
            this.activity.binding.topBar.animate().cancel();
            this.activity.binding.topBar.setVisibility(0);
            this.activity.binding.topBar.animate().alpha(1.0f).setDuration(150).start();
        } else {
            // While the channel panel is visible, the top bar is never hidden.
            if (this.activity.binding.channelPanel.getVisibility() == 0) {
                return;
            }
            // Cancelling first stops an older end action from running. After the fade,
            // SocoPlayerTask mode 1 sets the bar to GONE.
            this.activity.binding.topBar.animate().cancel();
            this.activity.binding.topBar.animate().alpha(0.0f).setDuration(150).withEndAction(new SocoPlayerTask(this.activity, 1)).start();
        }
    }

    @Override
    public u0_2 t(View view, u0_2 insets) {
        // 519 selects the system bar insets
        this.activity.savedTopMargin = insets.a.f(519).b;
        com.quavonia.SocoPlayerActivity activity = this.activity;
        activity.applyOrientation(activity.getResources().getConfiguration().orientation);
        return insets;
    }
}
