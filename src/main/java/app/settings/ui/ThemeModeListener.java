/*
 * Saves the theme chosen in a toggle group as a night mode preference and applies it app-wide, but
 * only when the choice differs from the stored one.
 */
package app.settings.ui;

import androidx.appcompat.app.AppCompatDelegate;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.quavonia.R;
import app.util.CompatUtils;

public final class ThemeModeListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    @Override // MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The listener also fires when a button is unchecked, and those calls are ignored.
        if (isChecked) {
            // Maps the checked button to a night mode value; -1 follows the system.
            int mode = checkedId == R.id.btn_mode_light ? 1 : checkedId == R.id.btn_mode_dark ? 2 : -1;
            int current = CompatUtils.getDefaultPrefs().getInt("theme_mode", -1);
            // When the mode is unchanged, the preference is not rewritten and the mode is not
            // re-applied.
            if (mode != current) {
                CompatUtils.getDefaultPrefs().edit().putInt("theme_mode", mode).apply();
                AppCompatDelegate.setDefaultNightMode(mode);
            }
        }
    }
}
