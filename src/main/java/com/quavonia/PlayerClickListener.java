/*
 * Handles clicks from several PlayerActivity controls, and the mode fixed at construction picks
 * the action. Mode 0 either requests portrait or closes the activity. Mode 1 toggles the channels
 * overlay. Mode 2 fades the controls out. Mode 3 builds a quality popup from the current video
 * tracks. Any other mode jumps to the default position and resumes playback. The fields hold no
 * state of their own: each click reads the activity, its binding and playerController at that
 * moment.
 */
package com.quavonia;

import android.view.View;
import android.widget.PopupMenu;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.player.PlayerManager;

import app.coordinator.SortComparator;

public final class PlayerClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                // While fullscreen, a click only requests portrait orientation; the activity is
                // finished only when it is not fullscreen.
                if (activity.fullscreen) {
                    activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    activity.finish();
                }
                break;
            case 1:
                if (activity.binding.channelsOverlay.getVisibility() == View.VISIBLE) {
                    activity.fadeOutControls();
                } else {
                    // Showing resets alpha to 0 and offsets the panel 40 px down, so the 180 ms
                    // animation fades it in while sliding it up to translation 0.
                    activity.binding.channelsOverlay.setAlpha(0f);
                    activity.binding.channelsOverlay.setTranslationY(40f);
                    activity.binding.channelsOverlay.setVisibility(View.VISIBLE);
                    activity.binding.channelsOverlay.animate().alpha(1f).translationY(0f).setDuration(180).start();
                }
                break;
            case 2:
                activity.fadeOutControls();
                break;
            case 3:
                {
                    PlayerManager playerManager = activity.playerController;
                    // The list stays empty when the player is null, so the popup then offers only
                    // the Auto item.
                    ArrayList heights = new ArrayList();
                    ExoPlayer player = playerManager.player;
                    if (player != null) {
                        // Collect the distinct heights of the video tracks
                        Iterator<Tracks.Group> it = player.getCurrentTracks().getGroups().listIterator(0);
                        while (it.hasNext()) {
                            Tracks.Group group = it.next();
                            // Only video groups add entries; audio, text and other groups are
                            // skipped.
                            if (group.getType() != C.TRACK_TYPE_VIDEO) {
                                continue;
                            }
                            for (int i = 0; i < group.length; i++) {
                                if (group.isTrackSupported(i)) {
                                    Format format = group.getTrackFormat(i);
                                    int height = format.height;
                                    // A height of 0 or below counts as unknown and is dropped, and
                                    // contains() drops repeats, so two 720-line tracks at
                                    // different bitrates yield a single 720 entry.
                                    if (height > 0 && !heights.contains(height)) {
                                        heights.add(Integer.valueOf(format.height));
                                    }
                                }
                            }
                        }
                        // Sorting runs only when a player exists, and the resulting order is
                        // whatever SortComparator(1) imposes.
                        Collections.sort(heights, new SortComparator(1));
                    }
                    PopupMenu popup = new PopupMenu(activity, view);
                    // Each item id is the height itself, e.g. 1080 for the item titled 1080p.
                    // Auto's id of 0 cannot collide with a height, because only heights above 0
                    // were kept.
                    popup.getMenu().add(0, 0, 0, R.string.quality_auto);
                    Iterator iterator = heights.iterator();
                    while (iterator.hasNext()) {
                        int height = (Integer) iterator.next();
                        popup.getMenu().add(0, height, 0, height + "p");
                    }
                    // The chosen item goes to MenuItemClickListener with mode 0, and the item id
                    // carries the selected height.
                    popup.setOnMenuItemClickListener(new MenuItemClickListener(activity, 0));
                    popup.show();
                    break;
                }
            default:
                {
                    PlayerManager playerManager = activity.playerController;
                    ExoPlayer player = playerManager.player;
                    if (player != null) {
                        // seekToDefaultPosition moves to the default position of the current item,
                        // which for a live stream is the live edge.
                        player.seekToDefaultPosition();
                        // play() is called only when the player is not already set to play, so a
                        // stream that is already playing is just repositioned.
                        if (!playerManager.player.getPlayWhenReady()) {
                            playerManager.player.play();
                        }
                    }
                    break;
                }
        }
    }
}
