package app.settings.ui;

import app.theme.NightModeDelegate;
import app.toggle.OnCheckedListener;
import app.util.CompatUtils;

public final class ThemeModeListener implements OnCheckedListener {
    @Override // app.toggle.OnCheckedListener
    public final void onCheckedChanged(int checkedId, boolean isChecked) {
        // Only the newly checked button acts; uncheck events are ignored.
        if (isChecked) {
            // Maps the checked button to a night mode value; -1 follows the system.
            int mode = checkedId == 2131361923 ? 1 : checkedId == 2131361922 ? 2 : -1;
            int current = CompatUtils.getDefaultPrefs().getInt("theme_mode", -1);
            // -1 is also the default when nothing is stored. Equal values skip both the write and
            // the night mode reset.
            if (mode != current) {
                CompatUtils.getDefaultPrefs().edit().putInt("theme_mode", mode).apply();
                NightModeDelegate.setNightMode(mode);
            }
        }
    }
}
