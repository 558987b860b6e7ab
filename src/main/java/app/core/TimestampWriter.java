package app.core;

import app.datastore.PreferenceEditor;
import app.function.UnaryFunction;

/**
 * Writes the captured timestamp under PreferenceKeys.TIMESTAMP into the editor passed in as obj.
 */
public final class TimestampWriter implements UnaryFunction {
    public final long timestamp;

    public TimestampWriter(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        PreferenceEditor editor = (PreferenceEditor) obj;
        editor.set(PreferenceKeys.TIMESTAMP, this.timestamp);
        return null;
    }
}
