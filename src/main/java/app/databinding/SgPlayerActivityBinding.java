/*
 * Finds SgPlayerActivity's views by id inside an activity_sg_player tree. inflate builds that tree
 * with no parent, so the caller still has to set the root as the content view, as
 * BasePlayerActivity does.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.quavonia.R;

/** The views of SgPlayerActivity's layout (activity_sg_player) that the screen uses. */
public final class SgPlayerActivityBinding {
    public final ConstraintLayout root;
    public final View detailsPanel;
    public final FrameLayout playerContainer;
    public final PlayerView playerView;
    public final ScrollView logScroll;
    public final TextView logText;
    public final TextView scrollButton;
    public final LinearLayout topBar;
    public final ImageView backButton;
    public final TextView qualityLabel;
    public final TextView liveButton;
    public final ProgressBar bufferingSpinner;

    /**
     * Each findViewById returns null when its id is absent, and the field keeps that null instead
     * of failing here. The root cast fails unless the layout's top view is a ConstraintLayout.
     */
    public SgPlayerActivityBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.detailsPanel = root.findViewById(R.id.sg_details_panel);
        this.playerContainer = root.findViewById(R.id.player_container);
        this.playerView = root.findViewById(R.id.player_view);
        this.logScroll = root.findViewById(R.id.sg_log_scroll);
        this.logText = root.findViewById(R.id.sg_log_text);
        this.scrollButton = root.findViewById(R.id.sg_scroll_button);
        this.topBar = root.findViewById(R.id.player_top_bar);
        this.backButton = root.findViewById(R.id.player_back);
        this.qualityLabel = root.findViewById(R.id.player_quality_button);
        this.liveButton = root.findViewById(R.id.player_live_button);
        this.bufferingSpinner = root.findViewById(R.id.player_buffering);
    }

    public static SgPlayerActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from XML are ignored, and
        // setContentView supplies the root's size instead.
        return new SgPlayerActivityBinding(inflater.inflate(R.layout.activity_sg_player, null, false));
    }
}
