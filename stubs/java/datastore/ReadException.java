package datastore;

/** Stand-in for androidx DataStore's internal ReadException (a failed read, always replaced). */
public class TerminalState extends State {
    public TerminalState(int version) {
        super(version);
    }
}
