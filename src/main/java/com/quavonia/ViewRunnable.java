/*
 * Runs one of three deferred UI steps on PlayerActivity's binding, chosen by kind. Kind 0 restores
 * the fullscreen button state from fullscreen, kind 1 hides the team pill, and any other value
 * hides the channels overlay. The hiding kinds serve as animation end actions, so views go GONE
 * only after their fade.
 */
package com.quavonia;

import android.view.View;

public final class ViewRunnable implements Runnable {

    public final PlayerActivity activity;
    public final int kind;

    public ViewRunnable(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.binding.playerView.setFullscreenButtonState(activity.fullscreen);
                break;
            case 1:
                activity.binding.pillLayout.setVisibility(View.GONE);
                break;
            default:
                activity.binding.channelsOverlay.setVisibility(View.GONE);
                break;
        }
    }
}
