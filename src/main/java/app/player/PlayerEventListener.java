/*
 * Reacts to player state changes and errors for two kinds of owner, chosen by mode: 0 means a
 * PlayerManager and any other value means a SocoPlayerActivity. Both modes show the loading bar
 * only while buffering and clear their retry counters once playback is ready. On an error, each
 * mode sorts the error code into one of three recovery paths: re-prepare in place, rebuild the
 * player after a delay, or a softer retry. The shared retry counter caps the rebuild and retry
 * paths at three attempts, after which a toast is shown and the counter resets.
 */
package app.player;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.quavonia.PlayerActivity;
import com.quavonia.R;
import com.quavonia.SocoPlayerActivity;
import com.quavonia.SocoPlayerTask;
import com.quavonia.ui.main.model.MainChannel;

import java.util.ArrayList;

public final class PlayerEventListener implements Player.Listener {
    public final int mode;
    public final Object owner;

    public PlayerEventListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        switch (this.mode) {
            case 0: {
                PlayerManager manager = (PlayerManager) this.owner;
                PlayerActivity activity = manager.activity;
                // The loading bar is visible only in STATE_BUFFERING; every other state hides it.
                activity.binding.loadingBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                if (playbackState == Player.STATE_READY) {
                    // Reaching READY ends the current failure streak, so a later error starts
                    // counting from zero again.
                    manager.retryCount = 0;
                }
                // A progressive stream is not expected to end, so ENDED on a non-HLS channel is
                // treated as a dropped connection and goes through a normal retry. channelIndex
                // must still be a valid index here.
                if (playbackState == Player.STATE_ENDED && !ChannelMediaFactory.isHls((MainChannel) manager.channels.get(manager.channelIndex))) {
                    Log.d("PlayerManager", "Progressive stream ended unexpectedly - reconnecting");
                    PlayerManager.retryPlayback(manager);
                }
                return;
            }
            default: {
                SocoPlayerActivity activity = (SocoPlayerActivity) this.owner;
                activity.binding.loadingBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                if (playbackState == Player.STATE_READY) {
                    activity.retryCount = 0;
                    activity.urlIndex = 0;
                }
                return;
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        switch (this.mode) {
            case 0: {
                PlayerManager manager = (PlayerManager) this.owner;
                PlayerActivity activity = manager.activity;
                activity.binding.loadingBar.setVisibility(View.GONE);
                Log.d("PlayerManager", error.getMessage() != null ? error.getMessage() : "Playback error");
                String codeName = error.getErrorCodeName();
                // The toast shows the library's name for the error code.
                Toast.makeText(activity, activity.getString(R.string.playback_error) + ": " + codeName, Toast.LENGTH_LONG).show();
                int code = error.errorCode;
                // Code 1002 seeks to the default position and prepares the same player without
                // spending a retry. Codes 1004, 4001 and 4003-4005 rebuild the player. All other
                // codes go through retryPlayback.
                if (code != 1002) {
                    if (code != 1004 && code != 4001) {
                        switch (code) {
                            case 4003:
                            case 4004:
                            case 4005:
                                break;
                            default:
                                PlayerManager.retryPlayback(manager);
                                return;
                        }
                    }
                    // These errors need a fresh player instance.
                    int retries = manager.retryCount;
                    // After three rebuilds in a row without reaching READY, the user is told and
                    // the counter resets. The errored player is left as it is.
                    if (retries >= 3) {
                        Toast.makeText(activity, R.string.playback_reconnect_failed, Toast.LENGTH_LONG).show();
                        manager.retryCount = 0;
                    } else {
                        manager.retryCount = retries + 1;
                        // releasePlayer clears every pending handler task, so the restart has to
                        // be posted after it. PlayerTickRunnable mode 1 calls startPlayback, which
                        // keeps the incremented count. For example, the first such error moves
                        // retryCount from 0 to 1 and rebuilds 1 s later.
                        manager.releasePlayer();
                        manager.handler.postDelayed(new PlayerTickRunnable(manager, 1), 1000);
                    }
                } else {
                    // This path neither spends a retry nor rebuilds. It leaves retryCount
                    // untouched and reuses the same player.
                    manager.player.seekToDefaultPosition();
                    manager.player.prepare();
                }
                return;
            }
            default: {
                SocoPlayerActivity activity = (SocoPlayerActivity) this.owner;
                Handler handler = activity.handler;
                activity.binding.loadingBar.setVisibility(View.GONE);
                Log.d("VietPlayerActivity", error.getMessage() != null ? error.getMessage() : "PlaybackException");
                int code = error.errorCode;
                // Error codes are split into the same three paths as in mode 0.
                if (code != 1002) {
                    if (code != 1004 && code != 4001) {
                        switch (code) {
                            case 4003:
                            case 4004:
                            case 4005:
                                break;
                            default: {
                                int channelIndex = activity.selectedIndex;
                                // A negative selectedIndex means no stream is selected, so nothing
                                // is retried.
                                if (channelIndex < 0) {
                                    return;
                                }
                                // Try the channel's next source before retrying from the first one.
                                ArrayList sources = ((SocoPlayerActivity.HouseInfo) activity.streams.get(channelIndex)).getPlaybackUrls();
                                // For example, with three URLs, successive failures move urlIndex
                                // from 0 to 1 to 2. A failure at index 2 falls through to the
                                // timed retry.
                                if (activity.urlIndex + 1 < sources.size()) {
                                    activity.urlIndex++;
                                    activity.prepareCurrentUrl();
                                    return;
                                }
                                int retries = activity.retryCount;
                                if (retries >= 3) {
                                    Toast.makeText(activity, R.string.playback_reconnect_failed, Toast.LENGTH_LONG).show();
                                    activity.retryCount = 0;
                                    return;
                                }
                                int attempt = activity.retryCount = retries + 1;
                                activity.urlIndex = 0;
                                // The delay grows with each attempt: 2000, 4000 and 6000 ms for
                                // attempts 1 to 3. urlIndex is already back at 0 before the task
                                // runs.
                                handler.postDelayed(new SocoPlayerTask(activity, 4), attempt * 2000L);
                                return;
                            }
                        }
                    }
                    // The timed retry above and this rebuild path share retryCount, so between
                    // them they allow three attempts before the failure toast.
                    int retries = activity.retryCount;
                    if (retries >= 3) {
                        Toast.makeText(activity, R.string.playback_reconnect_failed, Toast.LENGTH_LONG).show();
                        activity.retryCount = 0;
                    } else {
                        activity.retryCount = retries + 1;
                        activity.releasePlayer();
                        handler.postDelayed(new SocoPlayerTask(activity, 3), 1000L);
                    }
                } else {
                    ExoPlayer player = activity.player;
                    // When no player exists, the error is ignored.
                    if (player != null) {
                        player.seekToDefaultPosition();
                        activity.player.prepare();
                    }
                }
                return;
            }
        }
    }
}
