/*
 * Runs the whole app through AppDriver, moves to the settings tab and checks its rows. The theme
 * toggle stores and applies a night mode, the notification row follows the permission and
 * notification state, the permission prompt is asked once, and the links start intents or show a
 * toast. Each test begins with showSettings, which waits for the fixtures list and then the
 * version text, so assertions see a settled screen. Notification state is changed through
 * Robolectric shadows and read again by the screen after a pause and resume.
 */
package com.quavonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;

import app.util.CompatUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The settings tab of the started app: theme, the notification row, the links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SettingsTest {
    /**
     * Holds the activity controller and the current activity; the theme test swaps in a new
     * activity after recreation.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(true);
    }

    @After
    public void stop() {
        app.close();
    }

    private void showSettings() {
        app.launch();
        // The fixtures text appears only once the main screen has loaded its data, and only then
        // is the settings tab selected.
        AppDriver.waitFor("fixtures", () -> app.screenTexts().contains("Northbridge"));
        ((BottomNavigationView) app.activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_setting);
        AppDriver.waitFor("settings", () -> app.screenTexts().contains("Version 1.8.7 (87)"));
    }

    private void notificationsOff() {
        // Turns off both the runtime permission and app notifications, so the row reads off
        // whichever it checks.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    }

    @Test
    public void themeTapStoresAndAppliesTheMode() {
        showSettings();
        MaterialButtonToggleGroup group = app.activity.findViewById(R.id.theme_toggle_group);
        assertEquals(R.id.btn_mode_system, group.getCheckedButtonId());
        app.tap("Dark");
        // Dark is stored under theme_mode as MODE_NIGHT_YES and set as the process default at
        // once.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, CompatUtils.getDefaultPrefs().getInt("theme_mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The recreated screen shows the stored mode.
        app.activity = app.controller.get();
        // Recreation replaces the activity, so the new instance is fetched and its toggle group is
        // waited on until dark is checked.
        AppDriver.waitFor("dark checked", () -> ((MaterialButtonToggleGroup) app.activity.findViewById(R.id.theme_toggle_group)).getCheckedButtonId() == R.id.btn_mode_dark);

        // The next start of the app applies it.
        app.controller.close();
        // The default is reset first, so only the stored preference can bring dark back when
        // Application.onCreate runs again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void notificationRowShowsTheStateAndOpensTheSettings() {
        showSettings();
        // The message argument prints every screen text if a label is missing.
        assertTrue(app.screenTexts().toString(), app.screenTexts().containsAll(Arrays.asList("On", "Manage")));
        app.tap("Manage");
        Intent settings = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        // Turned off there; coming back shows it.
        notificationsOff();
        // Pausing and resuming makes the screen read the notification state again, so the row
        // switches to Off and Enable.
        app.controller.pause().resume();
        assertTrue(app.screenTexts().containsAll(Arrays.asList("Off", "Enable")));
    }

    @Test
    public void permissionIsAskedOncePerInstall() {
        showSettings();
        notificationsOff();
        app.controller.pause().resume();
        app.tap("Enable");
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app.activity).getNextStartedActivity().getAction());
        // A denial is fed back through the activity's callback, which must record in preferences
        // that the prompt was shown.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(CompatUtils.getDefaultPrefs().getBoolean("notif_permission_asked", false));

        // With the flag set, a second Enable opens the app notification settings instead of asking
        // again.
        app.tap("Enable");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void linksStartTheirIntentsWithAToastWhenNothingTakesThem() {
        showSettings();
        app.tap("Telegram");
        Intent opened = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://t.me/example_channel", opened.getDataString());
        app.tap("Email support");
        Intent mail = shadowOf(app.activity).getNextStartedActivity();
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("Quavonia support", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent, which leads to the toasts below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        app.tap("Email support");
        // Email support shows its own message, while Privacy policy shows the general one.
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast());
        app.tap("Privacy policy");
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());
    }
}
