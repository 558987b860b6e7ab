/*
 * Keeps a row's ChannelItemBinding and passes its root to RecyclerView as the item view, so
 * QualityAdapter binds fields without further lookups.
 */
package com.quavonia;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChannelItemBinding;

public final class QualityItemHolder extends RecyclerView.ViewHolder {
    public final ChannelItemBinding binding;

    public QualityItemHolder(ChannelItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
