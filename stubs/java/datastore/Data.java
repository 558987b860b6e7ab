package datastore;

/** Stand-in for androidx DataStore's internal Data (a value read from disk). */
public class DataState extends State {
    public DataState(int version) {
        super(version);
    }
}
