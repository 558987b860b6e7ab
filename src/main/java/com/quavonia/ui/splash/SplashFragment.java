package com.quavonia.ui.splash;

import E1.C_2;

import G.c_2;

import G5.l_2;

import M3.b_2;

import V6.i_2;
import V6.q_2;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.U_2;
import androidx.lifecycle.W_2;
import androidx.navigation.fragment.NavHostFragment;

import base.BaseFragment;

import com.google.firebase.messaging.v_2;
import com.quavonia.model.AppVersionResponse;
import com.quavonia.widgets.StatusView;

import databinding.FragmentSplashBinding;

import j0.s_2;
import j0.z_2;

import java.util.concurrent.TimeUnit;

import o0.d_2;

import observers.LiveDataObserver;

import splash.SplashDialogListener;
import splash.SplashResultCallback;
import splash.SplashViewModel;
import splash.UpdateClickListener;

import app.util.CompatUtils;

/**
 * Splash screen: shows a progress message, asks the view model for version info, and ends in the
 * notification-permission flow before moving to the main screen.
 */
public class SplashFragment extends BaseFragment<FragmentSplashBinding> {

    public static final int INITIAL_STATE = 0;

    /**
     * Minimum gap between two notification-settings prompts: 7 days, which is 604,800,000 ms.
     */
    public static final long PROMPT_INTERVAL_MS = TimeUnit.DAYS.toMillis(7);

    public SplashViewModel viewModel;
    /**
     * Set on the first call to checkNotificationPermission, so the permission flow runs at most
     * once per fragment instance.
     */
    public boolean permissionRequested;

    public final s_2 notificationPermissionLauncher =
            K(new g.a_2(1), new SplashResultCallback(this, 0));

    public final s_2 settingsLauncher =
            K(new g.a_2(2), new SplashResultCallback(this, 1));

