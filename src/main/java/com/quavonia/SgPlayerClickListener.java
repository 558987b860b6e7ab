/*
 * Handles clicks from several SgPlayerActivity controls, and the constructor's mode picks the
 * action. Mode 0 either requests portrait while fullscreen or finishes the activity. Mode 1 offers
 * a quality popup built from the controller's video tracks. Mode 2 jumps to the default position
 * and resumes playback. Any other mode flips the activity's userScrolling flag and relabels the
 * scroll button. Everything is read through activity.controller at click time, and modes 1 and 2
 * do nothing while that controller is null.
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

import app.player.SingleChannelPlayer;

public final class SgPlayerClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final SgPlayerActivity activity;

    public SgPlayerClickListener(SgPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                if (this.activity.fullscreen) {
                    this.activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    this.activity.finish();
                }
                break;
            case 1:
                SingleChannelPlayer controller = this.activity.controller;
                // With no controller, no popup is shown at all. A controller whose exoPlayer is
                // null still gets a popup holding only Auto.
                if (controller != null) {
                    ArrayList heights = new ArrayList();
                    ExoPlayer player = controller.exoPlayer;
                    if (player != null) {
                        // Collect the distinct heights of the video tracks
                        Iterator<Tracks.Group> it = player.getCurrentTracks().getGroups().listIterator(0);
                        while (it.hasNext()) {
                            Tracks.Group group = it.next();
                            // Only video track groups contribute heights.
                            if (group.getType() != C.TRACK_TYPE_VIDEO) {
                                continue;
                            }
                            for (int i = 0; i < group.length; i++) {
                                if (group.isTrackSupported(i)) {
                                    Format format = group.getTrackFormat(i);
                                    int height = format.height;
                                    // Heights of 0 or less are unknown and skipped, and contains()
                                    // keeps one entry per height across bitrates.
                                    if (height > 0 && !heights.contains(height)) {
                                        heights.add(Integer.valueOf(format.height));
                                    }
                                }
                            }
                        }
                        // The list is sorted highest first, e.g. collected [720, 1080, 480]
                        // becomes 1080p, 720p, 480p under the Auto item.
                        Collections.sort(heights, Collections.reverseOrder());
                    }
                    PopupMenu popup = new PopupMenu(this.activity, view);
                    // Auto has id 0 and each height item uses its height as id. Ids cannot clash,
                    // because only heights above 0 are added.
                    popup.getMenu().add(0, 0, 0, R.string.quality_auto);
                    Iterator iterator = heights.iterator();
                    while (iterator.hasNext()) {
                        int height = (Integer) iterator.next();
                        popup.getMenu().add(0, height, 0, height + "p");
                    }
                    // Mode 1 tells the shared MenuItemClickListener that this activity, not
                    // PlayerActivity, receives the choice.
                    popup.setOnMenuItemClickListener(new MenuItemClickListener(this.activity, 1));
                    popup.show();
                }
                break;
            case 2:
                SingleChannelPlayer controller2 = this.activity.controller;
                // Both the controller and its player must exist. Otherwise the click is ignored.
                if (controller2 != null && controller2.exoPlayer != null) {
                    controller2.exoPlayer.seekToDefaultPosition();
                    // Playback is started only if it was not already set to play when ready.
                    if (!controller2.exoPlayer.getPlayWhenReady()) {
                        controller2.exoPlayer.play();
                    }
                }
                break;
            default:
                SgPlayerActivity activity = this.activity;
                // The flag is flipped first, so the label and the refresh below both see the new
                // value.
                activity.userScrolling = !activity.userScrolling;
                activity.binding.scrollButton.setText(activity.userScrolling ? R.string.log_scroll_resume : R.string.log_scroll_pause);
                // Turning the flag off also calls refreshLog once at once, rather than waiting for
                // a later refresh.
                if (!activity.userScrolling) {
                    activity.refreshLog();
                }
                break;
        }
    }
}
