package app.player;

import A0.x_2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;

import com.quavonia.ChannelAdapter;
import com.quavonia.PlayerActivity;
import com.quavonia.R;
import com.quavonia.ui.main.model.MainChannel;

import java.util.ArrayList;

import z0.A_2;

import F3.e_2;

import z0.m_2;
import z0.f_2;

import O0.j;
import O0.i_2;

import C4.h_2;

import Q0.a_2;

/**
 * Runs one player at a time for the activity. All handler posts go to the main looper. retryCount
 * is also changed by PlayerEventListener.
 */
public final class PlayerManager {
    public final Context appContext;
    public A_2 player;
    public final PlayerView playerView;
    public final PlayerActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PlayerTickRunnable progressTask = new PlayerTickRunnable(this, 0);
    public final ArrayList<MainChannel> channels = new ArrayList<>();
    public MainChannel currentChannel;
    public int channelIndex = 0;
    public int retryCount = 0;

    public PlayerManager(PlayerActivity context, PlayerView playerView2, PlayerActivity activity2) {
        this.appContext = context.getApplicationContext();
        this.playerView = playerView2;
        this.activity = activity2;
    }

    /**
     * A height of 0 or less lifts the cap with Integer.MAX_VALUE and shows "Auto". A height of 720
     * shows "720p".
     */
    public void setQuality(int height) {
        if (this.player != null) {
            i_2 builder = new i_2((j) this.player.W());
            String label;
            if (height <= 0) {
                builder.k(Integer.MAX_VALUE);
                label = "Auto";
            } else {
                builder.k(height);
                label = height + "p";
            }
            this.player.l0(new j(builder));
            this.activity.binding.qualityLabel.setText(label);
        }
    }

    /**
     * Builds a new player every call, so any old one must be released first. channelIndex must be
     * valid for a non-empty channels list.
     */
    public void startPlayback() {
        e_2 renderersFactory = new e_2(appContext);
        renderersFactory.c = true;
        ((h_2) renderersFactory.e).o = false;
        renderersFactory.b = 2;
        currentChannel = channels.get(channelIndex);
        m_2 exoPlayerBuilder = new m_2(appContext, renderersFactory);
        BufferConfig bufferConfig = BufferConfig.fromChannel(currentChannel);
        f_2 loadControlBuilder = new f_2();
        loadControlBuilder.b(bufferConfig.minBufferMs, bufferConfig.maxBufferMs, bufferConfig.bufferForPlaybackMs, bufferConfig.bufferAfterRebufferMs);
        loadControlBuilder.c(ChannelMediaFactory.isHls(currentChannel));
        exoPlayerBuilder.b(loadControlBuilder.a());
        player = exoPlayerBuilder.a();
        playerView.setPlayer(player);
        playerView.setControllerShowTimeoutMs(3000);
        x_2 analyticsCollector = player.G;
        analyticsCollector.t.a(new a_2());
        player.A.a(new PlayerEventListener(0, this));
        // currentChannel was just set to this channel, so the configs match and selectChannel
        // takes the source path instead of rebuilding again.
        selectChannel(channelIndex);
        // The tick is removed before posting so only one progress loop ever runs.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void selectChannel(int index) {
        // A call with no player or an out-of-range index does nothing.
        if (player != null && index >= 0) {
            if (index < channels.size()) {
                MainChannel channel = channels.get(index);
                // A channel with other buffer settings needs a new player.
                if (currentChannel == null || BufferConfig.fromChannel(currentChannel).equals(BufferConfig.fromChannel(channel))) {
                    // This is the matching path; the player stays and only the source changes. A
                    // mismatch below releases the player and rebuilds with the new channel's
                    // buffers.
                    channelIndex = index;
                    retryCount = 0;
                    player.h0(ChannelMediaFactory.createSource(channel));
                    player.c0();
                    player.s0();
                    player.p0(1, true);
                    setQuality(0);
                    activity.binding.seekControls.setVisibility(View.GONE);
                    ChannelAdapter primary = activity.primaryAdapter;
                    int previousPrimary = primary.selectedIndex;
                    primary.selectedIndex = index;
                    // Both the old and new rows are notified so the highlight moves in each
                    // adapter.
                    primary.d(previousPrimary);
                    primary.d(primary.selectedIndex);
                    ChannelAdapter secondary = activity.secondaryAdapter;
                    int previousSecondary = secondary.selectedIndex;
                    secondary.selectedIndex = index;
                    secondary.d(previousSecondary);
                    secondary.d(secondary.selectedIndex);
                    Toast.makeText(activity, activity.getString(R.string.channel_selected_toast, channel.title()), Toast.LENGTH_SHORT).show();
                    return;
                }
                channelIndex = index;
                releasePlayer();
                startPlayback();
            }
        }
    }

    public void releasePlayer() {
        // Clears every pending post, including the progress tick and queued retries, even when no
        // player exists.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.d0();
            player = null;
            playerView.setPlayer(null);
        }
    }

    public static void retryPlayback(PlayerManager owner) {
        // Allows up to 3 delayed retries. HLS waits retryCount * 2 s (2, 4, 6 s); others wait 1,
        // 2, 3 s. The next call shows a toast and resets the count to 0.
        if (owner.retryCount >= 3) {
            Toast.makeText(owner.activity, R.string.playback_reconnect_failed, Toast.LENGTH_LONG).show();
            owner.retryCount = 0;
            return;
        }
        owner.retryCount++;
        MainChannel channel = owner.channels.get(owner.channelIndex);
        boolean isHls = ChannelMediaFactory.isHls(channel);
        // HLS passes state true, so its retry keeps the current source; progressive streams get a
        // freshly built source.
        owner.handler.postDelayed(new ChannelApplyRunnable(0, owner, channel, isHls), (long) (owner.retryCount * (isHls ? 2_000 : 1_000)));
    }
}
