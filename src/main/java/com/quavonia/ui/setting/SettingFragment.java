/*
 * Drives the settings screen: it binds the layout by hand, then fills in the app icon, the version
 * line, the theme toggle, the notification row and three option rows, and wires click listeners.
 * setupListeners reads notificationRow, which setupViews assigns, so setupViews must run first.
 * The notification row shows whether notifications are on and is redrawn on every resume.
 * requestNotificationAccess either asks once for the runtime permission or sends the user to the
 * system notification settings. Row and button clicks go to SettingsActionTask and
 * SettingsClickListener objects built with this fragment and an index.
 */
package com.quavonia.ui.setting;

import rows.OptionRowBinding;

import callbacks.ResultCallback;

import listeners.ActionClickListener;

import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import databinding.SettingsFragmentBinding;

import base.BaseFragment;

import app.settings.ui.SettingsActionTask;
import app.settings.ui.SettingsClickListener;
import app.settings.ui.ThemeModeListener;

import app.util.CompatUtils;

import androidx.viewbinding.ViewBindings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import app.util.NotificationSettings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavonia.R;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultLauncher;

public class SettingFragment extends BaseFragment<SettingsFragmentBinding> {
    /**
     * Null until setupViews binds it; setupListeners and updateNotificationRow dereference it.
     */
    public OptionRowBinding notificationRow;
    /**
     * Registered in a field initializer, so registration happens while the fragment is constructed
     * and before it starts, as the Activity Result API requires; the grant result goes to a
     * ResultCallback holding this fragment.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(15, this));

    /**
     * Notifications can be toggled in system settings while this screen is in the background, so
     * the row is refreshed each time the fragment resumes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateNotificationRow();
    }

    // Binds the layout; fails with the resource name of the first required view that is missing.
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        View root = inflater.inflate(2131558469, group, false);
        // id is reassigned before each lookup, so when a check fails the throw below names that
        // view's resource.
        int id = 2131361921;
        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
        if (actionButton != null) {
            id = R.id.btn_mode_dark;
            // The three theme buttons are only checked for presence; the binding does not hold
            // them, and setupViews selects one through the toggle group by id.
            if ((MaterialButton) ViewBindings.findChildViewById(root, id) != null) {
                id = R.id.btn_mode_light;
                if ((MaterialButton) ViewBindings.findChildViewById(root, id) != null) {
                    id = R.id.btn_mode_system;
                    if ((MaterialButton) ViewBindings.findChildViewById(root, id) != null) {
                        id = 2131361925;
                        MaterialButton extraButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
                        if (extraButton != null) {
                            id = 2131362119;
                            ShapeableImageView appIcon = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                            if (appIcon != null) {
                                id = 2131362144;
                                LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                if (optionsContainer != null) {
                                    id = 2131362303;
                                    View itemView = ViewBindings.findChildViewById(root, id);
                                    if (itemView != null) {
                                        // The included notification view is wrapped in its own
                                        // OptionRowBinding, which becomes the binding's
                                        // notificationItem.
                                        OptionRowBinding notificationItem = OptionRowBinding.bind(itemView);
                                        id = 2131362418;
                                        if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                            id = 2131362443;
                                            TextView versionText = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (versionText != null) {
                                                id = 2131362461;
                                                MaterialButtonToggleGroup themeToggleGroup =
                                                        (MaterialButtonToggleGroup) ViewBindings.findChildViewById(root, id);
                                                if (themeToggleGroup != null) {
                                                    // The root is cast to NestedScrollView, so the
                                                    // inflated layout's root must be that type or a
                                                    // ClassCastException follows.
                                                    return new SettingsFragmentBinding((NestedScrollView) root,
                                                            actionButton, extraButton, appIcon, optionsContainer,
                                                            notificationItem, versionText, themeToggleGroup);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; id still holds the id of that lookup.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {}

    @Override
    public final void setupViews() {
        // Builds a fresh OptionRowBinding over the notification item's root; later code reads and
        // writes this field, not the one inside the binding.
        notificationRow = OptionRowBinding.bind(
                (LinearLayout) ((SettingsFragmentBinding) binding).notificationItem.root);
        Context context = requireContext();
        // Shows the installed app's own icon, taken from the package manager.
        PackageManager pm = context.getPackageManager();
        ((SettingsFragmentBinding) binding).appIcon.setImageDrawable(pm.getApplicationIcon(context.getApplicationInfo()));

        // If the own package cannot be found, the version line is hidden rather than left blank.
        try {
            // Flags 0 asks for basic package info only. On API 28 and later the long version code
            // is used; older releases read the int versionCode field, which that getter replaces.
            // Both values are formatted with versionName through the setting_version string.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            ((SettingsFragmentBinding) binding).versionText.setText(getString(R.string.setting_version,
                    pi.versionName,
                    Build.VERSION.SDK_INT >= 28 ? pi.getLongVersionCode() : pi.versionCode));
        } catch (PackageManager.NameNotFoundException ignored) {
            ((SettingsFragmentBinding) binding).versionText.setVisibility(View.GONE);
        }

        // Reads the stored theme mode, defaulting to follow-system. MODE_NIGHT_NO checks the light
        // button, MODE_NIGHT_YES the dark one, and any other value, including the default, checks
        // the system button; for example a stored MODE_NIGHT_NO (1) checks btn_mode_light.
        int savedMode = CompatUtils.getDefaultPrefs().getInt("theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        int checkedId;
        switch (savedMode) {
            case AppCompatDelegate.MODE_NIGHT_NO:
                checkedId = R.id.btn_mode_light;
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                checkedId = R.id.btn_mode_dark;
                break;
            default:
                checkedId = R.id.btn_mode_system;
                break;
        }
        ((SettingsFragmentBinding) binding).themeToggleGroup.check(checkedId);

        // Draws the row as soon as it is bound; onResume redraws it on each later return to the
        // screen.
        updateNotificationRow();

        LinearLayout containerLayout = ((SettingsFragmentBinding) binding).optionsContainer;
        // Clears the container first, so a repeated call leaves exactly three rows instead of six.
        containerLayout.removeAllViews();
        // The first row shows the support address as its subtitle and no trailing icon; the next
        // two show no subtitle and an open-in-new trailing icon. Each click runs a
        // SettingsActionTask built with this fragment and index 0, 1 or 2, in row order.
        addOptionRow(containerLayout, R.drawable.ic_support,
                getString(R.string.setting_email_support), "contact@help.example", null,
                new SettingsActionTask(this, 0));
        addOptionRow(containerLayout, R.drawable.ic_privacy,
                getString(R.string.setting_privacy_policy), null,
                R.drawable.ic_open_in_new, new SettingsActionTask(this, 1));
        addOptionRow(containerLayout, R.drawable.ic_info,
                getString(R.string.setting_terms), null,
                R.drawable.ic_open_in_new, new SettingsActionTask(this, 2));
    }

    @Override
    public final void setupObservers() {}

    @Override
    public final void loadData() {}

    /**
     * Both buttons and both parts of the notification row get a SettingsClickListener with its own
     * index, 0 to 3, and the theme group gets a ThemeModeListener; notificationRow must already be
     * set by setupViews.
     */
    @Override
    public final void setupListeners() {
        ((SettingsFragmentBinding) binding).actionButton.setOnClickListener(new SettingsClickListener(this, 0));
        ((SettingsFragmentBinding) binding).extraButton.setOnClickListener(new SettingsClickListener(this, 1));

        ((SettingsFragmentBinding) binding).themeToggleGroup.addOnButtonCheckedListener(new ThemeModeListener());

        ((LinearLayout) notificationRow.root).setOnClickListener(new SettingsClickListener(this, 2));
        ((MaterialButton) notificationRow.actionButton).setOnClickListener(new SettingsClickListener(this, 3));
    }

