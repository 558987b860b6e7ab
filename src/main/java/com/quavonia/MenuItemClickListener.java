/*
 * Handles popup menu picks for two activities, chosen by kind. Kind 0 sends the item id to
 * PlayerActivity's playerController as a quality. Any other kind sends it to SgPlayerActivity's
 * controller as a maximum height. owner must match kind, because each branch casts it.
 */
package com.quavonia;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import app.player.SingleChannelPlayer;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final int kind;
    public final AppCompatActivity owner;

    public MenuItemClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0: // PlayerActivity
                ((PlayerActivity) owner).playerController.setQuality(item.getItemId());
                return true;
            default: // SgPlayerActivity
                SingleChannelPlayer player = ((SgPlayerActivity) owner).controller;
                // The single-channel controller can be null. The pick is then dropped but still
                // reported as handled.
                if (player != null) {
                    player.setMaxHeight(item.getItemId());
                }
                return true;
        }
    }
}
