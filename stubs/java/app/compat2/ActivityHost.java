package app.compat2;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for the parts of androidx FragmentActivity that its saved-state providers reach, all
 * private in the library: the activity result registry (x), the fragments' lifecycle registry (G),
 * the fragment manager (n()) and the step that moves started fragments down to CREATED (o). That
 * move is FragmentManager's own work and is not rebuilt: o reports that no fragment moved.
 */
public class ActivityHost {
    public final ActivityResultRegistry x;
    public final LifecycleRegistry G;
    private final FragmentManager fragments;

    public ActivityHost(ActivityResultRegistry registry, LifecycleRegistry fragmentLifecycle, FragmentManager fragments) {
        this.x = registry;
        this.G = fragmentLifecycle;
        this.fragments = fragments;
    }

    public FragmentManager n() {
        return fragments;
    }

    public static boolean o(FragmentManager fragments) {
        return false;
    }
}
