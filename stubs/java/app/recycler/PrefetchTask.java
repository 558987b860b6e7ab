package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for RecyclerView's prefetch job (androidx GapWorker.Task, package-private there): the
 * fields SortComparator kind 3 orders prefetch jobs by.
 */
public class PrefetchTask {
    /** Whether the job must run now rather than within the frame's idle time. */
    public boolean immediate;
    /** How far the list moves per frame; a faster list is prefetched first. */
    public int viewVelocity;
    /** How far the item to prefetch is from the visible edge. */
    public int distanceToItem;
    /** The list to prefetch for; null when the job is unused. */
    public RecyclerView recyclerView;
}
