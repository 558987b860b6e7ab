/*
 * Owns the ExoPlayer for PlayerActivity and the list of channels it can switch between.
 * startPlayback builds a player whose buffer sizes come from the current channel, then hands off
 * to selectChannel to load the source. selectChannel reuses the player when the new channel's
 * BufferConfig matches, and otherwise releases and rebuilds it. retryCount is shared with the
 * event listener and retryPlayback, so attempts are counted across rebuilds. The main-thread
 * handler carries the once-a-second progress tick and every delayed retry, and releasePlayer
 * clears all of them.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.ui.PlayerView;

import com.quavonia.ChannelAdapter;
import com.quavonia.PlayerActivity;
import com.quavonia.R;
import com.quavonia.ui.main.model.MainChannel;

import java.util.ArrayList;

public final class PlayerManager {
    public final Context appContext;
    public ExoPlayer player;
    public final PlayerView playerView;
    public final PlayerActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so that removeCallbacks in startPlayback can find and replace it.
     * PlayerTickRunnable reposts this same field.
     */
    public final PlayerTickRunnable progressTask = new PlayerTickRunnable(this, 0);
    public final ArrayList<MainChannel> channels = new ArrayList<>();
    /**
     * The channel the current player was built for. It stays null until the first startPlayback.
     */
    public MainChannel currentChannel;
    public int channelIndex = 0;
    /**
     * The failure streak shared with PlayerEventListener and retryPlayback, which keep it between
     * 0 and 3.
     */
    public int retryCount = 0;

    public PlayerManager(PlayerActivity context, PlayerView playerView, PlayerActivity activity) {
        // Only the application context is kept, for building players. The activity is kept
        // separately, for views and toasts.
        this.appContext = context.getApplicationContext();
        this.playerView = playerView;
        this.activity = activity;
    }

    public void setQuality(int height) {
        if (this.player != null) {
            DefaultTrackSelector.Parameters.Builder builder = ((DefaultTrackSelector.Parameters) this.player.getTrackSelectionParameters()).buildUpon();
            String label;
            // A height of 0 or less lifts the cap and shows Auto. For example, 720 caps only the
            // height at 720 and shows 720p.
            if (height <= 0) {
                builder.setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
                label = "Auto";
            } else {
                builder.setMaxVideoSize(Integer.MAX_VALUE, height);
                label = height + "p";
            }
            this.player.setTrackSelectionParameters(builder.build());
            this.activity.binding.qualityLabel.setText(label);
        }
    }

    /**
     * Builds a new player every call, so any old one must be released first. An empty channels list
     * builds none; otherwise channelIndex must be valid.
     */
    public void startPlayback() {
        if (channels.isEmpty()) return;
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(appContext);
        // Decoder fallback lets another decoder be tried when the first one fails to initialise.
        // Extension renderers are preferred over built-in ones.
        renderersFactory.setEnableDecoderFallback(true);
        renderersFactory.experimentalSetMediaCodecAsyncCryptoFlagEnabled(false);
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        currentChannel = channels.get(channelIndex);
        ExoPlayer.Builder exoPlayerBuilder = new ExoPlayer.Builder(appContext, renderersFactory);
        BufferConfig bufferConfig = BufferConfig.fromChannel(currentChannel);
        DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
        // DefaultLoadControl rejects a min below either playback threshold, or a max below min, so
        // channel overrides must keep that order.
        loadControlBuilder.setBufferDurationsMs(bufferConfig.minBufferMs, bufferConfig.maxBufferMs, bufferConfig.bufferForPlaybackMs, bufferConfig.bufferAfterRebufferMs);
        // For HLS channels, the time thresholds win over the byte-size limit.
        loadControlBuilder.setPrioritizeTimeOverSizeThresholds(ChannelMediaFactory.isHls(currentChannel));
        exoPlayerBuilder.setLoadControl(loadControlBuilder.build());
        player = exoPlayerBuilder.build();
        playerView.setPlayer(player);
        playerView.setControllerShowTimeoutMs(3000);
        player.addAnalyticsListener(new EventLogger());
        player.addListener(new PlayerEventListener(0, this));
        // currentChannel was just set to this channel, so the configs match and selectChannel
        // takes the source path instead of rebuilding again. That path starts the retry count
        // over, so a rebuild after a failure keeps its count across the call.
        int retries = retryCount;
        selectChannel(channelIndex);
        retryCount = retries;
        // Removing the tick before posting it keeps a single tick loop alive when startPlayback
        // runs again.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void selectChannel(int index) {
        // Without a player, or with an index out of range, the call does nothing.
        if (player != null && index >= 0) {
            if (index < channels.size()) {
                MainChannel channel = channels.get(index);
                // A channel with other buffer settings needs a new player.
                if (currentChannel == null || BufferConfig.fromChannel(currentChannel).equals(BufferConfig.fromChannel(channel))) {
                    channelIndex = index;
                    retryCount = 0;
                    player.setMediaSource(ChannelMediaFactory.createSource(channel));
                    player.prepare();
                    player.setPlayWhenReady(true);
                    // Every switch resets the quality cap to Auto and hides the live button until
                    // the next tick decides whether to show it.
                    setQuality(0);
                    activity.binding.liveButton.setVisibility(View.GONE);
                    ChannelAdapter primary = activity.primaryAdapter;
                    int previousPrimary = primary.selectedIndex;
                    primary.selectedIndex = index;
                    // In each adapter, both the old and the new rows are refreshed so that the
                    // highlight moves.
                    primary.notifyItemChanged(previousPrimary);
                    primary.notifyItemChanged(primary.selectedIndex);
                    ChannelAdapter secondary = activity.secondaryAdapter;
                    int previousSecondary = secondary.selectedIndex;
                    secondary.selectedIndex = index;
                    secondary.notifyItemChanged(previousSecondary);
                    secondary.notifyItemChanged(secondary.selectedIndex);
                    Toast.makeText(activity, activity.getString(R.string.channel_selected_toast, channel.title()), Toast.LENGTH_SHORT).show();
                    return;
                }
                channelIndex = index;
                retryCount = 0;
                // channelIndex is set first so that startPlayback builds for this channel;
                // startPlayback then updates currentChannel.
                releasePlayer();
                startPlayback();
            }
        }
    }

    public void releasePlayer() {
        // Drops every pending task on the handler, including the tick loop and any queued retry or
        // restart. A restart must be posted after this call.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    /**
     * This lighter retry keeps the player. The delay is retryCount × 2 s for HLS and retryCount ×
     * 1 s otherwise, so the second HLS retry waits 4000 ms and the third progressive retry waits
     * 3000 ms.
     */
    public static void retryPlayback(PlayerManager owner) {
        if (owner.retryCount >= 3) {
            Toast.makeText(owner.activity, R.string.playback_reconnect_failed, Toast.LENGTH_LONG).show();
            owner.retryCount = 0;
            return;
        }
        owner.retryCount++;
        MainChannel channel = owner.channels.get(owner.channelIndex);
        boolean isHls = ChannelMediaFactory.isHls(channel);
        owner.handler.postDelayed(new ChannelApplyRunnable(0, owner, channel, isHls), (long) (owner.retryCount * (isHls ? 2_000 : 1_000)));
    }
}
