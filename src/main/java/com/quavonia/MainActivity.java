package com.quavonia;

import com.quavonia.service.NotificationState;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.v_2;

import java.util.HashSet;

public class MainActivity extends AppCompatActivity implements NavController.OnDestinationChangedListener
{
    /**
     * These ids go into a HashSet for the AppBarConfiguration, so their order has no effect.
     */
    public static final int[] NAV_ITEM_IDS = {
            2131362235,
            2131362237,
            2131362233,
            2131362236
    };

    /** The FCM topic every install subscribes to. */
    public static final String TOPIC = "all";

    public v_2 binding;

    @Override
    public final void onDestinationChanged(
            final NavController controller,
            final NavDestination destination,
            final Bundle args)
    {
        // INVISIBLE keeps the space of both bars in the layout, unlike GONE.
        final int navVisibility = destination.getId() == 2131362238 ? View.INVISIBLE : View.VISIBLE;
        ((AppBarLayout) binding.q).setVisibility(navVisibility);
        ((BottomNavigationView) binding.r).setVisibility(navVisibility);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // Inflates the layout and looks up every required view
        final View root = getLayoutInflater().inflate(2131558428, null, false);
        // missingViewId is updated before each lookup, so the exception names the first view not
        // found.
        int missingViewId = 2131361878;
        final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, 2131361878);

        if (appBarLayout != null)
        {
            missingViewId = 2131362224;

            // This view is only checked for presence. The same id is later used to find the
            // NavHostFragment.
            if (ViewBindings.findChildViewById(root, 2131362224) != null)
            {
                missingViewId = 2131362226;
                final BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(root, 2131362226);

                if (bottomNavigationView != null)
                {
                    missingViewId = 2131362463;
                    final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, 2131362463);

                    if (toolbar != null)
                    {
                        final ConstraintLayout rootLayout = (ConstraintLayout) root;
                        binding = new v_2(rootLayout, appBarLayout, bottomNavigationView, toolbar, 6);
                        setContentView(rootLayout);
                        ((BottomNavigationView) binding.r).setBackground(null);

                        ViewCompat.setOnApplyWindowInsetsListener((ConstraintLayout) binding.p, new E4.a_2(28));

                        // Only UI_MODE_NIGHT_YES counts as dark; an undefined night mode is
                        // treated as light.
                        final boolean isLightTheme =
                                (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;

                        final WindowInsetsControllerCompat windowInsetsController =
                                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
                        // Both calls get the same flag so they follow the theme together.
                        windowInsetsController.setAppearanceLightStatusBars(isLightTheme);
                        windowInsetsController.setAppearanceLightNavigationBars(isLightTheme);

                        // Installs the toolbar as the support action bar
                        final Toolbar supportToolbar = (MaterialToolbar) binding.s;
                        setSupportActionBar(supportToolbar);

                        final HashSet<Integer> appBarConfigurationIds = new HashSet<>();

                        for (final int navItemId : NAV_ITEM_IDS)
                        {
                            appBarConfigurationIds.add(navItemId);
                        }

                        final AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(appBarConfigurationIds).build();
                        // The view check above does not cover this lookup; a missing fragment
                        // throws here.
                        final NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(2131362224);

                        if (navHostFragment == null)
                        {
                            throw new IllegalStateException("NavHostFragment missing from layout.");
                        }

                        final NavController navController = navHostFragment.getNavController();

                        // Registering this routes destination changes to onDestinationChanged().
                        navController.addOnDestinationChangedListener(this);
                        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

                        final BottomNavigationView bottomNavigation = (BottomNavigationView) binding.r;

                        NavigationUI.setupWithNavController(bottomNavigation, navController);

                        // The completion listener runs on the main thread and sees the
                        // subscription's outcome.
                        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC)
                                .addOnCompleteListener(new E4.a_2(29));

                        final int notificationId = NotificationState.notificationId;

                        // Notification channels exist only from API 26. Creating the same channel
                        // on every onCreate is allowed.
                        if (Build.VERSION.SDK_INT >= 26)
                        {
                            final NotificationChannel channel = new NotificationChannel("default_channel",
                                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH);

                            channel.setDescription(getString(R.string.notification_channel_description));
                            final NotificationManager manager = getSystemService(NotificationManager.class);

                            if (manager != null)
                            {
                                manager.createNotificationChannel(channel);
                            }
                        }

                        // The return skips the throw below. It is reached only when all four views
                        // were found.
                        return;
                    }
                }
            }
        }

        final String resourceName = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // onDestinationChanged() must not run after this point, since it reads binding.
        binding = null;
    }

    @Override
    public final boolean onSupportNavigateUp()
    {
        final NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(2131362224);

        if (navHostFragment == null)
        {
            return super.onSupportNavigateUp();
        }

        return navHostFragment.getNavController().navigateUp() || super.onSupportNavigateUp();
    }
}
