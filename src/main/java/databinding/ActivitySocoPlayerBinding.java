/*
 * Gathers the views of the player screen into final fields that the constructor sets once. These
 * are the top bar with its back, channels, close and live controls, the player container and
 * PlayerView, two lists, the loading bar and panel, the grid overlay, and each team's badge, name
 * and score. The class does no lookup, and unlike the other bindings it does not implement
 * ViewBinding, so it has no getRoot and callers read root directly.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quavonia.widgets.GridOverlayFrameLayout;

/** The views of SocoPlayerActivity's layout (activity_soco_player) that the screen uses. */
public final class ActivitySocoPlayerBinding {
    public final ConstraintLayout root;
    public final NestedScrollView contentScroll;
    public final ImageView backButton;
    public final ImageView channelsButton;
    public final ImageButton closeButton;
    public final TextView liveButton;
    public final ProgressBar loadingBar;
    public final LinearLayout overlayPanel;
    public final GridOverlayFrameLayout gridOverlay;
    /**
     * The away and home views come in pairs: badge, team name and score each have one field per
     * side, and they are distinguished only by the field name.
     */
    public final ImageView awayBadge;
    public final ImageView homeBadge;
    public final FrameLayout playerContainer;
    public final PlayerView playerView;
    /**
     * secondaryList and primaryList are both RecyclerViews, so only their order in the constructor
     * decides which is which.
     */
    public final RecyclerView secondaryList;
    public final RecyclerView primaryList;
    public final LinearLayout loadingPanel;
    public final TextView awayScore;
    public final TextView awayTeam;
    public final TextView homeScore;
    public final TextView homeTeam;
    public final MaterialButton toggleButton;
    public final LinearLayout topBar;

    /**
     * The parameters come in the same order as the fields, and many share a type: several
     * TextViews, ImageViews and LinearLayouts, and two RecyclerViews. Swapping two arguments of
     * the same type still compiles but wires the wrong view, for example awayScore into homeScore.
     */
    public ActivitySocoPlayerBinding(ConstraintLayout root, NestedScrollView contentScroll, ImageView backButton,
            ImageView channelsButton, ImageButton closeButton, TextView liveButton, ProgressBar loadingBar,
            LinearLayout overlayPanel, GridOverlayFrameLayout gridOverlay, ImageView awayBadge,
            ImageView homeBadge, FrameLayout playerContainer, PlayerView playerView, RecyclerView secondaryList,
            RecyclerView primaryList, LinearLayout loadingPanel, TextView awayScore, TextView awayTeam,
            TextView homeScore, TextView homeTeam, MaterialButton toggleButton, LinearLayout topBar) {
        this.root = root;
        this.contentScroll = contentScroll;
        this.backButton = backButton;
        this.channelsButton = channelsButton;
        this.closeButton = closeButton;
        this.liveButton = liveButton;
        this.loadingBar = loadingBar;
        this.overlayPanel = overlayPanel;
        this.gridOverlay = gridOverlay;
        this.awayBadge = awayBadge;
        this.homeBadge = homeBadge;
        this.playerContainer = playerContainer;
        this.playerView = playerView;
        this.secondaryList = secondaryList;
        this.primaryList = primaryList;
        this.loadingPanel = loadingPanel;
        this.awayScore = awayScore;
        this.awayTeam = awayTeam;
        this.homeScore = homeScore;
        this.homeTeam = homeTeam;
        this.toggleButton = toggleButton;
        this.topBar = topBar;
    }
}
