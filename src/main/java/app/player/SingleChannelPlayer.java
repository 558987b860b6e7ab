/*
 * Owns one channel's ExoPlayer and its recovery loop. startPlayback builds and starts a player,
 * attaches PlayerDebugListener for log lines and PlayerEventListener2 for errors and state, and
 * starts the once-a-second status ticker. release cancels every pending task on the main-thread
 * handler and frees the player; a later startPlayback builds a new one. retry posts delayed source
 * reloads, counting attempts in retryCount, and appendLog feeds the activity's debug console.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

import com.quavonia.R;
import com.quavonia.SgPlayerActivity;
import com.quavonia.SgPlayerUiCallbacks;
import com.quavonia.ui.main.model.MainChannel;

/**
 * Drives one channel's player: builds it, retries after errors and reports its state to the
 * activity.
 */
public final class SingleChannelPlayer
{
    public final Context appContext;
    public final PlayerView playerView;
    public final MainChannel channel;
    public final SgPlayerActivity activity;
    /**
     * Set when ChannelMediaFactory reports the channel as HLS; it selects the buffer defaults, the
     * retry delays, the reload behaviour and whether an ended stream is retried.
     */
    public final boolean live;

    /**
     * All delayed tasks run on the main thread through this one handler, so release can cancel
     * them together.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The ticker re-posts itself after every run, so this one instance keeps the loop going until
     * the handler's callbacks are removed.
     */
    public final PlayerTask statusTicker = new PlayerTask(this, 0);
    /**
     * Shared by retry and PlayerEventListener2's rebuild path; attempts stop at 3, and the count
     * is reset on giving up or when playback reaches READY.
     */
    public int retryCount = 0;
    private static final int MAX_RETRIES = 3;

    public ExoPlayer exoPlayer;
    // Current height preference (0 = Auto). Re-applied to every fresh ExoPlayer instance.
    public int maxHeight = 0;
    // Debug console for this cell; log lines are dropped while it is null.
    public com.quavonia.SgPlayerUiCallbacks console;
    public boolean bufferHealthy = false;

    public SingleChannelPlayer(SgPlayerActivity hostAct, PlayerView playerView, MainChannel channel, SgPlayerActivity activity)
    {
        this.appContext = hostAct.getApplicationContext();
        this.playerView = playerView;
        this.channel = channel;
        this.activity = activity;
        this.live = ChannelMediaFactory.isHls(channel);
    }

    public static void retry(SingleChannelPlayer owner)
    {
        if (owner.retryCount >= MAX_RETRIES) {
            SgPlayerActivity sgPlayerActivity = owner.activity;
            Toast.makeText(sgPlayerActivity, R.string.playback_reconnect_failed, Toast.LENGTH_LONG).show();
            // Resetting to 0 after giving up lets a later failure begin a new series of attempts.
            owner.retryCount = 0;
            return;
        }
        owner.retryCount++;
        owner.appendLog((new StringBuilder("D SingleChannelPlayer retry, attempt ")).append(owner.retryCount).toString());
        // The delay grows with the attempt number: live channels wait 2, 4 and 6 seconds, others
        // 1, 2 and 3 seconds.
        long delay = owner.live ? 2000L : 1000L;
        // PlayerTask mode 2 reloads the source into the current player and plays it, and does
        // nothing if the player has been released in the meantime.
        owner.handler.postDelayed(new PlayerTask(owner, 2), delay * (long) owner.retryCount);
    }

