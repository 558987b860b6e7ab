package com.quavonia.databinding;

import android.widget.TextView;

/** View binding of item_text, whose root is the TextView itself. */
public final class ItemTextBinding {
    public final TextView root;
    public final TextView name;

    public ItemTextBinding(TextView root, TextView name) {
        this.root = root;
        this.name = name;
    }
}
