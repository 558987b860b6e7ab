package app.priority;

/** Stand-in for a library item type that carries a priority (SortComparator kind 7 orders by it). */
public interface PrioritizedItem {
    /** The item's priority: a higher one is served first. */
    int priority();
}
