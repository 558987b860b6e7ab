package datastore;

/** Stand-in for androidx DataStore's internal Data (a value read from disk). */
public class Data extends State {
    public Data(int version) {
        super(version);
    }
}
