package com.quavonia;

import android.view.View;
import android.widget.PopupMenu;

import f4.E_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.player.SingleChannelPlayer;

import r0.X_2;

import z0.A_2;

/**
 * Mode 0 handles back, 1 opens the quality popup, 2 acts on the player, and any other mode toggles
 * log scrolling.
 */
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
                // A null controller shows no popup at all. A null player still shows the menu with
                // only the fixed first item.
                if (controller != null) {
                    ArrayList list = new ArrayList();
                    A_2 player = controller.exoPlayer;
                    if (player != null) {
                        // Collect the distinct heights of the video tracks (track type 2)
                        E_2 it = player.P().a.listIterator(0);
                        while (it.hasNext()) {
                            X_2 group = (X_2) it.next();
                            if (group.b.c != 2) {
                                continue;
                            }
                            for (int i = 0; i < group.a; i++) {
                                if (group.b(i)) {
                                    r0.p_2 format = group.a(i);
                                    int h = format.v_3;
                                    if (h > 0 && !list.contains(h)) {
                                        list.add(Integer.valueOf(format.v_3));
                                    }
                                }
                            }
                        }
                        // Heights are listed highest first, for example 1080, 720, 480.
                        Collections.sort(list, Collections.reverseOrder());
                    }
                    PopupMenu popup = new PopupMenu(this.activity, view);
                    // Id 0 is the fixed item, and each height is its own id. MenuItemClickListener
                    // mode 1 handles the choice.
                    popup.getMenu().add(0, 0, 0, 2132017455);
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        int q = (Integer) iterator.next();
                        popup.getMenu().add(0, q, 0, q + "p");
                    }
                    popup.setOnMenuItemClickListener(new MenuItemClickListener(this.activity, 1));
                    popup.show();
                }
                break;
            case 2:
                SingleChannelPlayer controller2 = this.activity.controller;
                if (controller2 != null && controller2.exoPlayer != null) {
                    controller2.exoPlayer.x();
                    if (!controller2.exoPlayer.s()) {
                        controller2.exoPlayer.v();
                    }
                }
                break;
            default:
                SgPlayerActivity activity2 = this.activity;
                // The button label swaps with the flag. Turning scrolling off refreshes the log
                // immediately.
                activity2.userScrolling = !activity2.userScrolling;
                activity2.binding.scrollButton.setText(activity2.userScrolling ? 2132017240 : 2132017239);
                if (!activity2.userScrolling) {
                    activity2.refreshLog();
                }
                break;
        }
    }
}
