package com.quavonia.databinding;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** View binding of item_event; ScheduleAdapter fills the fields as it finds the views. */
public final class ItemEventBinding {
    public MaterialCardView card;
    public ItemLeagueBinding away;
    public ItemLeagueBinding home;
    public TextView date;
    public TextView time;
    public TextView stage;
    public TextView status;
}
