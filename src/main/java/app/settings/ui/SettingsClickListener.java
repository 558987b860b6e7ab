package app.settings.ui;

import android.view.View;

import com.quavonia.ui.setting.SettingFragment;

/**
 * Maps a fixed action code to a click result: 0 and 1 open fixed pages, and any other value falls
 * through to the fragment's notification access request.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingFragment fragment;

    public SettingsClickListener(SettingFragment settingFragment, int action) {
        this.action = action;
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.openUri("https://t.me/example_channel");
                return;
            case 1:
                this.fragment.openUri("https://site.example");
                return;
            default:
                this.fragment.requestNotificationAccess();
                return;
        }
    }
}
