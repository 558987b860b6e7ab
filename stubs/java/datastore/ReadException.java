package datastore;

/** Stand-in for androidx DataStore's internal ReadException (a failed read, always replaced). */
public class ReadException extends State {
    public ReadException(int version) {
        super(version);
    }
}
