/*
 * A runnable with two jobs for a PlayerManager, chosen by mode. Mode 0 is the progress tick: once
 * a second it updates the live button and the fullscreen icon, then reposts itself. Any other mode
 * calls startPlayback once.
 */
package app.player;

import android.view.View;

import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;

import com.quavonia.PlayerActivity;

public final class PlayerTickRunnable implements Runnable {
    public final int mode;
    public final PlayerManager owner;

    public PlayerTickRunnable(PlayerManager owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ExoPlayer player = this.owner.player;
                if (player != null) {
                    boolean playing = player.isPlaying();
                    long position = this.owner.player.getCurrentLiveOffset();
                    // The live button appears only while playing and over 15 s behind. A position of
                    // C.TIME_UNSET keeps it hidden.
                    boolean showLiveButton = playing && position != C.TIME_UNSET && position > 15000;
                    PlayerActivity activity = this.owner.activity;
                    activity.binding.liveButton.setVisibility(showLiveButton ? View.VISIBLE : View.GONE);
                    View fullscreenIcon = activity.fullscreenIcon;
                    if (fullscreenIcon != null) {
                        // The fullscreen icon is enabled and fully opaque only while the live
                        // button shows; otherwise it is dimmed to 0.35.
                        fullscreenIcon.setEnabled(showLiveButton);
                        activity.fullscreenIcon.setAlpha(showLiveButton ? 1.0F : 0.35F);
                    }
                }
                // The tick reposts even while the player is null, so the loop keeps running until
                // releasePlayer clears the handler.
                this.owner.handler.postDelayed(this.owner.progressTask, 1000);
                return;
            }
            default:
                // Restart playback after the player was released.
                this.owner.startPlayback();
                return;
        }
    }
}