    @Override
    public final void clearAdapter() {}

    /**
     * Inflates one row with attachToRoot false, then adds it at the end of container, so rows
     * appear in call order. The row's action button is always hidden.
     */
    public final void addOptionRow(LinearLayout container, int iconRes, String title, String subtitle,
                    Integer trailingIconRes, Runnable onClick) {
        LayoutInflater inflater = getLayoutInflater();
        OptionRowBinding row = OptionRowBinding.bind(inflater.inflate(R.layout.option_row, container, false));
        View rowLayout = (LinearLayout) row.root;
        ImageView trailingIcon = (ImageView) row.trailingIcon;
        TextView subtitleView = (TextView) row.subtitle;
        ((ImageView) row.icon).setImageResource(iconRes);
        ((TextView) row.title).setText(title);
        // Subtitle is set and shown only when non-null; otherwise it keeps whatever visibility the
        // row layout gives it.
        if (subtitle != null) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
        // Same rule for the trailing icon: null leaves it as the layout defines it.
        if (trailingIconRes != null) {
            trailingIcon.setImageResource(trailingIconRes);
            trailingIcon.setVisibility(View.VISIBLE);
        }
        ((MaterialButton) row.actionButton).setVisibility(View.GONE);
        // The whole row, not a child view, receives the click and runs onClick through an
        // ActionClickListener.
        rowLayout.setOnClickListener(new ActionClickListener(5, onClick));
        container.addView(rowLayout);
    }

