package com.quavonia;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.ui.PlayerView;

/**
 * Links PlayerView's fullscreen and controller-visibility callbacks, and window insets, to
 * SocoPlayerActivity. It sets the requested orientation, fades the top bar in and out, and stores
 * the top system-bar inset before reapplying the orientation layout.
 */
public final class SocoPlayerUiCallbacks implements OnApplyWindowInsetsListener,
        PlayerView.FullscreenButtonClickListener, PlayerView.ControllerVisibilityListener {
    public final SocoPlayerActivity activity;

    public SocoPlayerUiCallbacks(SocoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenButtonClick(boolean fullscreen) {
        this.activity.setRequestedOrientation(fullscreen
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            // Cancelling first drops a running fade-out and its end action, so the bar is not set
            // GONE after being shown again.
            this.activity.binding.topBar.animate().cancel();
            this.activity.binding.topBar.setVisibility(View.VISIBLE);
            this.activity.binding.topBar.animate().alpha(1.0f).setDuration(150).start();
        } else {
            // While the overlay panel is visible, hiding the controller leaves the top bar as it
            // is.
            if (this.activity.binding.overlayPanel.getVisibility() == View.VISIBLE) {
                return;
            }
            this.activity.binding.topBar.animate().cancel();
            // SocoPlayerTask mode 1 runs after the 150 ms fade and sets the bar to GONE. It does
            // not run if the fade is cancelled.
            this.activity.binding.topBar.animate().alpha(0.0f).setDuration(150).withEndAction(new SocoPlayerTask(this.activity, 1)).start();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The top inset is saved before applyOrientation, so the layout it applies for the current
        // orientation can use the new value.
        this.activity.savedTopMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        com.quavonia.SocoPlayerActivity activity = this.activity;
        activity.applyOrientation(activity.getResources().getConfiguration().orientation);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
