package flags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import provider.Getter;

/**
 * Stand-in for play-services-measurement's flag store (Firebase Analytics internals; no served
 * library has it). A flag is made once per name with its default value; no flag service runs here,
 * so a flag reads its default. entries lists the flags made. The flags the code reads only through
 * a holder without a flag name are named after that holder, with false (or "") as their default.
 */
public final class FlagRegistry {
    public static final List entries = new ArrayList();
    private static final Map<String, Getter> flags = new LinkedHashMap<>();

    private FlagRegistry() {
    }

    /** The flag store itself: the flags made so far. */
    public static List load() {
        return entries;
    }

    public static Getter longFlag(int id, long defaultValue, String name) {
        return flag(name, defaultValue);
    }

    public static Getter stringFlag(String name, int id, String defaultValue) {
        return flag(name, defaultValue);
    }

    public static Getter booleanFlag(int id, String name, boolean defaultValue) {
        return flag(name, defaultValue);
    }

    public static Getter unnamed(String holder, Object defaultValue) {
        return flag(holder, defaultValue);
    }

    private static synchronized Getter flag(String name, Object defaultValue) {
        Getter flag = flags.get(name);
        if (flag == null) {
            flag = () -> defaultValue;
            flags.put(name, flag);
            entries.add(name);
        }
        return flag;
    }
}
