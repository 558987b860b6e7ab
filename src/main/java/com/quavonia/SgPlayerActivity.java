/*
 * Plays one channel, passed as a JSON intent extra, on top of BasePlayerActivity, and shows a
 * scrollable log panel. onCreate parses and checks the channel before the base onCreate runs. It
 * finishes with a toast when the channel is missing or has a blank URL. The SingleChannelPlayer in
 * controller starts in onStart if it holds no player and is released in onStop, and both steps
 * allow controller to be null. applyOrientation switches between a 16:9 portrait layout and
 * full-screen landscape, and refreshLog redraws the log text from logLines.
 */
package com.quavonia;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.core.view.WindowInsetsCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.WindowInsetsControllerCompat;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BasePlayerActivity;
import app.common.TaskRunnable;
import app.databinding.SgPlayerActivityBinding;
import app.player.PlayerListener;
import app.player.SingleChannelPlayer;
import app.util.CompatUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavonia.ui.main.model.MainChannel;

import java.util.ArrayDeque;

public class SgPlayerActivity extends BasePlayerActivity implements PlayerListener {

    public static final Gson gson = new Gson();

    /**
     * Null when the extra is absent, unparseable or has a blank URL; onCreate then finishes the
     * activity.
     */
    public MainChannel channel;
    /**
     * May be null, so every use here checks it first.
     */
    public SingleChannelPlayer controller;
    public ImageView fullscreenIcon;
    public boolean fullscreen = false;
    /**
     * Used as the portrait top margin and stays 0 until it is written.
     */
    public int topInset = 0;

    // ── Video log state ──
    public final ArrayDeque<String> logLines = new ArrayDeque<>();
    // While set, the log panel is not refreshed.
    public boolean userScrolling = false;
    /**
     * Cleared at the start of each refreshLog call.
     */
    public boolean scrollPending = false;
    public final SgPlayerTask pollTask = new SgPlayerTask(this, 1);

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig.orientation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Intent'ten kanal al
        MainChannel channel = null;
        String channelJson = getIntent().getStringExtra("extra_channel_json");
        if (channelJson != null) {
            try {
                // Any parse failure leaves channel null, which the check below treats like an
                // absent extra.
                channel = gson.fromJson(channelJson, TypeToken.get(MainChannel.class));
            } catch (Exception ignored) {
            }
        }

        // Geçersiz kanal kontrolü
        if (channel == null || channel.url() == null || channel.url().trim().isEmpty()) {
            // A URL of only spaces counts as absent, because it is trimmed before the empty check.
            channel = null;
        }

        // Stored before super.onCreate, so the field is already set when the base class's onCreate
        // runs.
        this.channel = channel;

        CompatUtils.setDecorFits(getWindow(), false);

        super.onCreate(savedInstanceState);

        if (this.channel == null) {
            Toast.makeText(this, R.string.player_no_channel, Toast.LENGTH_LONG).show();
            // Shows the toast and finishes. The base setup has already run by this point.
            finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Starts playback only when a controller exists and holds no ExoPlayer, so a running
        // player is not replaced.
        if (controller != null && controller.exoPlayer == null) {
            controller.startPlayback();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Releases playback whenever the activity stops; onStart starts it again.
        if (controller != null) controller.release();
    }

    public final void applyOrientation(int orientation) {
        SgPlayerActivityBinding current = binding;
        // Returns while binding is unset, so calls made before the layout exists are ignored.
        if (current == null) return;
        View details = current.detailsPanel;
        View container = current.playerContainer;
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        fullscreen = landscape;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        if (landscape) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.dimensionRatio = null;
            lp.topMargin = 0;
            // The details panel is hidden in landscape so the player can fill the screen.
            details.setVisibility(View.GONE);
            WindowInsetsControllerCompat bars = new WindowInsetsControllerCompat(getWindow(), binding.root);
            bars.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            bars.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            // Width and height of 0 with a 16:9 ratio let ConstraintLayout size the container from
            // its width, placed below topInset.
            lp.width = 0;
            lp.height = 0;
            lp.dimensionRatio = "16:9";
            lp.topMargin = topInset;
            details.setVisibility(View.VISIBLE);
            WindowInsetsControllerCompat bars = new WindowInsetsControllerCompat(getWindow(), binding.root);
            bars.show(WindowInsetsCompat.Type.systemBars());
        }
        container.setLayoutParams(lp);
        current.playerView.setFullscreenButtonState(landscape);
    }

    /*
     * Rebuilds the video-info panel from the current logLines buffer and, when the
     * panel was already scrolled to (near) the bottom, scrolls it to the bottom again.
     */
    public final void refreshLog() {
        // atBottom decides whether the panel scrolls after the text is replaced.
        boolean atBottom = false;
        // Cleared first, even when userScrolling causes the refresh to be skipped.
        scrollPending = false;
        SgPlayerActivityBinding current = binding;
        if (current != null && !userScrolling) {
            ScrollView logScroll = current.logScroll;
            View content = logScroll.getChildAt(0);
            // The 48 dp tolerance in pixels; at density 2.0 it is 96 px.
            int threshold = (int) (getResources().getDisplayMetrics().density * 48.0F);
            if (content != null) {
                int bottom = content.getBottom();
                int height = logScroll.getHeight();
                // This is the distance between the visible bottom and the content's bottom. For
                // example, content bottom 1000, scrollY 850 and height 100 give 50, which is
                // within 96, so the panel counts as at the bottom.
                if (bottom - (logScroll.getScrollY() + height) <= threshold) {
                    atBottom = true;
                }
            } else {
                // With no child yet, the panel is treated as being at the bottom.
                atBottom = true;
            }
            // The whole buffer is joined and set each time, in the deque's head-to-tail order.
            current.logText.setText(TextUtils.join("\n", logLines));
            if (atBottom) {
                // Posted so it runs after the new text is laid out, because the check above
                // measured the old content height.
                logScroll.post(new TaskRunnable(28, logScroll));
            }
        }
    }
}
