package datastore;

/** Stand-in for androidx DataStore's internal UnInitialized: nothing read yet. */
public final class UninitializedState extends State {
    public static final UninitializedState INSTANCE = new UninitializedState();

    private UninitializedState() {
        super(-1);
    }
}