    // Asks for the notification permission while it may still be asked, else opens the system notification settings.
    public final void requestNotificationAccess() {
        Context context = requireContext();
        NotificationManagerCompat helper = NotificationManagerCompat.from(context);
        boolean enabled = helper.areNotificationsEnabled();
        // The permission path applies only when notifications are off on API 33 or later, where
        // POST_NOTIFICATIONS is a runtime permission; in every other case control falls through to
        // the settings screen.
        if (!enabled && Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS")
                    != PackageManager.PERMISSION_GRANTED) {
                // The stored flag allows one request unless a rationale is due. It is written before
                // launch, so it stays set even if the dialog is dismissed.
                boolean canAsk = shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS") ||
                        !CompatUtils.getDefaultPrefs().getBoolean("notif_permission_asked", false);
                if (canAsk) {
                    // Example: the first tap on API 33 with notifications off and the flag unset
                    // stores true and shows the dialog. After a denial, a later tap asks again
                    // only while the system says a rationale should be shown; otherwise it opens
                    // settings.
                    CompatUtils.getDefaultPrefs().edit().putBoolean("notif_permission_asked", true).apply();
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
            }
        }
        // Also reached when notifications are already on, so the same tap lets the user manage
        // them in system settings. NotificationSettings.intent builds the target; if no activity
        // handles it, a short toast reports the failure instead of the exception escaping.
        Context ctx = requireContext();
        Intent intent = NotificationSettings.intent(requireContext());
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            Toast.makeText(requireContext(), R.string.setting_action_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens uri with ACTION_VIEW in whichever app handles it; when none does, the same failure
     * toast is shown instead of the exception escaping.
     */
    public final void openUri(String uri) {
        Context context = requireContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            Toast.makeText(requireContext(), R.string.setting_action_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public final void updateNotificationRow() {
        // Does nothing unless the fragment is added and has its view, so the row's views are touched only when
        // both conditions are met.
        if (!isAdded() || getView() == null) {
            return;
        }
        Context context = requireContext();
        // Reads the current system state on every call and caches nothing, so the row matches the
        // setting at the moment of the call.
        NotificationManagerCompat helper = NotificationManagerCompat.from(context);
        // Every view in the row is set on each call, so the result does not depend on what was
        // shown before. enabled picks both texts: on gives notif_status_on with the manage label,
        // off gives notif_status_off with the enable label. The trailing icon is hidden and the
        // action button shown.
        boolean enabled = helper.areNotificationsEnabled();

        ((ImageView) notificationRow.icon).setImageResource(R.drawable.ic_notification);
        ((ImageView) notificationRow.icon).setVisibility(View.VISIBLE);
        ((TextView) notificationRow.title).setText(R.string.setting_notification);
        ((TextView) notificationRow.subtitle).setText(enabled ?
                R.string.notif_status_on :
                R.string.notif_status_off);
        ((TextView) notificationRow.subtitle).setVisibility(View.VISIBLE);
        ((ImageView) notificationRow.trailingIcon).setVisibility(View.GONE);
        ((MaterialButton) notificationRow.actionButton).setText(enabled ?
                R.string.setting_notification_manage :
                R.string.setting_notification_enable);
        ((MaterialButton) notificationRow.actionButton).setVisibility(View.VISIBLE);
    }
}
