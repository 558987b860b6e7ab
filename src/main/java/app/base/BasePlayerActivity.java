/*
 * Builds the SgPlayerActivity screen. It inflates the layout and creates a SingleChannelPlayer
 * only when the activity already holds a channel. It wires the back, quality, live and scroll
 * buttons to SgPlayerClickListener kinds 0 to 3. A single SgPlayerUiCallbacks object receives the
 * player's log lines, fullscreen clicks, controller visibility changes and window insets, so all
 * of those paths share its state. The screen itself is set up fully inside onCreate, and only the
 * fullscreen button state is posted to run later.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.databinding.SgPlayerActivityBinding;
import app.player.SingleChannelPlayer;

import com.quavonia.R;
import com.quavonia.SgPlayerActivity;
import com.quavonia.SgPlayerClickListener;
import com.quavonia.SgPlayerTask;
import com.quavonia.SgPlayerUiCallbacks;

/**
 * Base of SgPlayerActivity: builds its screen. SgPlayerActivity sets its channel before calling
 * onCreate here; without one the screen gets no controller.
 */
public abstract class BasePlayerActivity extends AppCompatActivity {

    public SgPlayerActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any subclass other than SgPlayerActivity fails here with a ClassCastException.
        SgPlayerActivity activity = (SgPlayerActivity) this;
        binding = SgPlayerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        SgPlayerUiCallbacks ui = new SgPlayerUiCallbacks(activity);

        // A null channel leaves activity.controller as it was, so later code that reads the
        // controller must allow for null.
        if (activity.channel != null) {
            activity.controller = new SingleChannelPlayer(activity, binding.playerView, activity.channel, activity);
            // The console gets the player's log lines.
            activity.controller.console = ui;
        }

        // Shown disabled at 35% opacity until playback is far enough behind live.
        activity.fullscreenIcon = binding.playerView.findViewById(R.id.exo_my_fullscreen);
        if (activity.fullscreenIcon != null) {
            activity.fullscreenIcon.setEnabled(false);
            activity.fullscreenIcon.setAlpha(0.35f);
        }

        binding.backButton.setOnClickListener(new SgPlayerClickListener(activity, 0));
        binding.qualityLabel.setOnClickListener(new SgPlayerClickListener(activity, 1));
        binding.liveButton.setOnClickListener(new SgPlayerClickListener(activity, 2));
        binding.scrollButton.setOnClickListener(new SgPlayerClickListener(activity, 3));

        binding.playerView.setFullscreenButtonClickListener(ui);
        binding.playerView.setControllerVisibilityListener(ui);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ui);

        // Turning off the light appearance on both bars makes the system draw light status and
        // navigation icons.
        WindowInsetsControllerCompat bars = new WindowInsetsControllerCompat(getWindow(), binding.root);
        bars.setAppearanceLightStatusBars(false);
        bars.setAppearanceLightNavigationBars(false);
        // This uses the orientation the activity starts in, applied after the bars are set up.
        activity.applyOrientation(getResources().getConfiguration().orientation);

        // Reapplies the fullscreen button state once onCreate has finished.
        binding.root.post(new SgPlayerTask(activity, 0));
    }
}
