package navui;

import androidx.navigation.NavDestination;

/** Stand-in for navigation-ui's internal NavigationUI.matchDestination: the destination or one of its parents has the id. */
public final class NavigationHelper {

    public static boolean matchDestination(int destId, NavDestination destination) {
        for (NavDestination current = destination; current != null; current = current.getParent()) {
            if (current.getId() == destId) {
                return true;
            }
        }
        return false;
    }
}
