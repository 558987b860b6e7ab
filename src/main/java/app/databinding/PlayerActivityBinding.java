/*
 * Holds PlayerActivity's views as final fields, set once in the constructor. It inflates nothing
 * and looks nothing up, so whoever builds it must pass each view from activity_player in the
 * constructor's order.
 */
package app.databinding;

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

/** The views of PlayerActivity's layout (activity_player) that the screen uses. */
public final class PlayerActivityBinding {
    public final ConstraintLayout root;
    public final NestedScrollView contentScroll;
    public final ImageView backButton;
    public final ImageView channelsButton;
    public final ImageButton closeButton;
    public final TextView liveButton;
    public final TextView qualityLabel;
    public final ProgressBar loadingBar;
    public final LinearLayout channelsOverlay;
    /**
     * The away badge and away team text come before the home ones, in both field order and
     * parameter order.
     */
    public final ImageView awayBadge;
    public final ImageView homeBadge;
    public final FrameLayout playerContainer;
    public final PlayerView playerView;
    /**
     * secondaryList is declared before primaryList, and the constructor takes the two lists in
     * that same order.
     */
    public final RecyclerView secondaryList;
    public final RecyclerView primaryList;
    public final LinearLayout teamsLayout;
    public final TextView awayTeamText;
    public final TextView homeTeamText;
    public final TextView noEventText;
    public final LinearLayout pillLayout;

    /**
     * Twenty views are passed by position, and many share a type: four ImageViews, five TextViews,
     * three LinearLayouts and two RecyclerViews. Swapping two arguments of the same type still
     * compiles and quietly binds the wrong view to a field.
     */
    public PlayerActivityBinding(ConstraintLayout root, NestedScrollView contentScroll, ImageView backButton,
            ImageView channelsButton, ImageButton closeButton, TextView liveButton, TextView qualityLabel,
            ProgressBar loadingBar, LinearLayout channelsOverlay, ImageView awayBadge, ImageView homeBadge,
            FrameLayout playerContainer, PlayerView playerView, RecyclerView secondaryList,
            RecyclerView primaryList, LinearLayout teamsLayout, TextView awayTeamText, TextView homeTeamText,
            TextView noEventText, LinearLayout pillLayout) {
        // No argument is checked for null, so a missing view only shows up when the screen first
        // uses that field.
        this.root = root;
        this.contentScroll = contentScroll;
        this.backButton = backButton;
        this.channelsButton = channelsButton;
        this.closeButton = closeButton;
        this.liveButton = liveButton;
        this.qualityLabel = qualityLabel;
        this.loadingBar = loadingBar;
        this.channelsOverlay = channelsOverlay;
        this.awayBadge = awayBadge;
        this.homeBadge = homeBadge;
        this.playerContainer = playerContainer;
        this.playerView = playerView;
        this.secondaryList = secondaryList;
        this.primaryList = primaryList;
        this.teamsLayout = teamsLayout;
        this.awayTeamText = awayTeamText;
        this.homeTeamText = homeTeamText;
        this.noEventText = noEventText;
        this.pillLayout = pillLayout;
    }
}
