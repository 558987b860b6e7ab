package app.player;

import android.view.View;

import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;

import com.quavonia.SgPlayerActivity;

/**
 * Player runnables picked by {@code mode}: 0 is the status ticker that tracks buffer
 * health once a second, 1 rebuilds the player, any other value reloads the channel source.
 */
public final class PlayerTask implements Runnable
{
    public final int mode;
    public final SingleChannelPlayer host;

    // Buffered duration above which playback counts as healthy.
    private static final long HEALTHY_BUFFER_MS = 15_000L;

    public PlayerTask(SingleChannelPlayer host, int mode)
    {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run()
    {
        // Arrow cases never fall through, so listing default first is harmless: it runs only for
        // values other than 0 and 1.
        switch (mode) {
            // Reload the channel source into the current player
            default -> {SingleChannelPlayer host = this.host;
                ExoPlayer exo = host.exoPlayer;
                if (exo != null) {
                    // Live channels keep their current source; other channels get a freshly
                    // created source set on the player first.
                    if (host.live) exo.prepare();
                    else {
                        exo.setMediaSource(ChannelMediaFactory.createSource(host.channel));
                        host.exoPlayer.prepare();
                    }
                    host.exoPlayer.play();
                }
            }
            // Status ticker: updates the buffer-health views, then re-posts itself
            case 0 -> {SingleChannelPlayer host = this.host;
                ExoPlayer exo = host.exoPlayer;
                if (exo != null) {
                    boolean playing = exo.isPlaying();
                    long buffered = host.exoPlayer.getCurrentLiveOffset();
                    // C.TIME_UNSET marks an unknown duration
                    boolean healthyNow = playing && buffered != C.TIME_UNSET && buffered > HEALTHY_BUFFER_MS;
                    // Views change only when health flips, not on every one-second tick. A buffer
                    // of exactly 15_000 ms still counts as unhealthy.
                    if (healthyNow != host.bufferHealthy) {
                        host.bufferHealthy = healthyNow;
                        SgPlayerActivity act = host.activity;
                        act.binding.liveButton.setVisibility(healthyNow ? View.VISIBLE : View.GONE);
                        View fs = act.fullscreenIcon;
                        if (fs != null) {
                            fs.setEnabled(healthyNow);
                            fs.setAlpha(healthyNow ? 1.0f : 0.35f);
                        }
                    }
                }
                // This re-posts unconditionally, even while no player exists, so the tick keeps
                // running until release clears the handler.
                host.handler.postDelayed(host.statusTicker, 1_000L);
            }
            // Rebuild the player
            case 1 -> {host.startPlayback();
            }
        }
    }
}
