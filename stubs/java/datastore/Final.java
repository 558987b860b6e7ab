package datastore;

/** Stand-in for androidx DataStore's internal Final (a closed store, never replaced). */
public class Final extends State {
    public Final(int version) {
        super(version);
    }
}
