package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of a list row, for both row layouts: kind 0 is a channel row (item_channel: title,
 * quality label), kind 1 a soco stream row (item_soco_stream: nickname, fan count, live dot in
 * the indicator's place).
 */
public final class ChannelItemBinding {
    public final MaterialCardView root;
    public final MaterialCardView card;
    public final View selectedIndicator;
    public final TextView titleText;
    public final TextView qualityText;
    public final int kind;

    public ChannelItemBinding(MaterialCardView root, MaterialCardView card, View selectedIndicator,
            TextView titleText, TextView qualityText, int kind) {
        this.root = root;
        this.card = card;
        this.selectedIndicator = selectedIndicator;
        this.titleText = titleText;
        this.qualityText = qualityText;
        this.kind = kind;
    }
}
