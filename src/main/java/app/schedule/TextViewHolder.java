/*
 * Holds an ItemTextBinding for a list row whose root view is a TextView.
 */
package app.schedule;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavonia.databinding.ItemTextBinding;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final ItemTextBinding binding;

    public TextViewHolder(ItemTextBinding textBinding) {
        super((TextView) textBinding.root);
        this.binding = textBinding;
    }
}
