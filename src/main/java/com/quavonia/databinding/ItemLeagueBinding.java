/*
 * Keeps the logo and name of one league or team row as fields. bind looks the children up by id,
 * logo first and then name, and builds the binding only when both are found. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package com.quavonia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonia.R;

/** View binding of item_league: a logo and a name, for a league header or a team. */
public final class ItemLeagueBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView logo;
    public final TextView name;

    public ItemLeagueBinding(LinearLayout root, ImageView logo, TextView name) {
        this.root = root;
        this.logo = logo;
        this.name = name;
    }

    public static ItemLeagueBinding bind(View view) {
        int missingId = R.id.logo;
        ImageView logo = ViewBindings.findChildViewById(view, missingId);
        if (logo != null) {
            missingId = R.id.name;
            TextView name = ViewBindings.findChildViewById(view, missingId);
            if (name != null) {
                // The given view is cast to LinearLayout, so a row whose root has another type
                // fails with ClassCastException even when both children exist.
                return new ItemLeagueBinding((LinearLayout) view, logo, name);
            }
        }
        // missingId still holds the id of the lookup that returned null. If the logo is found but
        // the name is not, the message names the name id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
