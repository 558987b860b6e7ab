/*
 * Listens to PlayerView and to window insets for SgPlayerActivity, and passes every event into
 * that activity's views and fields.
 */
package com.quavonia;

import android.view.View;
import app.common.TaskRunnable;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.ui.PlayerView;


public final class SgPlayerUiCallbacks implements PlayerView.FullscreenButtonClickListener,
        PlayerView.ControllerVisibilityListener, OnApplyWindowInsetsListener {
    public final SgPlayerActivity activity;

    public SgPlayerUiCallbacks(SgPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenButtonClick(boolean fullscreen) {
        // Orientation constant 0 is landscape and 1 is portrait, so entering fullscreen asks for
        // landscape.
        this.activity.setRequestedOrientation(fullscreen ? 0 : 1);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            View container = this.activity.binding.topBar;
            // Cancelling first stops a running fade-out, and with it the pending end action. This
            // keeps a fade-out from undoing the bar after it has been shown again.
            container.animate().cancel();
            container.setVisibility(View.VISIBLE);
            container.animate().alpha(1f).setDuration(150).start();
        } else {
            View container = this.activity.binding.topBar;
            container.animate().cancel();
            // The end action runs only if the 150 ms fade completes without being cancelled.
            container.animate().alpha(0f).setDuration(150)
                .withEndAction(new TaskRunnable(29, container)).start();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        SgPlayerActivity activity = this.activity;
        // The top inset of the system bars is stored before applyOrientation runs, so the layout
        // it applies can use the new value.
        activity.topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        activity.applyOrientation(activity.getResources().getConfiguration().orientation);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
