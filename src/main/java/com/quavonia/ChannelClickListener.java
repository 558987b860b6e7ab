/*
 * Handles clicks on two kinds of rows with one class: kind 0 for channel rows, set by the
 * ChannelAdapter constructor, and kind 1 for quality rows, set by the QualityAdapter constructor.
 * onClick casts owner back to the adapter that matches kind, so kind and owner have to stay
 * paired. Both branches ignore a click on the row that is already selected. Otherwise they ask the
 * player side to switch, then hide the overlay.
 */
package com.quavonia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.PlayerManager;

import com.quavonia.ui.main.model.MainChannel;

// Click on a single row: a channel row (kind 0) or a quality dialog row (kind 1).
public final class ChannelClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter owner;
    public final int kind;
    /**
     * Position captured at bind time. It is used to spot a click on the selected row and is the
     * channel index passed to the player.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;

    // Channel list row click.
    public ChannelClickListener(ChannelAdapter adapter, int position,
                                ChannelViewHolder holder, MainChannel channel) {
        this.kind = 0;
        this.owner = adapter;
        this.position = position;
        this.holder = holder;
    }

    // Quality dialog row click.
    public ChannelClickListener(QualityAdapter adapter, int position, QualityItemHolder holder) {
        this.kind = 1;
        this.owner = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ChannelAdapter adapter = (ChannelAdapter) owner;
                RecyclerView.ViewHolder channelHolder = this.holder;
                int prev = adapter.selectedIndex;
                // Clicking the row that is already selected does nothing, and the overlay is not
                // closed either.
                if (prev == position) break;
                // The new selection is the holder's current adapter position, which can differ
                // from the captured position if rows moved since binding.
                adapter.selectedIndex = channelHolder.getAdapterPosition();
                // Both rows are rebound so the old one drops its highlight and the new one gains
                // it. For example, moving from row 2 to row 5 rebinds rows 2 and 5.
                adapter.notifyItemChanged(prev);
                adapter.notifyItemChanged(adapter.selectedIndex);
                PlayerUiListener listener = adapter.listener;
                if (listener != null) {
                    PlayerActivity activity = listener.activity;
                    PlayerManager manager = activity.playerController;
                    // The player is told to switch only when the clicked channel differs from the
                    // one it already plays. The overlay fades either way.
                    if (position != manager.channelIndex) {
                        manager.selectChannel(position);
                    }
                    activity.fadeOutControls();
                }
                break;
            default:
                QualityAdapter qualityAdapter = (QualityAdapter) owner;
                RecyclerView.ViewHolder qualityHolder = this.holder;
                // Same guard for quality rows, checked against the adapter's selectedPosition.
                if (qualityAdapter.selectedPosition == position) break;
                SocoPlayerUiCallbacks socoCallbacks = qualityAdapter.listener;
                int adapterPosition = qualityHolder.getAdapterPosition();
                SocoPlayerActivity socoActivity = socoCallbacks.activity;
                // Uses the live adapter position and compares it with the activity's
                // selectedIndex, so picking the current stream only hides the overlay.
                if (adapterPosition != socoActivity.selectedIndex) {
                    socoActivity.selectStream(adapterPosition);
                }
                socoActivity.hideOverlay();
                break;
        }
    }
}
