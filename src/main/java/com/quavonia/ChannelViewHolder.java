package com.quavonia;

import app.databinding.ChannelItemBinding;
import app.recycler.RowHolder;

/** ViewHolder for a single channel item. */
public final class ChannelViewHolder extends RowHolder {
    /**
     * Kept so binding a row needs no view lookups.
     */
    public final ChannelItemBinding binding;

    public ChannelViewHolder(ChannelItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
