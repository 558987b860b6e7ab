/*
 * Sets up the main navigation screen. onCreate inflates the layout, checks that four required
 * views exist, wires the toolbar and bottom navigation to the NavController of the
 * NavHostFragment, requests an FCM token and registers a notification channel. Destination changes
 * come back through onDestinationChanged, which reads binding, so it relies on onCreate having set
 * binding and onDestroy clearing it. onSupportNavigateUp resolves Up itself: with one destination
 * on the back stack it starts a new task from deep-link data or the graph's parents, and otherwise
 * it pops the current destination.
 */
package com.quavonia;

import com.quavonia.service.NotificationState;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;

import app.util.CompatUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quavonia.databinding.MainOrListBinding;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementing the listener interface lets onCreate register the activity itself with its
 * NavController.
 */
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

    /**
     * Set only after all four views are found in onCreate and cleared in onDestroy, so it is null
     * before and after that span.
     */
    public MainOrListBinding binding;

    @Override
    public final void onDestinationChanged(
            final NavController controller,
            final NavDestination destination,
            final Bundle args)
    {
        // INVISIBLE rather than GONE keeps the bars' layout space while destination 2131362238 is
        // shown; every other destination shows both bars.
        final int navVisibility = destination.getId() == 2131362238 ? View.INVISIBLE : View.VISIBLE;
        binding.appBarOrList.setVisibility(navVisibility);
        binding.navOrStatus.setVisibility(navVisibility);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        CompatUtils.setDecorFits(getWindow(), false);

        // Inflates the layout and looks up every required view
        final View root = getLayoutInflater().inflate(2131558428, null, false);
        // missingViewId is updated before each lookup, so the exception at the end names the first
        // view that was absent. For example, if the app bar is found but 2131362224 is not, the
        // message names 2131362224.
        int missingViewId = 2131361878;
        final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, 2131361878);

        if (appBarLayout != null)
        {
            missingViewId = 2131362224;

            // This view is only checked for presence and not kept; its id is the one later used to
            // find the NavHostFragment.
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
                        // The root is cast straight to ConstraintLayout, so a layout with another
                        // root type throws ClassCastException here.
                        final ConstraintLayout rootLayout = (ConstraintLayout) root;
                        binding = new MainOrListBinding(rootLayout, appBarLayout, bottomNavigationView, toolbar, 6);
                        setContentView(rootLayout);
                        binding.navOrStatus.setBackground(null);

                        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new MainActivityCallbacks(28));

                        // Any mode other than UI_MODE_NIGHT_YES, including
                        // UI_MODE_NIGHT_UNDEFINED, counts as light.
                        final boolean isLightTheme =
                                (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;

                        final WindowInsetsControllerCompat windowInsetsController =
                                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
                        // With true, the status and navigation bars draw dark icons for a light
                        // background; in night mode they keep light icons.
                        windowInsetsController.setAppearanceLightStatusBars(isLightTheme);
                        windowInsetsController.setAppearanceLightNavigationBars(isLightTheme);

                        // Installs the toolbar as the support action bar
                        final Toolbar supportToolbar = (MaterialToolbar) binding.toolbarOrRefresh;
                        // This must run before setupActionBarWithNavController, which drives the
                        // title and Up button through the support action bar set here.
                        setSupportActionBar(supportToolbar);

                        final HashSet<Integer> appBarConfigurationIds = new HashSet<>();

                        for (final int navItemId : NAV_ITEM_IDS)
                        {
                            appBarConfigurationIds.add(navItemId);
                        }

                        // The four NAV_ITEM_IDS become top-level destinations: on them the action
                        // bar shows no Up button, and on any other destination it does.
                        final AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(appBarConfigurationIds).build();
                        // A null result means the container checked during inflation holds no
                        // NavHostFragment, and the activity cannot continue.
                        final NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(2131362224);

                        if (navHostFragment == null)
                        {
                            throw new IllegalStateException("NavHostFragment missing from layout.");
                        }

                        final NavController navController = navHostFragment.getNavController();

                        // Registering this routes destination changes to onDestinationChanged().
                        navController.addOnDestinationChangedListener(this);
                        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

                        final BottomNavigationView bottomNavigation = (BottomNavigationView) binding.navOrStatus;

                        // Selecting a bottom item navigates to the destination with the same id,
                        // and the checked item follows later destination changes.
                        NavigationUI.setupWithNavController(bottomNavigation, navController);

                        final FirebaseMessaging firebaseMessaging;

                        synchronized (FirebaseMessaging.class)
                        {
                            firebaseMessaging = FirebaseMessaging.getInstance();
                        }

                        // Chains a success continuation and a completion listener on the main thread executor
                        final Task messagingTask = firebaseMessaging.getToken();
                        final MainActivityCallbacks successContinuation = new MainActivityCallbacks(26);
                        final Executor mainThreadExecutor = TaskExecutors.MAIN_THREAD;
                        // The continuation from kind 26 runs only if getToken succeeds; a failure
                        // skips it and carries the exception on, so the completion listener added
                        // next runs after success and failure alike, both on the main thread.
                        final Task continuationTask = messagingTask.onSuccessTask(mainThreadExecutor, successContinuation);
                        final MainActivityCallbacks completeListener = new MainActivityCallbacks(29);
                        continuationTask.addOnCompleteListener(mainThreadExecutor, completeListener);

                        final int notificationId = NotificationState.notificationId;

                        // NotificationChannel and createNotificationChannel only exist from API
                        // 26.
                        if (Build.VERSION.SDK_INT >= 26)
                        {
                            final NotificationChannel channel = new NotificationChannel("default_channel",
                                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH);

                            channel.setDescription(getString(R.string.notification_channel_description));
                            final NotificationManager manager = getSystemService(NotificationManager.class);

                            if (manager != null)
                            {
                                // This runs on every onCreate; registering the existing id
                                // "default_channel" again creates no duplicate and can only update
                                // its name and description.
                                manager.createNotificationChannel(channel);
                            }
                        }

                        // Returning here is the only exit from the success path; falling out of
                        // the nested checks means a required view was missing.
                        return;
                    }
                }
            }
        }

        // getResourceName turns the numeric id of the absent view into its resource name for the
        // exception message.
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
        // This is the same container id as in onCreate; without a NavHostFragment, Up is left to
        // the default handling.
        final NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(2131362224);

        if (navHostFragment == null)
        {
            return super.onSupportNavigateUp();
        }

        final NavController controller = navHostFragment.getNavController();
        final NavController graph = controller;
        final Activity activity = this;

        // When one destination is on the back stack, up is resolved from deep-link data. Otherwise
        // the back stack is popped.
        if (controller.getCurrentBackStack().getValue().stream().filter(entry -> !(entry.getDestination() instanceof NavGraph)).count() == 1) {

            final Intent initialIntent = activity != null ? activity.getIntent() : null;
            final Bundle initialExtras = initialIntent != null ? initialIntent.getExtras() : null;

            // Without a deepLinkIds extra on the launch intent, the Up target is derived from the
            // graph structure instead of from stored ids.
            if ((initialExtras != null ? initialExtras.getIntArray("android-support-nav:controller:deepLinkIds") : null)
                    == null) {

                NavDestination destination = graph.getCurrentDestination();
                Intrinsics.checkNotNull(destination);

                // Example: current destination 7 sits in graph 3 whose start is 5; since 5 differs
                // from 7, a new task is started at graph 3. If graph 3 started at 7, the
                // comparison would move up and use 3 against the next parent.
                int deepDestinationId = destination.getId();

                // Walks up the parents until one does not start at the current destination
                for (NavGraph parentDestination = destination.getParent(); parentDestination != null; parentDestination = parentDestination.getParent()) {

                    final NavGraph parentInfo = parentDestination;

                    // If every ancestor starts at its child, the loop ends and super.onSupportNavigateUp() is used.
                    if (parentDestination.getStartDestinationId() != deepDestinationId) {

                        // This stays empty when the launch intent has no data URI, so the new task
                        // then gets neither the launch intent nor any matched arguments.
                        Bundle deepLinkExtras = BundleKt.bundleOf(new Pair[0]);

                        if (activity != null && activity.getIntent() != null &&
                                activity.getIntent().getData() != null) {

                            Intent currentIntent = activity.getIntent();

                            deepLinkExtras.putParcelable("android-support-nav:controller:deepLinkIntent", currentIntent);

                            NavGraph currentNode = graph.getGraph();

                            Intent matchIntent = activity.getIntent();

                            NavDeepLinkRequest deepLinkRequest = new NavDeepLinkRequest(matchIntent.getData(),
                                    matchIntent.getAction(), matchIntent.getType());

                            // The launch intent's URI, action and MIME type are matched against
                            // the whole graph, not only against the chosen parent.
                            NavDestination.DeepLinkMatch initialMatch = currentNode.matchDeepLink(deepLinkRequest);

                            Bundle initialMatchResolved;

                            // Matched arguments are merged only when both the match and its arguments
                            // are non-null.
                            if ((initialMatch != null ? initialMatch.getMatchingArgs() : null) != null) {
                                // addInDefaultArgs fills in the matched destination's default
                                // argument values that the URI did not supply.
                                initialMatchResolved = initialMatch.getDestination().addInDefaultArgs(initialMatch.getMatchingArgs());
                            } else {
                                initialMatchResolved = null;
                            }

                            if (initialMatchResolved != null) {
                                deepLinkExtras.putAll(initialMatchResolved);
                            }
                        }

                        // The builder takes its context and graph from this controller, so the new
                        // task uses the same graph.
                        final NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(controller);
                        final int parentId = parentInfo.getId();
                        // The destination replaces any other, so the new task holds only the parent
                        // destination.
                        deepLinkBuilder.setDestination(parentId, null);

                        // The arguments travel as "android-support-nav:controller:deepLinkExtras".
                        deepLinkBuilder.setArguments(deepLinkExtras);

                        // After startActivities launches the new task stack, this activity is
                        // finished and true reports that Up was handled.
                        deepLinkBuilder.createTaskStackBuilder().startActivities();

                        if (activity != null) {
                            activity.finish();
                            return true;
                        }

                        return true;
                    }

                    // This parent starts at the child just checked, so no task is built for it and
                    // its id becomes the value compared against the next parent.
                    deepDestinationId = parentInfo.getId();
                }
            }
            // The controller handles the deep link of a launch intent that carries ids when it
            // sets its graph; whether it did is private to it.
            else
            {
                // This branch requires the intent and its extras; checkNotNull throws a
                // NullPointerException instead of returning false.
                Intrinsics.checkNotNull(activity);

                final Intent incomingIntent = activity.getIntent();
                final Bundle incomingExtras = incomingIntent.getExtras();

                Intrinsics.checkNotNull(incomingExtras);

                final int[] deepLinkIds = incomingExtras.getIntArray("android-support-nav:controller:deepLinkIds");

                Intrinsics.checkNotNull(deepLinkIds);

                // The ids are copied into a mutable list so the last id can be removed without
                // changing the extras.
                final List<Integer> deepLinkDestinations = ArraysKt.toMutableList(deepLinkIds);
                final ArrayList<Bundle> deepLinkArguments = incomingExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");

                // Fewer than two ids skips this block and falls back to super.onSupportNavigateUp().
                if (deepLinkDestinations.size() >= 2) {

                    // The last id is taken as the destination being left; its arguments are
                    // removed too, so ids and arguments stay aligned by index.
                    int destId = ((Number) CollectionsKt.removeLast(deepLinkDestinations)).intValue();
                    Bundle args = deepLinkArguments != null ? (Bundle) CollectionsKt.removeLast(deepLinkArguments) : null;
                    final int firstDestinationId = destId;
                    NavDestination node = graph.findDestination(firstDestinationId);

                    if (node instanceof NavGraph)
                    {
                        // A graph node is replaced by the id of its start destination.
                        destId = NavGraph.findStartDestination((NavGraph) node).getId();
                    }

                    final NavDestination currentDestination = graph.getCurrentDestination();

                    // Up rebuilds the stored chain only when it ends at the current destination;
                    // otherwise the default handling runs. Example: ids [1, 4, 9] with current
                    // destination 9 start a task holding 1, then 4.
                    if (currentDestination != null && destId == currentDestination.getId()) {

                        final NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(controller);

                        Bundle deepLinkData = BundleKt.bundleOf(new Pair[0]);

                        // The launch intent travels along under its own key, and any stored extras
                        // are merged in after it.
                        deepLinkData.putParcelable("android-support-nav:controller:deepLinkIntent", incomingIntent);

                        Bundle storedExtras = incomingExtras.getBundle("android-support-nav:controller:deepLinkExtras");

                        if (storedExtras != null) {
                            deepLinkData.putAll(storedExtras);
                        }

                        // The arguments travel as "android-support-nav:controller:deepLinkExtras".
                        deepLinkBuilder.setArguments(deepLinkData);

                        int index = 0;

                        for (final Integer deepLinkId : deepLinkDestinations) {

                            // Arguments are read at the same index as their ids; without
                            // deepLinkArgs each destination gets null, and a list shorter than the
                            // ids throws IndexOutOfBoundsException.
                            args = deepLinkArguments != null ? (Bundle) deepLinkArguments.get(index) : null;
                            deepLinkBuilder.addDestination(((Number) deepLinkId).intValue(), args);

                            index = index + 1;
                        }

                        deepLinkBuilder.createTaskStackBuilder().startActivities();
                        activity.finish();

                        return true;
                    }
                }
            }
        }
        else
        {
            // An empty back stack skips the pop. true is returned only when the pop
            // succeeds.
            if (!graph.getCurrentBackStack().getValue().isEmpty()) {
                final NavDestination currentDestination = graph.getCurrentDestination();
                Intrinsics.checkNotNull(currentDestination);

                // inclusive=true removes the current entry itself and saveState=false discards its
                // state, leaving the previous destination on top.
                if (graph.popBackStack(currentDestination.getId(), true, false)) {
                    return true;
                }
            }
        }

        // This is reached whenever no branch above handled Up, for example when the single
        // destination is the start of every graph up to the root.
        return super.onSupportNavigateUp();
    }
}
