/*
 * Shows the channels in a RecyclerView using the player's item_channel row, and keeps its own copy
 * of the list. setChannels replaces the whole list and redraws every row, and tapping a row hands
 * that row's channel to ClickCallback.
 */
package channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChannelItemBinding;

import callbacks.ClickCallback;

import com.google.android.material.card.MaterialCardView;
import com.quavonia.ChannelViewHolder;
import com.quavonia.R;
import com.quavonia.ui.main.model.MainChannel;

import java.util.ArrayList;
import java.util.List;

/** The channels tab's rows (the player's item_channel row, nothing selected); a tap goes to the callback. */
public final class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
    public final List<MainChannel> channels = new ArrayList<>();
    public final ClickCallback callback;

    public ChannelAdapter(ClickCallback callback) {
        this.callback = callback;
    }

    /**
     * The incoming list is copied, so later changes to the caller's list don't reach the adapter
     * until the next call. notifyDataSetChanged rebinds every row with no per-item diff.
     */
    public void setChannels(List<MainChannel> list) {
        channels.clear();
        channels.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        MaterialCardView card = (MaterialCardView) root;
        // The card is passed as both root and card, and kind 0 marks a channel row. This adapter
        // looks up the indicator view but never changes it.
        return new ChannelViewHolder(new ChannelItemBinding(card, card, root.findViewById(R.id.row_indicator),
                root.findViewById(R.id.channel_title), root.findViewById(R.id.channel_quality), 0));
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        MainChannel channel = channels.get(position);
        holder.binding.titleText.setText(channel.title());
        holder.binding.qualityText.setText(channel.displayQuality());
        // The listener captures the channel bound at this moment and is replaced on every rebind,
        // so a recycled row opens the channel it currently shows.
        holder.itemView.setOnClickListener(v -> callback.onChannelClick(channel));
    }
}
