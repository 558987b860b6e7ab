/*
 * Binds one row of the settings screen. bind finds the icon, title, subtitle, trailing icon and
 * action button under the given view, each by its id and in that order. It returns the binding
 * only when all five exist. The first lookup that fails ends the chain, and its id goes into the
 * NullPointerException message.
 */
package rows;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavonia.R;

/** View binding of option_row, one row of the settings screen. */
public final class OptionRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView trailingIcon;
    public final MaterialButton actionButton;

    public OptionRowBinding(LinearLayout root, ImageView icon, TextView title, TextView subtitle,
            ImageView trailingIcon, MaterialButton actionButton) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.trailingIcon = trailingIcon;
        this.actionButton = actionButton;
    }

    public static OptionRowBinding bind(View view) {
        int missingId = R.id.option_icon;
        ImageView icon = ViewBindings.findChildViewById(view, missingId);
        if (icon != null) {
            missingId = R.id.option_title;
            TextView title = ViewBindings.findChildViewById(view, missingId);
            if (title != null) {
                missingId = R.id.option_subtitle;
                TextView subtitle = ViewBindings.findChildViewById(view, missingId);
                if (subtitle != null) {
                    missingId = R.id.option_trailing_icon;
                    ImageView trailingIcon = ViewBindings.findChildViewById(view, missingId);
                    if (trailingIcon != null) {
                        missingId = R.id.option_action_button;
                        MaterialButton actionButton = ViewBindings.findChildViewById(view, missingId);
                        if (actionButton != null) {
                            return new OptionRowBinding((LinearLayout) view, icon, title, subtitle, trailingIcon, actionButton);
                        }
                    }
                }
            }
        }
        // missingId was last set to the id that failed. For example, with the icon and title
        // present but no subtitle it holds option_subtitle, and the message shows that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
