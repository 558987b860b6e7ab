/*
 * Plays the channels of one event in a PlayerView and lists them in two RecyclerViews. onCreate
 * resolves the layout's views, reads an optional event and a channel list as JSON intent extras,
 * and fills the PlayerManager's channel list in sorted order. It then wires two ChannelAdapters,
 * the click listeners and PlayerUiListener instances for fullscreen, controller visibility and
 * window insets. Playback starts in onStart when no player exists and is released in onStop and
 * onDestroy. applyOrientation switches the player between a 16:9 portrait box and a full-screen
 * landscape view, and runs again on each configuration change and insets dispatch.
 */
package com.quavonia;

import android.content.res.Configuration;
import androidx.core.view.ViewCompat;
import android.os.Bundle;
import androidx.core.view.WindowInsetsCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import app.backpress.BackPressCallback;
import androidx.appcompat.app.AppCompatActivity;
import app.coordinator.SortComparator;
import app.databinding.PlayerActivityBinding;
import app.player.PlayerManager;
import app.util.CompatUtils;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavonia.ui.main.model.MainChannel;
import com.quavonia.ui.main.model.MainEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Player activity using PlayerManager.
 * One PlayerView, two RecyclerViews: primary + secondary (landscape overlay).
 */
public class PlayerActivity extends AppCompatActivity {

    /**
     * One Gson instance shared by all instances, used to parse both intent extras.
     */
    public static final Gson gson = new Gson();

    /**
     * Set once in onCreate, after every required view has been found. PlayerUiListener and
     * ViewRunnable read it.
     */
    public PlayerActivityBinding binding;

    /**
     * Owns playback and the channel list. It is created in onCreate before the adapters, which
     * read its channels list, and the lifecycle methods below use it without a null check.
     */
    public PlayerManager playerController;

    /**
     * Both adapters read the same list and share one listener, but each keeps its own
     * selectedIndex.
     */
    public ChannelAdapter primaryAdapter;
    public ChannelAdapter secondaryAdapter;