    @Override
    public final b2.a_2 inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131558470, container, false);
        // missingId always holds the ID of the lookup in progress, so the exception names the
        // first required child that is absent.
        int missingId = 2131362125;
        if ((ImageView) a.a_2.j(view, 2131362125) != null) {
            missingId = 2131362385;
            StatusView statusView = (StatusView) a.a_2.j(view, 2131362385);
            if (statusView != null) {
                return new FragmentSplashBinding((FrameLayout) view, statusView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        W_2 store = e();
        U_2 factory = i();
        d_2 extras = d();
        i_2.e(factory, "factory");
        v_2 provider = new v_2(store, factory, extras);
        V6.e_2 modelClass = q_2.a(SplashViewModel.class);
        String qualifiedName = CompatUtils.getQualifiedName(modelClass);
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Built with the default-key prefix, so requests from the same store with the same key
        // return the same SplashViewModel instance.
        viewModel = (SplashViewModel) provider.s(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    @Override
    public final void initViews() {
        showLoading();
    }

    @Override
    public final void loadData() {
        viewModel.getVersionInfo();
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void observeUpdates() {
        viewModel.updateStatus.d(o(), new LiveDataObserver(this, 1));
    }

    public final void checkNotificationPermission() {
        if (permissionRequested) {
            return;
        }
        permissionRequested = true;
        // Below API 33, or with the permission already granted, the method goes straight to
        // navigateToMain.
        if (Build.VERSION.SDK_INT >= 33 && c_2.a(M(), "android.permission.POST_NOTIFICATIONS") != 0) {
            if (R()) {
                b_2 builder = new b_2(M(), 0);
                i.b_2 params = builder.a;
                params.d = params.a.getText(2132017435);
                params.f = params.a.getText(2132017434);
                b_2 dialog = builder.b(2132017443, new SplashDialogListener(this, 5))
                        .a(new SplashDialogListener(this, 6));
                dialog.a.k = false;
                dialog.create().show();
                return;
            }
            // The system permission request is launched only once per install. The flag is written
            // before launching, so a relaunch never asks again.
            if (!CompatUtils.getDefaultPrefs().getBoolean("notif_permission_asked", false)) {
                CompatUtils.getDefaultPrefs().edit().putBoolean("notif_permission_asked", true).apply();
                notificationPermissionLauncher.a("android.permission.POST_NOTIFICATIONS");
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // With no stored timestamp the default 0 makes the gap huge, so the first check always
            // passes. For example, a prompt on day 0 and a return on day 3 gives 3 < 7 days, so
            // the user goes straight on.
            if (currentTimeMillis - CompatUtils.getDefaultPrefs().getLong("notif_settings_prompt_at", 0L) < PROMPT_INTERVAL_MS) {
                navigateToMain();
                return;
            }
            // The time is saved before the dialog shows, so a prompt dismissed without a choice
            // still starts the 7-day wait.
            CompatUtils.getDefaultPrefs().edit().putLong("notif_settings_prompt_at", currentTimeMillis).apply();
            b_2 builder = new b_2(M(), 0);
            i.b_2 params = builder.a;
            params.d = params.a.getText(2132017437);
            params.f = params.a.getText(2132017436);
            b_2 dialog = builder.b(2132017444, new SplashDialogListener(this, 2))
                    .a(new SplashDialogListener(this, 3));
            dialog.a.k = false;
            dialog.create().show();
            return;
        }
        navigateToMain();
    }

    public final void navigateToMain() {
        if (!r()) {
            return;
        }
        // Walk up the fragment hierarchy to find the NavController, falling back to the view.
        z_2 fragment = this;
        C_2 navController;
        // The first match wins: this fragment, then each ancestor's primary navigation fragment,
        // walking up through L. The view V is used only once the chain ends.
        while (true) {
            if (fragment == null) {
                View view = V;
                if (view == null) {
                    throw new IllegalStateException("Fragment " + this + " does not have a NavController set");
                }
                navController = l_2.l(view);
                break;
            }
            if (fragment instanceof NavHostFragment) {
                navController = ((NavHostFragment) fragment).T();
                break;
            }
            z_2 primaryNavigationFragment = fragment.k().z;
            if (primaryNavigationFragment instanceof NavHostFragment) {
                navController = ((NavHostFragment) primaryNavigationFragment).T();
                break;
            }
            fragment = fragment.L;
        }
        // Runs only after a controller was found; every other path has already thrown.
        navController.c(2131361861, null);
    }

    public final void showLoading() {
        ((FragmentSplashBinding) binding).statusView.showProgress(m(2132017470));
        setProgressVisible(true);
    }

    public final void showUpdateDialog(AppVersionResponse info, boolean isMandatory) {
        // The message opens with the formatted version name and code. The release note is picked
        // by the language of the first configured locale and added after a blank line only when it
        // is non-empty.
        StringBuilder message = new StringBuilder(n(2132017492, info.latestVersionName(), Integer.valueOf(info.latestVersionCode())));
        String releaseNote = info.getReleaseNote(l().getConfiguration().getLocales().get(0).getLanguage());
        if (!TextUtils.isEmpty(releaseNote)) {
            message.append("\n\n").append(releaseNote);
        }
        String text = message.toString();
        b_2 dialog = new b_2(M(), 0);
        int titleId = isMandatory ? 2132017493 : 2132017491;
        i.b_2 params = dialog.a;
        params.d = params.a.getText(titleId);
        params.f = text;
        params.k = !isMandatory;
        // Without an update URL, the positive button falls back to the generic label and listener
        // 0 instead of the update action.
        if (!TextUtils.isEmpty(info.updateUrl())) {
            dialog.b(2132017490, new UpdateClickListener(this, info, isMandatory));
        } else {
            dialog.b(2132017443, new SplashDialogListener(this, 0));
        }
        // A mandatory update gets no negative button, so the dialog offers only the single
        // positive action.
        if (!isMandatory) {
            dialog.a(new SplashDialogListener(this, 1));
        }
        dialog.create().show();
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so a hidden status view takes no layout space.
     */
    public final void setProgressVisible(boolean visible) {
        ((FragmentSplashBinding) binding).statusView.setVisibility(visible ? 0 : 8);
    }
}
