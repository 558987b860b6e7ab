/*
 * Holds one shared unmodifiable empty map for callers needing an empty default.
 */
package app.http;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class EmptyMaps {
    public static final Map emptyMap = Collections.unmodifiableMap(new HashMap());
}
