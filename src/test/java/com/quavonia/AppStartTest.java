/*
 * Runs the started app through AppDriver against its local HTTP server, whose answers each test
 * picks with serve or fail before launch. The tests then wait on screen text, dialogs or the
 * navigation destination. They cover each version-check outcome, retry after a failed check, and
 * the notification permission flow, whose flags and timestamps live in the default shared
 * preferences. The last test skips the UI and calls the version callback directly with hand-built
 * Retrofit responses, then reads SplashViewModel.updateStatus. Each test keeps its driver in one
 * field so the teardown can close it.
 */
package com.quavonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.compat.CompatWrapper;
import app.util.CompatUtils;

import com.quavonia.model.AppVersionResponse;

import java.io.IOException;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.ResponseBody;
import retrofit2.Response;
import splash.SplashViewModel;
import splash.UpdateState;

/** The app as the launcher starts it, against the stand-in: the start, each version outcome, the permission flow. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Assigned by each test. It stays null if the constructor throws before the assignment
     * completes.
     */
    private AppDriver app;

    @After
    public void stop() {
        // The guard keeps a failed construction from turning into a second, misleading
        // NullPointerException in teardown.
        if (app != null) {
            app.close();
        }
    }

    /**
     * Polls until Robolectric's most recent dialog exists and is showing, then casts it; any other
     * Dialog subclass would fail the cast.
     */
    private static AlertDialog dialog() {
        AppDriver.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog hands a click to its listener through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        // Idling runs the queued click, so assertions right after this call already see the
        // activity start, navigation or preference change it caused.
        dialog.getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the framework TextView that holds an AlertDialog's message text;
        // a dialog without a message would give null here.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void startReachesTheFixturesList() throws Exception {
        app = new AppDriver(true).launch();
        // Northbridge is a team name from the default main feed, so its text appears only once the
        // fixtures list has loaded.
        AppDriver.waitFor("fixtures", () -> app.screenTexts().contains("Northbridge"));
        assertEquals(R.id.navigation_main, app.destination());
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.nav_view).getVisibility());
        assertEquals("Fixtures", app.activity.getSupportActionBar().getTitle().toString());
        assertNotNull(app.activity.getSystemService(NotificationManager.class).getNotificationChannel("default_channel"));
        // The version check's metadata is kept for the players.
        assertEquals(app.server.base() + "/img/", CompatUtils.getDefaultPrefs().getString("soco_image_cdn", null));
        // One launch makes exactly one version request; a second request would mean the start
        // checked twice.
        assertEquals(1, app.server.requestsTo("/version").size());
    }

    @Test
    public void optionalUpdateShowsTheNoteAndLaterGoesOn() throws Exception {
        app = new AppDriver(true);
        // The route must be set before launch so the first version request already gets the
        // optional-update file.
        app.server.serve("/version", "version-optional.json");
        app.launch();
        AlertDialog dialog = dialog();
        // The message is the version name, the code in parentheses, a blank line, then the release
        // note.
        assertEquals("Version 1.9.0 (90) is available.\n\nFaster fixtures.", message(dialog));
        assertTrue(shadowOf(dialog).isCancelable());
        // Pressing the negative button lets the start go on, so the fixtures load after the
        // dialog.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        AppDriver.waitFor("fixtures", () -> app.screenTexts().contains("Northbridge"));
    }

    @Test
    public void mandatoryUpdateOnlyOpensTheUpdate() throws Exception {
        app = new AppDriver(true);
        app.server.serve("/version", "version-mandatory.json");
        app.launch();
        AlertDialog dialog = dialog();
        assertFalse(shadowOf(dialog).isCancelable());
        Button later = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Either form passes: the negative button may not exist at all, or it may exist but not be
        // visible.
        assertTrue(later == null || later.getVisibility() != View.VISIBLE);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the server's download URL with ACTION_VIEW. The activity is
        // finishing and still at the splash destination, so nothing past the update is reached.
        Intent opened = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(app.server.base() + "/download", opened.getDataString());
        assertTrue(app.activity.isFinishing());
        assertEquals(R.id.navigation_splash, app.destination());
    }

    @Test
    public void maintenanceShowsItsMessageAndGoesNoFurther() throws Exception {
        app = new AppDriver(true);
        app.server.serve("/version", "version-maintenance.json");
        app.launch();
        String text = app.activity.getString(R.string.splash_maintenance);
        // The expected text comes from resources, so the test follows the string whatever its
        // wording.
        AppDriver.waitFor("maintenance", () -> app.screenTexts().contains(text));
        assertEquals(R.id.navigation_splash, app.destination());
        assertEquals(View.INVISIBLE, app.activity.findViewById(R.id.nav_view).getVisibility());
        assertEquals(View.INVISIBLE, app.activity.findViewById(R.id.app_bar).getVisibility());
        // Maintenance is shown in the splash layout itself, not in a dialog, with both bars
        // hidden.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedCheckOffersARetryThatChecksAgain() throws Exception {
        app = new AppDriver(true);
        // A 500 from the server maps to the server-side error text awaited below.
        app.server.fail("/version", 500);
        app.launch();
        AppDriver.waitFor("the error", () -> app.screenTexts().contains("Something went wrong on our end. Try again shortly."));
        // The route is switched before Retry so that only the second request succeeds, which gives
        // the count of two at the end.
        app.server.serve("/version", "version.json");
        app.tap("Retry");
        AppDriver.waitFor("fixtures", () -> app.screenTexts().contains("Northbridge"));
        assertEquals(2, app.server.requestsTo("/version").size());
    }

    @Test
    public void permissionIsAskedOncePerInstallThenTheSettingsPromptComes() throws Exception {
        // With false the start asks for POST_NOTIFICATIONS, as the request assertion below shows.
        app = new AppDriver(false).launch();
        AppDriver.waitFor("the request", () -> shadowOf(app.activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The asked flag is already stored when the request is made, before any answer comes in.
        assertTrue(CompatUtils.getDefaultPrefs().getBoolean("notif_permission_asked", false));
        // The request is also recorded as a started activity with the system permission action.
        // Taking it off here leaves the started-activity queue for the settings intent later.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app.activity).getNextStartedActivity().getAction());
        // The test feeds the denial directly, with the request code and permissions it captured.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        AppDriver.waitFor("fixtures", () -> app.screenTexts().contains("Northbridge"));

        // The next start does not ask the system again; never prompted before, it offers the settings.
        app.launch();
        AlertDialog dialog = dialog();
        assertEquals(app.activity.getString(R.string.notif_settings_message), message(dialog));
        assertNull(shadowOf(app.activity).getLastRequestedPermission());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.quavonia", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void settingsPromptComesAtMostEverySevenDays() throws Exception {
        app = new AppDriver(false);
        // The time is taken before launch, so a prompt time written during the test is always at
        // least this value.
        long now = System.currentTimeMillis();
        // Asked before and prompted 3 days ago is inside the seven-day window, so this launch
        // shows no dialog.
        CompatUtils.getDefaultPrefs().edit().putBoolean("notif_permission_asked", true)
                .putLong("notif_settings_prompt_at", now - TimeUnit.DAYS.toMillis(3)).apply();
        app.launch();
        AppDriver.waitFor("fixtures", () -> app.screenTexts().contains("Northbridge"));
        assertNull(ShadowDialog.getLatestDialog());

        // Moving the last prompt 8 days back puts it outside the window, so this launch prompts
        // and stores a fresh time.
        CompatUtils.getDefaultPrefs().edit().putLong("notif_settings_prompt_at", now - TimeUnit.DAYS.toMillis(8)).apply();
        app.launch();
        AlertDialog dialog = dialog();
        assertEquals(app.activity.getString(R.string.notif_settings_message), message(dialog));
        assertTrue(CompatUtils.getDefaultPrefs().getLong("notif_settings_prompt_at", 0) >= now);
        // Dismissing the prompt with the negative button still lets the start reach the fixtures.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        AppDriver.waitFor("fixtures", () -> app.screenTexts().contains("Northbridge"));
    }

    private static UpdateState check(Response<AppVersionResponse> response) {
        // A fresh view model for each call, so no update status carries over from an earlier
        // check.
        SplashViewModel viewModel = new SplashViewModel();
        // The callback is called directly with a null call. The idle after it lets main-looper
        // work finish before updateStatus is read.
        new CompatWrapper(15, viewModel).onResponse(null, response);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return viewModel.updateStatus.getValue();
    }

    private static int status(int latest, int min, boolean force, AppVersionResponse.Maintenance maintenance) {
        // Builds a response with the given latest and minimum codes, the force flag and the
        // maintenance entry. The name is "x", the string field is empty, and there are no notes or
        // metadata.
        return check(Response.success(new AppVersionResponse(latest, "x", min, force, "", null, maintenance, null))).status;
    }

    /** This is build 87: below the minimum is mandatory, below the latest optional unless forced. */
    @Test
    public void versionCheckComparesWithThisBuild() {
        // The static field outlives a single test, so it is cleared before this test reads
        // preferences.
        CompatUtils.defaultPrefs = null;
        // Build 87 with latest 90, minimum 80 and no force gives 3. Forcing the same case gives 4.
        // A minimum of 88 is above 87 and gives 4 without force. Latest 87 equals the build and
        // gives 2 even when forced.
        assertEquals(3, status(90, 80, false, null));
        assertEquals(4, status(90, 80, true, null));
        assertEquals(4, status(90, 88, false, null));
        assertEquals(2, status(87, 87, true, null));
        // Maintenance on with "manual-workflow" gives 5 even though the build is current. With
        // "scheduler" the same flag does not block, and latest 90 still gives the optional 3.
        assertEquals(5, status(87, 80, false, new AppVersionResponse.Maintenance(true, "manual-workflow", null)));
        assertEquals(3, status(90, 80, false, new AppVersionResponse.Maintenance(true, "scheduler", null)));

        // A 503 gets the server-side text and a 404 the could-not-check text. A success with a
        // null body gives status 6.
        ResponseBody empty = ResponseBody.create(null, "");
        assertEquals("Something went wrong on our end. Try again shortly.", check(Response.error(503, empty)).message);
        assertEquals("Couldn't check for updates. Try again.", check(Response.error(404, empty)).message);
        assertEquals(6, check(Response.success(null)).status);

        SplashViewModel viewModel = new SplashViewModel();
        // A transport failure such as IOException gets the connection message rather than either
        // HTTP text.
        new CompatWrapper(15, viewModel).onFailure(null, new IOException("offline"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Couldn't reach the server. Check your connection and try again.", viewModel.updateStatus.getValue().message);

        // Metadata whose second field is true stores allow_player_before_kickoff as true. Its null
        // first field leaves soco_image_cdn unset, so the read falls back to null.
        check(Response.success(new AppVersionResponse(87, "x", 80, false, "", null, null,
                new AppVersionResponse.Metadata(null, true))));
        assertEquals(true, CompatUtils.getDefaultPrefs().getBoolean("allow_player_before_kickoff", false));
        assertEquals(null, CompatUtils.getDefaultPrefs().getString("soco_image_cdn", null));
    }
}
