package app.player;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.quavonia.SgPlayerActivity;

/**
 * Player runnables picked by {@code $processingLevel}: 0 is the status ticker that tracks buffer
 * health once a second, 1 rebuilds the player, any other value reloads the channel source.
 */
public final class PlayerTask implements Runnable
{
    public final int $processingLevel;
    public final SingleChannelPlayer $lifAccessor;

    // Buffered duration above which playback counts as healthy.
    private static final long HEALTHY_BUFFER_MS = 15_000L;

    public PlayerTask(SingleChannelPlayer host, int $processingLevel)
    {
        this.$processingLevel = $processingLevel;
        this.$lifAccessor = host;
    }

    @Override
    public final void run()
    {
        // Arrow cases never fall through, so listing default first is harmless: it runs only for
        // values other than 0 and 1.
        switch ($processingLevel) {
            // Reload the channel source into the current player
            default -> {SingleChannelPlayer s1z = ($lifAccessor);
                ExoPlayer p1 = s1z.exoPlayer;
                if (p1 != null) {
                    // Live channels keep their current source; other channels get a freshly
                    // created source set on the player first.
                    if (s1z.live) p1.prepare();
                    else {
                        p1.setMediaSource(ChannelMediaFactory.createSource(s1z.channel));
                        s1z.exoPlayer.prepare();
                    }
                    s1z.exoPlayer.play();
                }
            }
            // Status ticker: updates the buffer-health views, then re-posts itself
            case 0 -> {SingleChannelPlayer s1z = ($lifAccessor);
                ExoPlayer exo = s1z.exoPlayer;
                if (exo != null) {
                    boolean playing = exo.isPlaying();
                    long buffered = s1z.exoPlayer.getCurrentLiveOffset();
                    // -9223372036854775807L marks an unknown duration
                    boolean healthyNow = playing && buffered != -9223372036854775807L && buffered > HEALTHY_BUFFER_MS;
                    // Views change only when health flips, not on every one-second tick. A buffer
                    // of exactly 15_000 ms still counts as unhealthy.
                    if (healthyNow != s1z.bufferHealthy) {
                        s1z.bufferHealthy = healthyNow;
                        SgPlayerActivity act = (SgPlayerActivity) s1z.activity;
                        act.binding.bufferHealthIndicator.setVisibility(healthyNow ? View.VISIBLE : View.GONE);
                        View fs = act.fullscreenIcon;
                        if (fs != null) {
                            fs.setEnabled(healthyNow);
                            fs.setAlpha(healthyNow ? 1.0f : 0.35f);
                        }
                    }
                }
                SingleChannelPlayer s0z = ($lifAccessor);
                // This re-posts unconditionally, even while no player exists, so the tick keeps
                // running until release clears the handler.
                s0z.handler.postDelayed(s0z.statusTicker, 1_000L);
            }
            // Rebuild the player
            case 1 -> {(($lifAccessor)).startPlayback();
            }
        }
    }
}
