/*
 * Lists SocoPlayerActivity.HouseInfo entries in a RecyclerView. Each row shows the name and fan
 * count, a live indicator when liveStatus is 1, and a selected state for the row at
 * selectedPosition. onCreateViewHolder wires each row's binding by id, and onBindViewHolder fills
 * it. Each bound row gets a ChannelClickListener holding this adapter, the row's position and its
 * holder.
 */
package com.quavonia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChannelItemBinding;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class QualityAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, and nothing in this class adds entries, so the list has to be filled from
     * outside before rows appear.
     */
    public final ArrayList items;
    /**
     * Starts at 0, so the first row shows as selected until this value is changed.
     */
    public int selectedPosition;
    public final SocoPlayerUiCallbacks listener;

    public QualityAdapter(SocoPlayerUiCallbacks listener) {
        this.items = new ArrayList();
        this.selectedPosition = 0;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QualityItemHolder qHolder = (QualityItemHolder) holder;
        SocoPlayerActivity.HouseInfo info = (SocoPlayerActivity.HouseInfo) this.items.get(position);
        // Exactly one position matches, so at most one card and title are marked selected.
        boolean isSelected = position == this.selectedPosition;
        ChannelItemBinding binding = qHolder.binding;
        binding.titleText.setText(info.nickName);
        binding.qualityText.setText(String.valueOf(info.fansCount));
        binding.card.setSelected(isSelected);
        // The indicator reflects only liveStatus 1; every other value hides it.
        binding.selectedIndicator.setVisibility(info.liveStatus == 1 ? View.VISIBLE : View.GONE);
        binding.titleText.setSelected(isSelected);
        // The position is captured at bind time, so the row's listener keeps that index until the
        // row is bound again.
        qHolder.itemView.setOnClickListener(new ChannelClickListener(this, position, qHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_soco_stream, parent, false);
        MaterialCardView card = (MaterialCardView) view;
        // id always holds the view currently being looked up, so the exception names the first
        // required child that is missing.
        int id = 2131362154;
        View ivLiveStatus = ViewBindings.findChildViewById(view, 2131362154);
        if (ivLiveStatus != null) {
            id = 2131362417;
            TextView tvName = (TextView) ViewBindings.findChildViewById(view, 2131362417);
            if (tvName != null) {
                id = 2131362444;
                TextView tvFansCount = (TextView) ViewBindings.findChildViewById(view, 2131362444);
                if (tvFansCount != null) {
                    return new QualityItemHolder(new ChannelItemBinding(card, card, ivLiveStatus, tvName, tvFansCount, 1));
                }
            }
        }
        // A layout lacking any of the three children fails here at once instead of during binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
