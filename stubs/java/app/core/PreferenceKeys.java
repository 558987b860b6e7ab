package app.core;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Stand-in for the DataStore key that Firebase's heartbeat storage keeps its last global heartbeat
 * time under (a firebase-common internal): a long key.
 */
public final class PreferenceKeys {
    public static final Preferences.Key TIMESTAMP = PreferencesKeys.longKey("fire-global");

    private PreferenceKeys() {
    }
}
