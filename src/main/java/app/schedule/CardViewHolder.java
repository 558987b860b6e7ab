package app.schedule;

import app.cards.CardBinding;
import app.recycler.ItemHolder;
import app.util.CompatUtils;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends ItemHolder {
    /**
     * Read once when the class loads, falling back to the literal when the key is unset. Later
     * changes to soco_image_cdn are not seen.
     */
    public static final String IMAGE_CDN_URL = CompatUtils.getDefaultPrefs().getString("soco_image_cdn", "https://images.example/football/team/");
    public final CardBinding binding;

    public CardViewHolder(CardBinding cardBinding) {
        super((MaterialCardView) cardBinding.root);
        this.binding = cardBinding;
    }
}
