package app.compat2;

import android.os.Bundle;

import app.compat2.g_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * kind 0 saves the activity result registry into a Bundle. Any other kind dispatches ON_STOP and
 * returns an empty Bundle.
 */
public final class ActivityStateProvider implements R1.d_2 {
    public final int kind;
    public final i.h_2 activity;

    public ActivityStateProvider(i.h_2 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Bundle a() {
        switch (this.kind) {
            case 0: {
                Bundle bundle = new Bundle();
                g_2 registry = this.activity.x;
                registry.getClass();
                HashMap map = registry.b;
                // Values and keys come from the same unmodified HashMap, so their iteration orders
                // match and index i pairs a request code with its key.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(map.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(map.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.d));
                // The pending results are cloned, so later registry changes do not alter the saved
                // Bundle.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.g.clone());
                return bundle;
            }
            default: {
                i.h_2 host;
                do {
                    host = this.activity;
                } while (i.h_2.o(host.n()));
                host.G.d(androidx.lifecycle.n_2.ON_STOP);
                return new Bundle();
            }
        }
    }
}
