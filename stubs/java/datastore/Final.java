package datastore;

/** Stand-in for androidx DataStore's internal Final (a closed store, never replaced). */
public class StickyState extends State {
    public StickyState(int version) {
        super(version);
    }
}
