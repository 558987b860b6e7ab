package app.player;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.quavonia.SgPlayerActivity;

/**
 * Reacts to player errors and playback state: shows the buffering spinner, and retries,
 * rebuilds or re-prepares the player depending on the error.
 */
public final class PlayerEventListener2 implements Player.Listener
{
    public final SingleChannelPlayer $lifAccessor;
    public final ExoPlayer $playerInstance;

    public PlayerEventListener2(SingleChannelPlayer host, ExoPlayer player)
    {
        this.$lifAccessor = host;
        this.$playerInstance = player;
    }

    @Override
    public final void onPlayerError(PlaybackException error)
    {
        SingleChannelPlayer s1z = ($lifAccessor);
        ((SgPlayerActivity) s1z.activity).binding.bufferingSpinner.setVisibility(View.GONE);
        // A fixed text is logged when the error carries no message.
        Log.d("SingleChannelPlayer", error.getMessage() != null ? error.getMessage() : "Playback error");
        Context context = (SgPlayerActivity) s1z.activity;
        String s = context.getString(2132017242);
        s = (new StringBuilder(s)).append(": ").append(error.getErrorCodeName()).toString();
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
        s1z.appendLog((new StringBuilder("E SingleChannelPlayer error: ")).append(error.getErrorCodeName()).toString());
        int code = error.errorCode;
        switch (code) {
            // Re-prepare the same player from the default position
            case 1002 -> {ExoPlayer p = this.$playerInstance;
                // This path never touches retryCount, so it is not capped by the retry limit.
                p.seekToDefaultPosition();
                p.prepare();
            }
            // Decoder failures: release and rebuild the whole player
            case 1004, 4001, 4003, 4004, 4005 -> {int rc = s1z.retryCount;
                // The cap of 3 is shared with retry(). At the cap, nothing is rebuilt and the
                // count resets, so the next error starts a new cycle.
                if (rc >= 3) {
                    SgPlayerActivity sgPlayerActivity = (SgPlayerActivity) s1z.activity;
                    Toast.makeText(sgPlayerActivity, 2132017450, Toast.LENGTH_LONG).show();
                    s1z.retryCount = 0;
                } else {
                    s1z.retryCount = rc + 1;
                    s1z.appendLog(
                            new StringBuilder("D SingleChannelPlayer decoder rebuild, attempt ")
                                    .append(s1z.retryCount).toString()
                    );
                    // Release must come before the post: release clears every handler callback and
                    // would drop a rebuild posted earlier.
                    s1z.release();
                    SingleChannelPlayer s2z = s1z;
                    Handler handler = s1z.handler;
                    Runnable runnable = new PlayerTask(s2z, 1);
                    // The fixed 1 s delay does not grow, unlike the backoff in retry().
                    handler.postDelayed(runnable, 1000L);
                }
            }
            // All other codes go through the delayed source reload with backoff.
            default -> SingleChannelPlayer.retry(s1z);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state)
    {
        SingleChannelPlayer s2z = ($lifAccessor);
        // 2 = buffering, 3 = ready, 4 = ended
        boolean buffering = state == 2;
        ((SgPlayerActivity) s2z.activity).binding.bufferingSpinner.setVisibility(buffering ? View.VISIBLE : View.GONE);
        if (state == 3) {
            // Reaching ready restores the full retry budget for later errors.
            s2z.retryCount = 0;
        }
        // Only non-live streams are reconnected on end; an ended live stream is left alone.
        if (state == 4 && !s2z.live) {
            Log.d("SingleChannelPlayer", "Progressive stream ended unexpectedly - reconnecting");
            SingleChannelPlayer s1z = s2z;
            SingleChannelPlayer.retry(s1z);
        }
    }
}
