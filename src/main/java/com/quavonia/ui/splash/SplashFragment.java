/*
 * Runs the splash screen. It shows a loading status, asks the view model for version info and
 * observes its update status. It may then show an update dialog or go through the notification
 * permission flow before navigating to the main destination. permissionRequested and three keys in
 * the default preferences decide whether the system permission request, a rationale dialog or a
 * settings dialog appears. A settings prompt appears at most once every PROMPT_INTERVAL_MS. Both
 * activity result launchers are registered as fields, so they exist before the fragment is
 * created.
 */
package com.quavonia.ui.splash;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BaseFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quavonia.R;
import com.quavonia.model.AppVersionResponse;
import com.quavonia.widgets.StatusView;

import databinding.FragmentSplashBinding;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import observers.LiveDataObserver;

import splash.SplashDialogListener;
import splash.SplashResultCallback;
import splash.SplashViewModel;
import splash.UpdateClickListener;

import app.util.CompatUtils;

public class SplashFragment extends BaseFragment<FragmentSplashBinding> {

    public static final int INITIAL_STATE = 0;

    /**
     * 7 days, or 604800000 ms, is the shortest gap allowed between two notification settings
     * prompts.
     */
    public static final long PROMPT_INTERVAL_MS = TimeUnit.DAYS.toMillis(7);

    public SplashViewModel viewModel;
    /**
     * Set on the first call to checkNotificationPermission, so later calls on this instance return
     * at once and never navigate twice.
     */
    public boolean permissionRequested;

