package com.quavonia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.CompatUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.StubServer;

/** Starts the stand-in on the port of R.string.api_base_url and the app as the launcher does, and reads its screen. */
public final class AppDriver implements AutoCloseable {
    public final StubServer server;
    public MainActivity activity;
    public ActivityController<MainActivity> controller;

    public AppDriver(boolean notificationsAllowed) throws Exception {
        CompatUtils.defaultPrefs = null;
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        server = new StubServer(Uri.parse(base).getPort());
        if (notificationsAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    public AppDriver launch() {
        // Android starts the providers the manifest declares before the app runs; Robolectric
        // leaves that to the test. Firebase's initialises FirebaseApp from the google_* strings.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.quavonia.firebaseinitprovider");
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        // An activity left alive would be recreated with the next test's night mode.
        close(controller);
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        return this;
    }

    /** Runs the main looper until the condition holds; the stand-in answers on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private NavHostFragment navHost() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    public int destination() {
        return navHost().getNavController().getCurrentDestination().getId();
    }

    /** The fragment shown by the nav host. */
    public Fragment screen() {
        return navHost().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The shown texts, in layout order. */
    public List<String> screenTexts() {
        List<String> out = new ArrayList<>();
        for (TextView view : textViews()) {
            if (view.getText().length() > 0) {
                out.add(view.getText().toString());
            }
        }
        return out;
    }

    /** The shown view whose text is exactly text. */
    public View find(String text) {
        for (TextView view : textViews()) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " on " + screenTexts());
    }

    /** Taps the clickable view (such as an event card) that holds the text. */
    public void tap(String text) {
        View view = find(text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<TextView> textViews() {
        List<TextView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The shown text views under view, in layout order. */
    private static void collect(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    @Override
    public void close() {
        close(controller);
        server.close();
    }

    private static void close(ActivityController<MainActivity> controller) {
        if (controller != null) {
            controller.close();
        }
    }
}