    /**
     * Builds a fresh player for the channel, wires its listeners and starts playback.
     */
    public final void startPlayback()
    {
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(appContext);
        renderers.setEnableDecoderFallback(true);
        renderers.experimentalSetMediaCodecAsyncCryptoFlagEnabled(false);
        renderers.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        ExoPlayer.Builder mf = new ExoPlayer.Builder(appContext, renderers);
        MainChannel ch = channel;
        MainChannel.LoadControl lc = ch.loadControlOrEmpty();
        // Values set on the channel win. Otherwise live channels use 50 seconds for both minimum
        // and maximum, and other channels use 2 to 6 seconds. For example, a non-live channel that
        // sets only maxBufferMs 10000 gets 2000/10000/1000/2000.
        int minBuffer = lc.minBufferMs() != null ? lc.minBufferMs() : (live ? 50_000 : 2_000);
        int maxBuffer = lc.maxBufferMs() != null ? lc.maxBufferMs() : (live ? 50_000 : 6_000);
        int bufferForPlayback = lc.bufferForPlaybackMs() != null ? lc.bufferForPlaybackMs() : 1_000;
        int bufferForPlaybackAfterRebuffer = lc.bufferForPlaybackAfterRebufferMs() != null ? lc.bufferForPlaybackAfterRebufferMs() : 2_000;

        DefaultLoadControl.Builder loadControl = new DefaultLoadControl.Builder();
        // DefaultLoadControl.Builder rejects a minimum below either playback threshold or a
        // maximum below the minimum, so channel overrides must keep that order.
        loadControl.setBufferDurationsMs(minBuffer, maxBuffer, bufferForPlayback, bufferForPlaybackAfterRebuffer);
        // Only live channels let the time thresholds take priority over the byte size limit.
        loadControl.setPrioritizeTimeOverSizeThresholds(live);

        mf.setLoadControl(loadControl.build());
        ExoPlayer player = mf.build();
        // Stored before setMaxHeight runs below, since setMaxHeight applies nothing while
        // exoPlayer is null.
        exoPlayer = player;
        PlayerView view = playerView;
        view.setPlayer(player);
        view.setControllerShowTimeoutMs(3000);

        PlayerDebugListener listener = new PlayerDebugListener(this);
        player.addAnalyticsListener(listener);
        // Playback state and error handling.
        PlayerEventListener2 eventListener = new PlayerEventListener2(this, player);
        player.addListener(eventListener);
        player.setMediaSource(ChannelMediaFactory.createSource(channel));
        player.prepare();
        player.setPlayWhenReady(true);
        // A fresh player starts with default track parameters, so the saved height cap is applied
        // to it here.
        setMaxHeight(maxHeight);

        Handler h = handler;
        PlayerTask ticker = this.statusTicker;
        // Removing any queued ticker before posting keeps a single ticker loop running when the
        // player is rebuilt.
        h.removeCallbacks(ticker);
        h.post(ticker);
    }

    public final void appendLog(String entry)
    {
        SgPlayerUiCallbacks callbacks = console;
        if (callbacks == null) {
            return;
        }
        SgPlayerActivity activity = callbacks.activity;
        // The shared log keeps only the latest 300 lines, dropping the oldest first.
        activity.logLines.addLast(entry);
        while (activity.logLines.size() > 300) {
            activity.logLines.removeFirst();
        }
        // At most one scroll poll is queued: the flag blocks further posts while one is pending,
        // and none is posted while the user is scrolling.
        if (!activity.userScrolling && !activity.scrollPending) {
            activity.scrollPending = true;
            activity.binding.logScroll.postDelayed(activity.pollTask, 500L);
        }
    }

    public final void setMaxHeight(int height)
    {
        // Negative heights clamp to 0, which means no cap.
        maxHeight = Math.max(height, 0);
        // Push the cap now if a player exists, otherwise the next build applies it.
        ExoPlayer exo = exoPlayer;
        if (exo == null) {
            return;
        }
        DefaultTrackSelector.Parameters.Builder builder =
                ((DefaultTrackSelector.Parameters) exo.getTrackSelectionParameters()).buildUpon();
        String label;
        if (maxHeight == 0) {
            builder.setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
            label = "Auto";
        } else {
            // Only the height is capped; e.g. 720 limits tracks to 720 pixels tall and labels the
            // selector "720p".
            builder.setMaxVideoSize(Integer.MAX_VALUE, maxHeight);
            label = (new StringBuilder()).append(maxHeight).append("p").toString();
        }
        exoPlayer.setTrackSelectionParameters(builder.build());
        activity.binding.qualityLabel.setText(label);
    }

    public final void release()
    {
        // Passing null clears every callback and message on the handler, including the status
        // ticker and any pending retry or rebuild.
        handler.removeCallbacksAndMessages(null);
        ExoPlayer player = exoPlayer;
        if (player == null) {
            return;
        }
        player.release();
        // Clearing the field makes later PlayerTask runs and setMaxHeight calls skip the released
        // player.
        exoPlayer = null;
        playerView.setPlayer(null);
    }
}
