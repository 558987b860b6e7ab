package app.compat2;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for the parts of androidx FragmentActivity that its saved-state providers reach, private
 * in the library but for the result registry and the fragment manager: the activity result
 * registry, the fragments' lifecycle registry, the fragment manager and the step that moves started
 * fragments down to CREATED (markCreated). That move is FragmentManager's own work and is not
 * rebuilt: markCreated reports that no fragment moved.
 */
public class ActivityHost {
    public final ActivityResultRegistry results;
    public final LifecycleRegistry fragmentLifecycleRegistry;
    private final FragmentManager fragments;

    public ActivityHost(ActivityResultRegistry registry, LifecycleRegistry fragmentLifecycle, FragmentManager fragments) {
        this.results = registry;
        this.fragmentLifecycleRegistry = fragmentLifecycle;
        this.fragments = fragments;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public static boolean markCreated(FragmentManager fragments) {
        return false;
    }
}
