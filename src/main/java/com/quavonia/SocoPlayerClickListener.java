/*
 * Handles clicks from several SocoPlayerActivity controls, and the constructor's mode picks the
 * action. Mode 0 either requests portrait or closes the activity. Mode 1 toggles the overlay
 * panel. Mode 2 hides it. Any other mode jumps the player to its default position and resumes
 * playback.
 */
package com.quavonia;

import android.view.View;

public final class SocoPlayerClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final SocoPlayerActivity activity;

    public SocoPlayerClickListener(SocoPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SocoPlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                // While fullscreen, a click only requests portrait; the activity is finished only
                // outside fullscreen.
                if (activity.isFullscreen) {
                    activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    activity.finish();
                }
                break;
            case 1:
                if (activity.binding.overlayPanel.getVisibility() == View.VISIBLE) {
                    // A panel that is already visible is closed through hideOverlay, the same path
                    // mode 2 uses.
                    activity.hideOverlay();
                } else {
                    // Before the 180 ms animation starts, the panel is made transparent and moved
                    // 40 px down, so it fades in while rising to translation 0.
                    activity.binding.overlayPanel.setAlpha(0f);
                    activity.binding.overlayPanel.setTranslationY(40f);
                    activity.binding.overlayPanel.setVisibility(View.VISIBLE);
                    activity.binding.overlayPanel.animate().alpha(1f).translationY(0f).setDuration(180).start();
                }
                break;
            case 2:
                activity.hideOverlay();
                break;
            default:
                // A null player makes the click a no-op.
                if (activity.player != null) {
                    activity.player.seekToDefaultPosition();
                    // play() is called only when the player is not already set to play when ready.
                    if (!activity.player.getPlayWhenReady()) {
                        activity.player.play();
                    }
                }
                break;
        }
    }
}
