/*
 * Runs one of two jobs on SgPlayerActivity, chosen by mode. Mode 0 syncs the fullscreen button
 * with the activity's fullscreen flag, and any other mode calls refreshLog.
 */
package com.quavonia;

public final class SgPlayerTask implements Runnable {
    public final int mode;
    public final SgPlayerActivity activity;

    public SgPlayerTask(SgPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SgPlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                // When there is no binding, the run does nothing instead of throwing.
                if (activity.binding != null) {
                    activity.binding.playerView.setFullscreenButtonState(activity.fullscreen);
                }
                break;
            default:
                activity.refreshLog();
                break;
        }
    }
}