    /**
     * registerForActivityResult must run before the fragment is created, which is why both
     * launchers are set up during field initialization.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new SplashResultCallback(this, 0));

    public final ActivityResultLauncher<android.content.Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SplashResultCallback(this, 1));

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, because the binding's FrameLayout root is returned and
        // attached by the caller.
        View view = inflater.inflate(2131558470, container, false);
        // missingId follows the required child being checked, first the image view and then the
        // status view, so the exception names the first one that is absent.
        int missingId = 2131362125;
        if ((ImageView) ViewBindings.findChildViewById(view, 2131362125) != null) {
            missingId = 2131362385;
            StatusView statusView = (StatusView) ViewBindings.findChildViewById(view, 2131362385);
            if (statusView != null) {
                return new FragmentSplashBinding((FrameLayout) view, statusView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(factory, "factory");
        // The provider is built from this fragment's own store, factory and extras, so the view
        // model survives configuration changes together with the fragment.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        ClassReference modelClass = (ClassReference) Reflection.getOrCreateKotlinClass(SplashViewModel.class);
        String qualifiedName = CompatUtils.qualifiedNameOf(modelClass);
        // A null name is rejected because the provider key below is built from it.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key has the same form as the default key ViewModelProvider.get(Class) uses, so the
        // same SplashViewModel instance is returned for this store.
        viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), SplashViewModel.class);
    }

    @Override
    public final void setupViews() {
        // showLoading reads binding, so binding must already be set when setupViews runs.
        showLoading();
    }

    @Override
    public final void loadData() {
        // Results do not come back here; they arrive through the updateStatus observer registered
        // in setupObservers.
        viewModel.getVersionInfo();
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void clearAdapter() {
    }

    @Override
    public final void setupObservers() {
        // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and does not fire on a fragment that has no view.
        viewModel.updateStatus.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 1));
    }

    /**
     * Branches in order: below API 33 or with the permission granted, it navigates. If a rationale
     * is due, it shows a rationale dialog. On the first denial path, it launches the system
     * request. If the last settings prompt was under 7 days ago, it navigates. Otherwise it
     * records the time and shows a settings dialog.
     */
    public final void checkNotificationPermission() {
        if (permissionRequested) {
            return;
        }
        permissionRequested = true;
        // checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other value means
        // notifications are not allowed yet.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
            if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
                builder.setTitle(2132017435);
                builder.setMessage(2132017434);
                MaterialAlertDialogBuilder dialog = builder.setPositiveButton(2132017443, new SplashDialogListener(this, 5))
                        .setNegativeButton(R.string.update_later, new SplashDialogListener(this, 6));
                // Not cancelable, so the dialog closes only through one of its two buttons.
                dialog.setCancelable(false);
                dialog.create().show();
                return;
            }
            if (!CompatUtils.getDefaultPrefs().getBoolean("notif_permission_asked", false)) {
                // The flag is stored before launching, so the system request made from here
                // happens at most once while these preferences are kept.
                CompatUtils.getDefaultPrefs().edit().putBoolean("notif_permission_asked", true).apply();
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The stored time defaults to 0, so the first check always passes the interval.
            // Example: a prompt at day 0 checked again at day 3 gives 3 days < 7 and navigates
            // without prompting.
            if (currentTimeMillis - CompatUtils.getDefaultPrefs().getLong("notif_settings_prompt_at", 0L) < PROMPT_INTERVAL_MS) {
                navigateToMain();
                return;
            }
            CompatUtils.getDefaultPrefs().edit().putLong("notif_settings_prompt_at", currentTimeMillis).apply();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
            builder.setTitle(2132017437);
            builder.setMessage(2132017436);
            MaterialAlertDialogBuilder dialog = builder.setPositiveButton(2132017444, new SplashDialogListener(this, 2))
                    .setNegativeButton(R.string.update_later, new SplashDialogListener(this, 3));
            dialog.setCancelable(false);
            dialog.create().show();
            return;
        }
        navigateToMain();
    }

    public final void navigateToMain() {
        // Returns when the fragment is detached, because navigation needs a fragment manager and a
        // view.
        if (!isAdded()) {
            return;
        }
        // Walk up the fragment hierarchy to find the NavController, falling back to the view.
        Fragment fragment = this;
        NavController navController;
        // The first match wins: this fragment, then each ancestor's primary navigation fragment,
        // walking up through the parents. The view is used only once the chain ends.
        while (true) {
            if (fragment == null) {
                View view = getView();
                if (view == null) {
                    throw new IllegalStateException("Fragment " + this + " does not have a NavController set");
                }
                navController = Navigation.findNavController(view);
                break;
            }
            if (fragment instanceof NavHostFragment) {
                navController = ((NavHostFragment) fragment).getNavController();
                break;
            }
            Fragment primaryNavigationFragment = fragment.getParentFragmentManager().getPrimaryNavigationFragment();
            if (primaryNavigationFragment instanceof NavHostFragment) {
                navController = ((NavHostFragment) primaryNavigationFragment).getNavController();
                break;
            }
            fragment = fragment.getParentFragment();
        }
        // Goes to the main destination id with no arguments.
        navController.navigate(2131361861, null);
    }

    public final void showLoading() {
        ((FragmentSplashBinding) binding).statusView.showProgress(getString(2132017470));
        setProgressVisible(true);
    }

    public final void showUpdateDialog(AppVersionResponse info, boolean isMandatory) {
        // The message starts with the version name and code from info. A release note for the
        // language of the first configured locale follows after a blank line, but only when that
        // note is not empty.
        StringBuilder message = new StringBuilder(getString(2132017492, info.latestVersionName(), Integer.valueOf(info.latestVersionCode())));
        String releaseNote = info.getReleaseNote(getResources().getConfiguration().getLocales().get(0).getLanguage());
        if (!TextUtils.isEmpty(releaseNote)) {
            message.append("\n\n").append(releaseNote);
        }
        String text = message.toString();
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(requireContext(), 0);
        int titleId = isMandatory ? 2132017493 : 2132017491;
        dialog.setTitle(titleId);
        dialog.setMessage(text);
        // A mandatory update gets the mandatory title, cannot be cancelled and has no "later"
        // button, so it can only be closed through the positive button.
        dialog.setCancelable(!isMandatory);
        // The update button appears only when an update URL exists; otherwise the positive button
        // uses the plain text with SplashDialogListener 0.
        if (!TextUtils.isEmpty(info.updateUrl())) {
            dialog.setPositiveButton(2132017490, new UpdateClickListener(this, info, isMandatory));
        } else {
            dialog.setPositiveButton(2132017443, new SplashDialogListener(this, 0));
        }
        if (!isMandatory) {
            dialog.setNegativeButton(R.string.update_later, new SplashDialogListener(this, 1));
        }
        dialog.create().show();
    }

    public final void setProgressVisible(boolean visible) {
        ((FragmentSplashBinding) binding).statusView.setVisibility(visible ? 0 : 8);
    }
}
