package datastore;

/** Stand-in for androidx DataStore's internal State: a cached value's state with its version. */
public abstract class State {
    public final int version;

    protected State(int version) {
        this.version = version;
    }
}
