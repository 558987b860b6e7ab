package app.order;

/** Stand-in for a library entry type that has a position (SortComparator kind 10 orders by it). */
public class OrderedEntry {
    /** The entry's place in its list. */
    public int position;
}
