/*
 * Reacts to three PlayerView and window events for PlayerActivity. A fullscreen button click
 * requests landscape or portrait. A controller visibility change fades the team pill in or out. An
 * insets dispatch stores the top system-bar inset and re-runs applyOrientation. The channel
 * adapters also hold an instance and reach the player through its activity field.
 */
package com.quavonia;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.ui.PlayerView;

public final class PlayerUiListener implements OnApplyWindowInsetsListener,
        PlayerView.FullscreenButtonClickListener, PlayerView.ControllerVisibilityListener {
    public final PlayerActivity activity;

    public PlayerUiListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenButtonClick(boolean fullscreen) {
        // Only the requested orientation is set here. The layout changes follow when
        // applyOrientation runs for the new configuration.
        activity.setRequestedOrientation(fullscreen
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Controller visibility — fades pill in sync with controller.
    @Override
    public void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            // Controller appeared — cancel any in-flight fade-out and show.
            activity.binding.pillLayout.animate().cancel();
            // Made visible before the fade-in because a finished fade-out leaves the pill GONE.
            activity.binding.pillLayout.setVisibility(View.VISIBLE);
            activity.binding.pillLayout.animate().alpha(1f).setDuration(150L).start();
        } else if (activity.binding.channelsOverlay.getVisibility() != View.VISIBLE) {
            // Controller hidden and overlay not active — fade pill out.
            activity.binding.pillLayout.animate().cancel();
            // ViewRunnable kind 1 sets the pill GONE once the fade ends. The cancel calls stop
            // that end action from running, because ViewPropertyAnimator skips end actions on a
            // cancelled animation, so a pill shown again is not hidden late.
            activity.binding.pillLayout.animate().alpha(0f).setDuration(150L)
                    .withEndAction(new ViewRunnable(activity, 1))
                    .start();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the top edge of the system bars is kept. For example, a 72 px status bar gives a
        // portrait top margin of 72 px.
        activity.topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        activity.applyOrientation(activity.getResources().getConfiguration().orientation);
        // The insets are returned unchanged, so child views still receive them.
        return insets;
    }
}
