/*
 * Runs deferred work on SocoPlayerActivity, and the mode picks the job. Mode 0 syncs the
 * fullscreen button. Modes 1 and 2 hide the top bar and the overlay panel. Mode 3 creates the
 * player and then prepares the current URL. Mode 4 only re-prepares the URL. Any other mode
 * updates the live button each second. Modes 0, 3, 4 and the default first check that the activity
 * is not finishing or destroyed.
 */
package com.quavonia;

import android.view.View;

import androidx.media3.common.C;

public final class SocoPlayerTask implements Runnable {
    public final int mode;
    public final SocoPlayerActivity activity;

    public SocoPlayerTask(SocoPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SocoPlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The run may come after the activity started closing, and then the button is left
                // alone.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.binding.playerView.setFullscreenButtonState(activity.isFullscreen);
                }
                break;
            case 1:
                // SocoPlayerUiCallbacks uses this as the end action of the top bar's fade-out, so
                // the bar becomes GONE only after reaching alpha 0.
                activity.binding.topBar.setVisibility(View.GONE);
                break;
            case 2:
                activity.binding.overlayPanel.setVisibility(View.GONE);
                break;
            case 3:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // initializePlayer must run before prepareCurrentUrl, because preparing needs
                    // the player that this call sets up.
                    activity.initializePlayer();
                    activity.prepareCurrentUrl();
                }
                break;
            case 4:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Unlike mode 3, this re-prepares the URL on the existing player without
                    // creating it again.
                    activity.prepareCurrentUrl();
                }
                break;
            default:
                // This branch reposts progressTask every 1000 ms. Once the player is null
                // or the activity is closing, no repost happens.
                if (activity.player != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    boolean isPlaying = activity.player.isPlaying();
                    long position = activity.player.getCurrentLiveOffset();
                    // C.TIME_UNSET marks an unknown time
                    boolean showLiveButton = isPlaying && position != C.TIME_UNSET && position > 15000;
                    activity.binding.liveButton.setVisibility(showLiveButton ? View.VISIBLE : View.GONE);
                    activity.handler.postDelayed(activity.progressTask, 1000);
                }
                break;
        }
    }
}
