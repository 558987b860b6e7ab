/*
 * Produces the Bundle that an activity host saves, and kind selects what is saved. Kind 0 asks the
 * host's activity result registry to write its state into a new bundle and returns that bundle.
 * Every other kind calls markCreated on the host's fragment manager repeatedly until it returns
 * false. It then moves the host's fragment lifecycle to ON_STOP and returns an empty bundle.
 */
package app.compat2;

import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

public final class ActivityStateProvider implements SavedStateRegistry.SavedStateProvider {
    /**
     * Picks the branch in saveState(): 0 saves the result registry, and any other value takes the
     * fragment-stop path.
     */
    public final int kind;
    public final ActivityHost activity;

    public ActivityStateProvider(ActivityHost activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0: {
                Bundle bundle = new Bundle();
                ActivityResultRegistry registry = this.activity.results;
                // getClass() throws NullPointerException when results is null, so a missing
                // registry fails here and not inside onSaveInstanceState.
                registry.getClass();
                // The registry writes its request codes and keys (paired by index), its launched
                // keys and a clone of its pending results under the KEY_COMPONENT_ACTIVITY_* keys.
                registry.onSaveInstanceState(bundle);
                return bundle;
            }
            default: {
                ActivityHost host;
                // The loop repeats while markCreated returns true and rereads the host on each
                // pass, so the fragment manager is marked until it reports nothing more to do.
                do {
                    host = this.activity;
                } while (ActivityHost.markCreated(host.getSupportFragmentManager()));
                // ON_STOP goes to the fragment lifecycle only after the marking loop ends, and the
                // empty bundle returned means this path saves no data of its own.
                host.fragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return new Bundle();
            }
        }
    }
}