    /**
     * Fullscreen control taken from the PlayerView's controller layout. It is null if that layout
     * has no such view.
     */
    public ImageView fullscreenIcon;
    /**
     * True while in landscape. applyOrientation sets it, and ViewRunnable kind 0 reads it to
     * restore the fullscreen button state.
     */
    public boolean fullscreen = false;
    /**
     * Top inset in pixels, written by PlayerUiListener.onApplyWindowInsets. It is used as the
     * player's top margin only in portrait, and stays 0 until the first insets arrive.
     */
    public int topInset = 0;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays out the player whenever the orientation changes while the activity survives the
        // change.
        applyOrientation(newConfig.orientation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws edge to edge, so the top system-bar inset has to be applied by hand as the
        // portrait top margin.
        CompatUtils.setDecorFits(getWindow(), false);

        // --- Layout ---

        View root = getLayoutInflater().inflate(R.layout.activity_player, null, false);
        // Stays null if any required view is absent. The check after the block turns that into an
        // exception.
        PlayerActivityBinding inflated = null;
        int missingId;
        // Stops at the first required view that is missing; missingId names it.
        lookup:
        {
            missingId = 2131361897;
            NestedScrollView contentScroll = (NestedScrollView) ViewBindings.findChildViewById(root, missingId);
            if (contentScroll == null) break lookup;
            missingId = 2131361911;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (backButton == null) break lookup;
            missingId = 2131361912;
            ImageView channelsButton = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (channelsButton == null) break lookup;
            missingId = 2131361913;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(root, missingId);
            if (closeButton == null) break lookup;
            missingId = 2131361915;
            TextView liveButton = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (liveButton == null) break lookup;
            missingId = 2131361916;
            TextView qualityLabel = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (qualityLabel == null) break lookup;
            missingId = 2131361917;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(root, missingId);
            if (loadingBar == null) break lookup;
            missingId = 2131361943;
            LinearLayout channelsOverlay = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (channelsOverlay == null) break lookup;
            missingId = 2131362120;
            ImageView awayBadge = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (awayBadge == null) break lookup;
            missingId = 2131362123;
            ImageView homeBadge = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (homeBadge == null) break lookup;
            missingId = 2131362269;
            FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(root, missingId);
            if (playerContainer == null) break lookup;
            missingId = 2131362270;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(root, missingId);
            if (playerView == null) break lookup;
            missingId = 2131362289;
            RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(root, missingId);
            if (secondaryList == null) break lookup;
            missingId = 2131362290;
            RecyclerView primaryList = (RecyclerView) ViewBindings.findChildViewById(root, missingId);
            if (primaryList == null) break lookup;
            // The root itself is the ConstraintLayout, so it needs no lookup.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            missingId = 2131362414;
            LinearLayout teamsLayout = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (teamsLayout == null) break lookup;
            missingId = 2131362420;
            TextView awayTeamText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (awayTeamText == null) break lookup;
            missingId = 2131362427;
            TextView homeTeamText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (homeTeamText == null) break lookup;
            missingId = 2131362440;
            TextView noEventText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (noEventText == null) break lookup;
            missingId = 2131362465;
            LinearLayout pillLayout = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (pillLayout == null) break lookup;
            inflated = new PlayerActivityBinding(rootLayout, contentScroll, backButton, channelsButton,
                    closeButton, liveButton, qualityLabel, loadingBar, channelsOverlay,
                    awayBadge, homeBadge, playerContainer, playerView, secondaryList,
                    primaryList, teamsLayout, awayTeamText, homeTeamText, noEventText,
                    pillLayout);
        }
        if (inflated == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        setContentView(binding.root);

        // --- Intent ---

        MainEvent event = null;
        // The event extra is optional. A missing or unparseable value leaves event null, which
        // shows the no-event text instead of the teams.
        String eventJson = getIntent().getStringExtra("extra_event_json");
        if (eventJson != null) {
            try {
                event = gson.fromJson(eventJson, TypeToken.get(MainEvent.class));
            } catch (Exception ignored) {
            }
        }

        if (event == null) {
            binding.noEventText.setVisibility(View.VISIBLE);
            binding.teamsLayout.setVisibility(View.GONE);
        } else {
            binding.noEventText.setVisibility(View.GONE);
            binding.teamsLayout.setVisibility(View.VISIBLE);

            binding.homeTeamText.setText(event.strHomeTeam());
            binding.awayTeamText.setText(event.strAwayTeam());

            // Glide loads each badge from the event's badge value into its ImageView, with the
            // request tied to this activity.
            Glide.with(this).load(event.strHomeTeamBadge()).into(binding.homeBadge);
            Glide.with(this).load(event.strAwayTeamBadge()).into(binding.awayBadge);
        }

        // Created before the channel list is filled, because the list being filled belongs to the
        // manager.
        playerController = new PlayerManager(this, binding.playerView, this);

        List<MainChannel> startChannels = null;
        String channelsJson = getIntent().getStringExtra("extra_channels_json");
        if (channelsJson != null) {
            try {
                Type listType = new TypeToken<List<MainChannel>>() {
                }.getType();
                // The TypeToken for List<MainChannel> keeps the element type, so Gson builds
                // MainChannel objects. Any parse failure leaves startChannels null.
                startChannels = (List<MainChannel>) gson.fromJson(channelsJson, TypeToken.get(listType));
            } catch (Exception ignored) {
            }
        }

        // The manager's list is cleared and refilled, so it holds exactly the parsed channels. An
        // absent, empty or unparseable extra leaves it empty.
        playerController.channels.clear();
        if (startChannels != null && !startChannels.isEmpty()) {
            // Sorting happens on a copy, so the parsed list is untouched; the result then goes
            // into the manager's list in one addAll.
            List<MainChannel> sortedList = new ArrayList<>(startChannels);
            Collections.sort(sortedList, new SortComparator(2));
            playerController.channels.addAll(sortedList);
        } else {
            // Adds nothing, so the list stays empty and both adapters show no rows.
            playerController.channels.addAll(Collections.EMPTY_LIST);
        }

        // A read-only view over the manager's list, not a copy. The adapters see later changes
        // made through the manager, and any attempt to modify through the view throws.
        List<MainChannel> sharedChannels = Collections.unmodifiableList(playerController.channels);

        // Both adapters share one listener instance.
        PlayerUiListener ui = new PlayerUiListener(this);
        primaryAdapter = new ChannelAdapter(sharedChannels, ui);
        secondaryAdapter = new ChannelAdapter(sharedChannels, ui);

        binding.primaryList.setAdapter(primaryAdapter);
        binding.secondaryList.setAdapter(secondaryAdapter);

        // Looked up inside the PlayerView because this control belongs to its controller layout.
        fullscreenIcon = binding.playerView.findViewById(R.id.exo_my_fullscreen);
        if (fullscreenIcon != null) {
            // Disabled and dimmed to 35% opacity.
            fullscreenIcon.setEnabled(false);
            fullscreenIcon.setAlpha(0.35f);
        }

        // Each button gets a PlayerClickListener with its own kind code, 0 to 4, which selects the
        // action inside that listener.
        binding.backButton.setOnClickListener(new PlayerClickListener(this, 0));
        binding.channelsButton.setOnClickListener(new PlayerClickListener(this, 1));
        binding.closeButton.setOnClickListener(new PlayerClickListener(this, 2));
        binding.qualityLabel.setOnClickListener(new PlayerClickListener(this, 3));
        binding.liveButton.setOnClickListener(new PlayerClickListener(this, 4));

        // fullscreen button
        binding.playerView.setFullscreenButtonClickListener(new PlayerUiListener(this));
        // Registered with this activity as the lifecycle owner, so the callback is active only
        // while the activity is started.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));

        // controller visibility — pill fades in/out
        binding.playerView.setControllerVisibilityListener(new PlayerUiListener(this));

        // Each insets dispatch stores the top inset and re-applies the orientation layout, so the
        // portrait top margin follows the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new PlayerUiListener(this));

        // system bar appearance
        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, binding.root);
        // With light appearance off, the system bars use light icons.
        windowInsetsController.setAppearanceLightStatusBars(false);
        windowInsetsController.setAppearanceLightNavigationBars(false);
        // Applied once for the starting orientation, since onConfigurationChanged fires only on
        // later changes.
        applyOrientation(getResources().getConfiguration().orientation);

        // Posted so it runs after onCreate returns, re-applying the fullscreen button state from
        // fullscreen once the view is in place.
        binding.root.post(new ViewRunnable(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases playback resources when the activity is destroyed, as onStop also does.
        playerController.releasePlayer();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Starts playback only when the manager has no player, so coming back to the activity does
        // not create a second one.
        if (playerController.player == null) playerController.startPlayback();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Playback is released whenever the activity stops, so it does not go on in the
        // background; onStart starts it again.
        playerController.releasePlayer();
    }

    // ---- Orientation -------------------------------------------------------

    public final void applyOrientation(int orientation) {
        // Any orientation other than landscape, including undefined, takes the portrait branch.
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        fullscreen = landscape;

        // The player container is assumed to sit in a ConstraintLayout, so its layout params can
        // carry a dimension ratio.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.playerContainer.getLayoutParams();

        if (landscape) {
            // In landscape the container fills the screen, with no ratio and no top margin.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.dimensionRatio = null;
            lp.topMargin = 0;

            binding.contentScroll.setVisibility(View.GONE);

            WindowInsetsControllerCompat bars = new WindowInsetsControllerCompat(getWindow(), binding.root);
            // Bars hidden in landscape can be brought back for a while by a swipe.
            bars.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            bars.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            // Width and height of 0 mean match constraints in ConstraintLayout, so the 16:9 ratio
            // sets the height from the width. For example, a width of 1600 px gives a height of
            // 900 px.
            lp.width = 0;
            lp.height = 0;
            lp.dimensionRatio = "16:9";
            // topInset is 0 until the first insets arrive. The insets listener then calls this
            // method again with the real value.
            lp.topMargin = topInset;

            binding.contentScroll.setVisibility(View.VISIBLE);

            WindowInsetsControllerCompat bars = new WindowInsetsControllerCompat(getWindow(), binding.root);
            bars.show(WindowInsetsCompat.Type.systemBars());
        }

        binding.playerContainer.setLayoutParams(lp);
        binding.playerView.setFullscreenButtonState(landscape);
        // The channels button is shown only in landscape. The overlay is closed on every call,
        // including each insets dispatch.
        binding.channelsButton.setVisibility(landscape ? View.VISIBLE : View.GONE);
        binding.channelsOverlay.setVisibility(View.GONE);
    }

    // ---- Controls ----------------------------------------------------------

    public final void fadeOutControls() {
        // Does nothing when the overlay is not visible, so repeated calls do not restart the
        // animation.
        if (binding.channelsOverlay.getVisibility() != View.VISIBLE) return;
        // Fades the overlay out and slides it down by 40 px over 150 ms. ViewRunnable kind 2 sets
        // it GONE at the end, so it stops taking touches.
        binding.channelsOverlay.animate().alpha(0f).translationY(40f).setDuration(150L)
                .withEndAction(new ViewRunnable(this, 2)).start();
    }
}
