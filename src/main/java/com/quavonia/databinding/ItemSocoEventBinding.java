/*
 * Groups the views of one event card: the away and home teams as nested ItemLeagueBinding rows,
 * the date, time, score and status texts, and the card with its inner container. It only stores
 * what the constructor is given and does no lookup of its own.
 */
package com.quavonia.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** View binding of item_soco_event; the card is the root. */
public final class ItemSocoEventBinding {
    public final MaterialCardView root;
    public final MaterialCardView card;
    public final LinearLayout container;
    public final ItemLeagueBinding away;
    public final ItemLeagueBinding home;
    public final TextView date;
    public final TextView time;
    public final TextView score;
    public final TextView status;

    public ItemSocoEventBinding(MaterialCardView card, LinearLayout container, ItemLeagueBinding away, ItemLeagueBinding home,
            TextView date, TextView time, TextView score, TextView status) {
        // The card is stored twice, so root and card always refer to the same view.
        this.root = card;
        this.card = card;
        this.container = container;
        this.away = away;
        this.home = home;
        this.date = date;
        this.time = time;
        this.score = score;
        this.status = status;
    }
}
