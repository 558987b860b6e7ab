/*
 * Edits a DataStore MutablePreferences, passed in as obj, so that it stores the captured timestamp
 * under PreferenceKeys.TIMESTAMP, and returns null because only the edit matters.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;

import app.function.UnaryFunction;

public final class TimestampWriter implements UnaryFunction {
    public final long timestamp;

    public TimestampWriter(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        MutablePreferences editor = (MutablePreferences) obj;
        editor.set(PreferenceKeys.TIMESTAMP, this.timestamp);
        return null;
    }
}
