package model;

import java.util.Objects;

/** Base of the app's JSON records (written as Java records, desugared) and the step their hashCode folds fields with. */
public abstract class RecordBase {

    public static int hashStep(Object value, int hash, int multiplier) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }
}
