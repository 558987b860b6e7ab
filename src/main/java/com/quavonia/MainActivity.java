package com.quavonia;

import A1.F_2;

import E1.A_2;
import E1.C_2;
import E1.w_2;
import E1.y_2;
import E1.z_2;

import J2.r_2;

import R.E_2;
import R.v0_2;
import R.w0_2;
import R.x0_2;

import com.quavonia.service.NotificationState;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.v_2;

import i.H_2;
import i.x_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

public class MainActivity extends i.h_2 implements E1.o_2
{
    /**
     * These ids go into a HashSet for q5.c_2, so their order has no effect.
     */
    public static final int[] NAV_ITEM_IDS = {
            2131362235,
            2131362237,
            2131362233,
            2131362236
    };

    public v_2 binding;

    @Override
    public final void c(
            final C_2 controller,
            final z_2 destination,
            final Bundle args)
    {
        // INVISIBLE keeps the space of both bars in the layout, unlike GONE.
        final int navVisibility = destination.p.b == 2131362238 ? View.INVISIBLE : View.VISIBLE;
        ((AppBarLayout) binding.q).setVisibility(navVisibility);
        ((BottomNavigationView) binding.r).setVisibility(navVisibility);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        U5.a_2.r(getWindow(), false);

        // Inflates the layout and looks up every required view
        final View root = getLayoutInflater().inflate(2131558428, null, false);
        // missingViewId is updated before each lookup, so the exception names the first view not
        // found.
        int missingViewId = 2131361878;
        final AppBarLayout appBarLayout = (AppBarLayout) a.a_2.j(root, 2131361878);

        if (appBarLayout != null)
        {
            missingViewId = 2131362224;

            // This view is only checked for presence. The same id is later used to find the
            // NavHostFragment.
            if (a.a_2.j(root, 2131362224) != null)
            {
                missingViewId = 2131362226;
                final BottomNavigationView bottomNavigationView = (BottomNavigationView) a.a_2.j(root, 2131362226);

                if (bottomNavigationView != null)
                {
                    missingViewId = 2131362463;
                    final MaterialToolbar toolbar = (MaterialToolbar) a.a_2.j(root, 2131362463);

                    if (toolbar != null)
                    {
                        final ConstraintLayout rootLayout = (ConstraintLayout) root;
                        binding = new v_2(rootLayout, appBarLayout, bottomNavigationView, toolbar, 6);
                        setContentView(rootLayout);
                        ((BottomNavigationView) binding.r).setBackground(null);

                        E_2.l((ConstraintLayout) binding.p, new E4.a_2(28));

                        // Only UI_MODE_NIGHT_YES counts as dark; an undefined night mode is
                        // treated as light.
                        final boolean isLightTheme =
                                (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;

                        final P0.c_2 compat = new P0.c_2(getWindow().getDecorView());
                        // The implementation is chosen by SDK level: 35+, 30–34, 26–29, and below
                        // 26.
                        final android.support.v4.media.session.a_2 windowInsetsController = Build.VERSION.SDK_INT >= 35 ?
                                new x0_2(getWindow(), compat, 1) : Build.VERSION.SDK_INT >= 30 ?
                                new v0_2(getWindow(), compat, 1) : Build.VERSION.SDK_INT >= 26 ?
                                new w0_2(getWindow(), compat, 0) : new v0_2(getWindow(), compat, 0);
                        // Both calls get the same flag so they follow the theme together.
                        windowInsetsController.H(isLightTheme);
                        windowInsetsController.G(isLightTheme);

                        // Installs the toolbar as the support action bar
                        final Toolbar supportToolbar = (MaterialToolbar) binding.s;
                        final x_2 delegate = (x_2) l();

                        // When delegate.x is not an Activity, the toolbar is not installed and no
                        // error is raised.
                        if (delegate.x instanceof Activity)
                        {
                            delegate.C();
                            final android.support.v4.media.session.a_2 currentActionBar = delegate.C;

                            if (currentActionBar instanceof H_2)
                            {
                                // The exception is thrown before D or C are changed, so a failed
                                // install leaves the delegate as it was.
                                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                            }

                            // The old bar is cleared and its u() called before C is replaced.
                            delegate.D = null;

                            if (currentActionBar != null)
                            {
                                currentActionBar.u();
                            }

                            delegate.C = null;
                            final Object host = delegate.x;
                            final i.E_2 toolbarActionBar = new i.E_2(supportToolbar,
                                    host instanceof Activity ? ((Activity) host).getTitle() : delegate.E,
                                    delegate.A);
                            delegate.C = toolbarActionBar;
                            // A.p is pointed at the new bar's e so A no longer refers to the old
                            // bar.
                            delegate.A.p = toolbarActionBar.e;
                            supportToolbar.setBackInvokedCallbackEnabled(true);
                            delegate.b();
                        }

                        final HashSet<Integer> appBarConfigurationIds = new HashSet<>();

                        for (final int navItemId : NAV_ITEM_IDS)
                        {
                            appBarConfigurationIds.add(navItemId);
                        }

                        final q5.c_2 appBarConfiguration = new q5.c_2(appBarConfigurationIds);
                        // The view check above does not cover this lookup; a missing fragment
                        // throws here.
                        final NavHostFragment navHostFragment = (NavHostFragment) n().E(2131362224);

                        if (navHostFragment == null)
                        {
                            throw new IllegalStateException("NavHostFragment missing from layout.");
                        }

                        final C_2 navController = navHostFragment.T();

                        // Registering this routes destination changes to c().
                        navController.a(this);
                        navController.a(new I1.a_2(this, appBarConfiguration));

                        final S3.k_2 bottomNavigation = (BottomNavigationView) binding.r;

                        bottomNavigation.setOnItemSelectedListener(new F_2(7, navController));

                        // The weak reference keeps this listener from holding the bottom bar
                        // alive.
                        navController.a(new I1.b_2(new WeakReference(bottomNavigation), navController));

                        final FirebaseMessaging firebaseMessaging;

                        synchronized (FirebaseMessaging.class)
                        {
                            firebaseMessaging = FirebaseMessaging.getInstance(n4.f_2.c());
                        }

                        // Chains a success continuation and a completion listener on the main thread executor
                        final x3.p_2 messagingTask = firebaseMessaging.i;
                        final E4.a_2 successContinuation = new E4.a_2(26);
                        final r_2 mainThreadExecutor = x3.j.a;
                        final x3.p_2 continuationTask = new x3.p_2();
                        // The completion listener is attached to continuationTask, so it sees the
                        // continuation's outcome, not messagingTask's.
                        messagingTask.b.i(new x3.m_2(mainThreadExecutor, successContinuation, continuationTask));
                        messagingTask.p();
                        final E4.a_2 completeListener = new E4.a_2(29);
                        continuationTask.b.i(new x3.m_2((Executor) mainThreadExecutor, (x3.c_2) completeListener));
                        continuationTask.p();

                        final int notificationId = NotificationState.notificationId;

                        // Notification channels exist only from API 26. Creating the same channel
                        // on every onCreate is allowed.
                        if (Build.VERSION.SDK_INT >= 26)
                        {
                            final NotificationChannel channel = com.google.firebase.messaging.e_2.c();

                            com.google.firebase.messaging.e_2.s(channel);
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

        // c() must not run after this point, since it reads binding.
        binding = null;
    }

    @Override
    public final boolean u()
    {
        final NavHostFragment navHostFragment = (NavHostFragment) n().E(2131362224);

        if (navHostFragment == null)
        {
            return super.u();
        }

        final C_2 controller = navHostFragment.T();
        final H1.i_2 graph = controller.b;
        final Activity activity = controller.d;

        // When controller.b() is 1, up is resolved from deep-link data. Otherwise the back stack
        // is popped.
        if (controller.b() == 1) {

            final Intent initialIntent = activity != null ? activity.getIntent() : null;
            final Bundle initialExtras = initialIntent != null ? initialIntent.getExtras() : null;

            // This path applies only when the launch extras carry no deepLinkIds array.
            if ((initialExtras != null ? initialExtras.getIntArray("android-support-nav:controller:deepLinkIds") : null)
                    == null) {

                z_2 destination = graph.f();
                V6.i_2.b(destination);

                int deepDestinationId = destination.p.b;

                // Walks up the parents until one does not start at the current destination
                for (A_2 parentDestination = destination.q; parentDestination != null; parentDestination = parentDestination.q) {

                    final H1.k_2 parentInfo = parentDestination.p;

                    // If every ancestor starts at its child, the loop ends and super.u() is used.
                    if (parentDestination.u.o != deepDestinationId) {

                        Bundle deepLinkExtras = com.bumptech.glide.d_2.a(new H6.i_2[0]);

                        // The launch intent and its matched arguments are added only when the
                        // intent has data.
                        if (activity != null && activity.getIntent() != null &&
                                activity.getIntent().getData() != null) {

                            Intent currentIntent = activity.getIntent();

                            deepLinkExtras.putParcelable("android-support-nav:controller:deepLinkIntent", currentIntent);

                            A_2 currentNode = graph.i();

                            Intent matchIntent = activity.getIntent();

                            b5.f_2 deepLinkRequest = new b5.f_2(matchIntent.getData(),
                                    matchIntent.getAction(), matchIntent.getType(), 7);

                            y_2 initialMatch = currentNode.o(deepLinkRequest, currentNode);

                            Bundle initialMatchResolved;

                            // Matched arguments are merged only when both the match and its p are
                            // non-null.
                            if ((initialMatch != null ? initialMatch.p : null) != null) {
                                initialMatchResolved = initialMatch.o.a(initialMatch.p);
                            } else {
                                initialMatchResolved = null;
                            }

                            if (initialMatchResolved != null) {
                                deepLinkExtras.putAll(initialMatchResolved);
                            }
                        }

                        final E1.x_2 deepLinkBuilder = new E1.x_2(controller);
                        final int parentId = parentInfo.b;
                        final ArrayList destinations = (ArrayList) deepLinkBuilder.s;
                        // The list is cleared so the new task holds only the parent destination.
                        destinations.clear();
                        destinations.add(new w_2(parentId, null));

                        if (deepLinkBuilder.r != null) {
                            deepLinkBuilder.t();
                        }

                        final Intent deepLinkIntent = (Intent) deepLinkBuilder.q;
                        deepLinkIntent.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);

                        deepLinkBuilder.h().b();

                        // true is returned whether or not there is an activity to finish.
                        if (activity != null) {
                            activity.finish();
                            return true;
                        }

                        return true;
                    }

                    // The next level compares its start against this parent's id.
                    deepDestinationId = parentInfo.b;
                }
            }
            else if (controller.e)
            {
                V6.i_2.b(activity);

                final Intent incomingIntent = activity.getIntent();
                final Bundle incomingExtras = incomingIntent.getExtras();

                V6.i_2.b(incomingExtras);

                final int[] deepLinkIds = incomingExtras.getIntArray("android-support-nav:controller:deepLinkIds");

                V6.i_2.b(deepLinkIds);

                final List<Integer> deepLinkDestinations = I6.h_2.O(deepLinkIds);
                final ArrayList<Bundle> deepLinkArguments = incomingExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");

                // Fewer than two ids skips this block and falls back to super.u().
                if (deepLinkDestinations.size() >= 2) {

                    int destId = ((Number) I6.o_2.t(deepLinkDestinations)).intValue();
                    Bundle args = deepLinkArguments != null ? (Bundle) I6.o_2.t(deepLinkArguments) : null;
                    final int firstDestinationId = destId;
                    z_2 node = H1.i_2.d(firstDestinationId, graph.g(), null, false);

                    if (node instanceof A_2)
                    {
                        // An A_2 node is replaced by the id that n4.b_2.m returns for it.
                        destId = n4.b_2.m((A_2) node).p.b;
                    }

                    final z_2 currentDestination = graph.f();

                    // This acts only when the resolved id equals the current destination.
                    if (currentDestination != null && destId == currentDestination.p.b) {

                        final E1.x_2 deepLinkBuilder = new E1.x_2(controller);

                        Bundle deepLinkData = com.bumptech.glide.d_2.a(new H6.i_2[0]);

                        deepLinkData.putParcelable("android-support-nav:controller:deepLinkIntent", incomingIntent);

                        Bundle storedExtras = incomingExtras.getBundle("android-support-nav:controller:deepLinkExtras");

                        if (storedExtras != null) {
                            deepLinkData.putAll(storedExtras);
                        }

                        final Intent builderIntent = (Intent) deepLinkBuilder.q;
                        builderIntent.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkData);

                        int index = 0;

                        for (final Integer deepLinkId : deepLinkDestinations) {

                            // When the argument list is present, it must have an entry for every
                            // id; a shorter list throws here.
                            args = deepLinkArguments != null ? (Bundle) deepLinkArguments.get(index) : null;
                            ((ArrayList) deepLinkBuilder.s).add(new w_2(((Number) deepLinkId).intValue(), args));

                            if (deepLinkBuilder.r != null) {
                                deepLinkBuilder.t();
                            }

                            index = index + 1;
                        }

                        deepLinkBuilder.h().b();
                        activity.finish();

                        return true;
                    }
                }
            }
        }
        else
        {
            // An empty back stack skips the pop. true is returned only when both l(...) and b()
            // succeed.
            if (!graph.f.isEmpty()) {
                final z_2 currentDestination = graph.f();
                V6.i_2.b(currentDestination);

                if (graph.l(currentDestination.p.b, true, false) && graph.b()) {
                    return true;
                }
            }
        }

        return super.u();
    }
}
