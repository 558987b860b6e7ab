/*
 * Holds the views of the settings screen, passed in already found: two buttons, the app icon, the
 * version text, the theme toggle group and the container of option rows. The notification row is
 * kept as a nested OptionRowBinding, so its icon, title, subtitle and action button are reached
 * through that binding. getRoot returns the scrolling root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;

import rows.OptionRowBinding;

/** View binding of fragment_setting (SettingFragment.createBinding finds its views). */
public final class SettingsFragmentBinding implements ViewBinding {
    public final NestedScrollView root;
    public final MaterialButton actionButton;
    public final MaterialButton extraButton;
    public final ShapeableImageView appIcon;
    public final LinearLayout optionsContainer;
    /**
     * This is a binding, not a view. If it was built with OptionRowBinding.bind, that call throws
     * unless all five of the row's children exist, so a set field means a complete row.
     */
    public final OptionRowBinding notificationItem;
    public final TextView versionText;
    public final MaterialButtonToggleGroup themeToggleGroup;

    public SettingsFragmentBinding(NestedScrollView root, MaterialButton actionButton, MaterialButton extraButton,
            ShapeableImageView appIcon, LinearLayout optionsContainer, OptionRowBinding notificationItem,
            TextView versionText, MaterialButtonToggleGroup themeToggleGroup) {
        this.root = root;
        this.actionButton = actionButton;
        this.extraButton = extraButton;
        this.appIcon = appIcon;
        this.optionsContainer = optionsContainer;
        this.notificationItem = notificationItem;
        this.versionText = versionText;
        this.themeToggleGroup = themeToggleGroup;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
