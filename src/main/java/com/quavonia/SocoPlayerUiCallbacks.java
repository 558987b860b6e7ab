package com.quavonia;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.ui.PlayerView;

/**
 * Forwards orientation, top-bar visibility and insets to SocoPlayerActivity.
 */
public final class SocoPlayerUiCallbacks implements OnApplyWindowInsetsListener,
        PlayerView.FullscreenButtonClickListener, PlayerView.ControllerVisibilityListener {
    public final SocoPlayerActivity activity;

    public SocoPlayerUiCallbacks(SocoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenButtonClick(boolean land) {
        this.activity.setRequestedOrientation(land ? 0 : 1);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (visibility == 0) {
            this.activity.binding.bottomPanel.animate().cancel();
            this.activity.binding.bottomPanel.setVisibility(0);
            this.activity.binding.bottomPanel.animate().alpha(1.0f).setDuration(150).start();
        } else {
            // While the channel panel is visible, the top bar is never hidden.
            if (this.activity.binding.overlayPanel.getVisibility() == 0) {
                return;
            }
            // Cancelling first stops an older end action from running. After the fade,
            // SocoPlayerTask mode 1 sets the bar to GONE.
            this.activity.binding.bottomPanel.animate().cancel();
            this.activity.binding.bottomPanel.animate().alpha(0.0f).setDuration(150).withEndAction(new SocoPlayerTask(this.activity, 1)).start();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        this.activity.savedTopMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        com.quavonia.SocoPlayerActivity activity = this.activity;
        activity.applyOrientation(activity.getResources().getConfiguration().orientation);
        return insets;
    }
}
