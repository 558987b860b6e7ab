package navlistener;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

/** Stand-in for navigation-ui's bottom-bar listener lambda: a selected item navigates to its destination. */
public final class NavItemListener implements NavigationBarView.OnItemSelectedListener {
    public final NavController navController;

    public NavItemListener(NavController navController) {
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.onNavDestinationSelected(item, navController);
    }
}
