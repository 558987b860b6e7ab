/*
 * Holds the ChannelItemBinding for one channel row, so binding reaches its views without lookups.
 * The row view is the binding's root.
 */
package com.quavonia;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChannelItemBinding;

/** ViewHolder for a single channel item. */
public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final ChannelItemBinding binding;

    public ChannelViewHolder(ChannelItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
