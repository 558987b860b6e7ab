package datastore;

/** Stand-in for androidx DataStore's internal UnInitialized: nothing read yet. */
public final class UnInitialized extends State {
    public static final UnInitialized INSTANCE = new UnInitialized();

    private UnInitialized() {
        super(-1);
    }
}
