/*
 * Binds a list of MainChannel entries to rows of the item_channel layout and marks one row as
 * selected. onCreateViewHolder inflates the card and resolves its child views into a
 * ChannelItemBinding. onBindViewHolder fills the title and quality text and toggles the selected
 * look. Each bind attaches a fresh ChannelClickListener, which moves selectedIndex and notifies
 * the adapter. The list is held by reference and not copied, so rows reflect changes to it only
 * after a notify call.
 */
package com.quavonia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.ChannelItemBinding;

import com.google.android.material.card.MaterialCardView;
import com.quavonia.ui.main.model.MainChannel;

import java.util.List;

// ChannelAdapter — used for both primary and secondary RecyclerViews.
public final class ChannelAdapter extends RecyclerView.Adapter {

    /**
     * Row drawn as selected. It starts at 0, so the first row is highlighted before any click.
     * ChannelClickListener writes it and then notifies the old and new rows.
     */
    public int selectedIndex = 0;
    public final List<MainChannel> channels;
    public final PlayerUiListener listener;

    public ChannelAdapter(List<MainChannel> channels, PlayerUiListener listener) {
        this.channels = channels;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return channels.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
        MainChannel ch = channels.get(pos);
        // Only the row at selectedIndex gets the selected state, and every other row is reset
        // here. Recycled holders keep whatever state they had from their previous bind.
        boolean sel = pos == selectedIndex;

        channelHolder.binding.titleText.setText(ch.title());
        channelHolder.binding.qualityText.setText(ch.displayQuality());
        channelHolder.binding.card.setSelected(sel);
        channelHolder.binding.selectedIndicator.setVisibility(sel ? View.VISIBLE : View.GONE);
        channelHolder.binding.titleText.setSelected(sel);

        // A new listener is made on every bind and captures pos as it was bound. Rebinding a row
        // replaces the listener that held its older position.
        channelHolder.itemView.setOnClickListener(new ChannelClickListener(this, pos, channelHolder, ch));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        // attachToRoot is false because RecyclerView adds the row view itself. The cast below
        // needs the layout root to be a MaterialCardView.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        MaterialCardView card = (MaterialCardView) root;
        int missingId;
        // Stops at the first required view that is missing; missingId names it.
        lookup:
        {
            missingId = 2131362154;
            View selectedIndicator = ViewBindings.findChildViewById(root, missingId);
            if (selectedIndicator == null) break lookup;
            missingId = 2131362421;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (titleText == null) break lookup;
            missingId = 2131362422;
            TextView qualityText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (qualityText == null) break lookup;
            // The card is passed twice, as the binding root and as the card view, because the
            // layout root is the card itself.
            return new ChannelViewHolder(
                    new ChannelItemBinding(card, card, selectedIndicator, titleText, qualityText, 0)
            );
        }
        // Reached only through a break. The resource name of the absent id goes into the
        // exception, so a layout lacking one of these views fails when the holder is created
        // rather than later when a row is bound.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
