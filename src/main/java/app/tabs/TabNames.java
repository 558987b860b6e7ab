package app.tabs;

/** The tab kinds of the fixtures and soco pages as they travel in "arg_tab": 1 SCHEDULE, 2 LIVE. */
public final class TabNames {
    public static final String[] NAMES = {"SCHEDULE", "LIVE"};

    public static int fromName(String name) {
        for (int index = 0; index < NAMES.length; index++) {
            if (NAMES[index].equals(name)) {
                return index + 1;
            }
        }
        throw new IllegalArgumentException("No tab named " + name);
    }

    public static String nameOf(int tab) {
        return NAMES[tab - 1];
    }
}
