package com.quavonia;

import Q1.a0;

import databinding.CardItemBinding;

public final class QualityItemHolder extends a0 {
    public final CardItemBinding binding;

    /**
     * The binding's root becomes the holder's item view.
     */
    public QualityItemHolder(CardItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
