/*
 * Holds the event card binding for one RecyclerView row, with the MaterialCardView as the row's
 * root view.
 */
package app.schedule;

import com.quavonia.databinding.ItemSocoEventBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CompatUtils;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read once from the default preferences when the class loads, so later changes to
     * soco_image_cdn are not seen by this constant; the built-in string is used when the key is
     * absent.
     */
    public static final String IMAGE_CDN_URL = CompatUtils.getDefaultPrefs().getString("soco_image_cdn", "https://images.example/football/team/");
    public final ItemSocoEventBinding binding;

    public CardViewHolder(ItemSocoEventBinding cardBinding) {
        super((MaterialCardView) cardBinding.root);
        this.binding = cardBinding;
    }
}
