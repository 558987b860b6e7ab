/*
 * Listens to one ExoPlayer and drives recovery through its host SingleChannelPlayer. An error
 * hides the spinner and is reported by toast and log line. It is then routed by error code to an
 * in-place re-prepare, a full release-and-rebuild, or the host's delayed retry. Both retry paths
 * share host.retryCount, which reaching READY resets to 0. State changes keep the spinner in step
 * with buffering, and an ended non-live stream is treated as a failure to retry.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.quavonia.R;
import com.quavonia.SgPlayerActivity;

/**
 * Reacts to player errors and playback state: shows the buffering spinner, and retries,
 * rebuilds or re-prepares the player depending on the error.
 */
public final class PlayerEventListener2 implements Player.Listener
{
    public final SingleChannelPlayer host;
    public final ExoPlayer player;

    public PlayerEventListener2(SingleChannelPlayer host, ExoPlayer player)
    {
        this.host = host;
        this.player = player;
    }

    @Override
    public final void onPlayerError(PlaybackException error)
    {
        SingleChannelPlayer host = this.host;
        host.activity.binding.bufferingSpinner.setVisibility(View.GONE);
        Log.d("SingleChannelPlayer", error.getMessage() != null ? error.getMessage() : "Playback error");
        Context context = host.activity;
        String message = context.getString(R.string.playback_error);
        // The toast shows the localized error text followed by the name of the error code.
        message = (new StringBuilder(message)).append(": ").append(error.getErrorCodeName()).toString();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        host.appendLog((new StringBuilder("E SingleChannelPlayer error: ")).append(error.getErrorCodeName()).toString());
        int code = error.errorCode;
        switch (code) {
            // Re-prepare the same player from the default position
            case 1002 -> {ExoPlayer player = this.player;
                // Seeks to the default position and prepares again on the same player, keeping its
                // listeners and media source.
                player.seekToDefaultPosition();
                player.prepare();
            }
            // Decoder failures: release and rebuild the whole player
            case 1004, 4001, 4003, 4004, 4005 -> {int retries = host.retryCount;
                // After 3 rebuilds the user is told that reconnecting failed and the counter goes
                // back to 0, so a later error starts a fresh series of attempts.
                if (retries >= 3) {
                    SgPlayerActivity sgPlayerActivity = host.activity;
                    Toast.makeText(sgPlayerActivity, R.string.playback_reconnect_failed, Toast.LENGTH_LONG).show();
                    host.retryCount = 0;
                } else {
                    host.retryCount = retries + 1;
                    host.appendLog(
                            new StringBuilder("D SingleChannelPlayer decoder rebuild, attempt ")
                                    .append(host.retryCount).toString()
                    );
                    // release cancels everything pending on the host handler, including the status
                    // ticker, and drops the player; the PlayerTask mode 1 posted one second later
                    // calls startPlayback to build a new one.
                    host.release();
                    Handler handler = host.handler;
                    handler.postDelayed(new PlayerTask(host, 1), 1000L);
                }
            }
            // Every other code goes to the host's backoff retry, which reloads the source into the
            // existing player.
            default -> SingleChannelPlayer.retry(host);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state)
    {
        SingleChannelPlayer host = this.host;
        // 2 = buffering, 3 = ready, 4 = ended
        boolean buffering = state == Player.STATE_BUFFERING;
        host.activity.binding.bufferingSpinner.setVisibility(buffering ? View.VISIBLE : View.GONE);
        if (state == Player.STATE_READY) {
            host.retryCount = 0;
        }
        // A non-live stream that ends is reconnected through the same retry path as errors.
        if (state == Player.STATE_ENDED && !host.live) {
            Log.d("SingleChannelPlayer", "Progressive stream ended unexpectedly - reconnecting");
            SingleChannelPlayer.retry(host);
        }
    }
}
