package splash;

import android.content.DialogInterface;

import app.util.NotificationSettings;

import com.quavonia.ui.splash.SplashFragment;

/**
 * Buttons of the splash dialogs; kind picks the button. 0 the update dialog's OK when there is no
 * update URL (closes the app), 1 its Later (goes on), 2 the settings prompt's Open settings, 3 its
 * Later, 5 the rationale's OK (asks for the permission), 6 its Later.
 */
public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final SplashFragment fragment;
    public final int kind;

    public SplashDialogListener(SplashFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                fragment.requireActivity().finish();
                return;
            case 1:
                fragment.checkNotificationPermission();
                return;
            case 2:
                fragment.settingsLauncher.launch(NotificationSettings.intent(fragment.requireContext()));
                return;
            case 5:
                fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            default:
                fragment.navigateToMain();
        }
    }
}
