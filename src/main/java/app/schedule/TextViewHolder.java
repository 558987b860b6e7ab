package app.schedule;

import android.widget.TextView;

import app.recycler.ItemHolder;
import app.rows.TextBinding;

public final class TextViewHolder extends ItemHolder {
    public final TextBinding binding;

    /**
     * The binding root must be a TextView; any other view fails the cast.
     */
    public TextViewHolder(TextBinding textBinding) {
        super((TextView) textBinding.root);
        this.binding = textBinding;
    }
}
