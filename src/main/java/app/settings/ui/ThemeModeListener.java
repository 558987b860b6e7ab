package app.settings.ui;

import androidx.appcompat.app.AppCompatDelegate;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.quavonia.R;
import app.util.CompatUtils;

public final class ThemeModeListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    @Override // MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Only the newly checked button acts; uncheck events are ignored.
        if (isChecked) {
            // Maps the checked button to a night mode value; any other follows the system.
            int mode = checkedId == R.id.btn_mode_light ? AppCompatDelegate.MODE_NIGHT_NO : checkedId == R.id.btn_mode_dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            int current = CompatUtils.getDefaultPrefs().getInt("theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            // Following the system is also the default when nothing is stored. Equal values skip both the write and
            // the night mode reset.
            if (mode != current) {
                CompatUtils.getDefaultPrefs().edit().putInt("theme_mode", mode).apply();
                AppCompatDelegate.setDefaultNightMode(mode);
            }
        }
    }
}
