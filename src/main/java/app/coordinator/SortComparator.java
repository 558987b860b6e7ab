/*
 * Gathers many orderings into one Comparator, with the kind fixed at construction choosing how the
 * elements are cast and compared. If the elements do not match the kind, a ClassCastException is
 * thrown. Kinds cover view elevation and top position, integers, channel titles, prefetch tasks,
 * league ids, event times, item priorities, int arrays, longs and ordered entries, and any other
 * number falls back to natural ordering. LONG_ASCENDING is a shared kind-9 instance.
 */
package app.coordinator;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderedEntry;
import app.priority.PrioritizedItem;
import app.recycler.PrefetchTask;
import app.util.DateUtils;

import com.quavonia.ui.main.model.MainChannel;
import com.quavonia.ui.main.model.MainEvent;
import com.quavonia.ui.main.model.MainLeague;

import java.util.Comparator;
import java.util.Date;

public final class SortComparator implements Comparator {
    public static final SortComparator LONG_ASCENDING = new SortComparator(9);
    /**
     * Any value outside 0 to 10 uses natural Comparable ordering.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            // Higher Z sorts first, so raised views come before lower ones.
            case 0:
                View firstView = (View) first;
                View secondView = (View) second;
                float elevation1 = ViewCompat.getZ(firstView);
                float elevation2 = ViewCompat.getZ(secondView);
                if (elevation1 > elevation2) {
                    return -1;
                }
                if (elevation1 < elevation2) {
                    return 1;
                }
                return 0;
            case 1:
                // The arguments are swapped, which gives descending order: 5 sorts before 3.
                return Integer.compare(((Integer) second).intValue(), ((Integer) first).intValue());
            case 2:
                MainChannel channel1 = (MainChannel) first;
                MainChannel channel2 = (MainChannel) second;
                return channel1.title().compareTo(channel2.title());
            case 3: {
                PrefetchTask task1 = (PrefetchTask) first;
                PrefetchTask task2 = (PrefetchTask) second;
                RecyclerView view1 = task1.recyclerView;
                // Tasks with a RecyclerView sort ahead of tasks without one; when both match on
                // that, immediate tasks come first, then higher viewVelocity, then smaller
                // distanceToItem.
                if ((view1 == null) == (task2.recyclerView == null)) {
                    boolean urgent1 = task1.immediate;
                    boolean urgent2 = task2.immediate;
                    if (urgent1 == urgent2) {
                        // The reversed subtraction puts the larger velocity first: if task1 has 10
                        // and task2 has 4, the result is 4 - 10 = -6, so task1 leads.
                        int velocity = task2.viewVelocity - task1.viewVelocity;
                        if (velocity != 0) {
                            return velocity;
                        }
                        int distance = task1.distanceToItem - task2.distanceToItem;
                        if (distance != 0) {
                            return distance;
                        }
                        return 0;
                    }
                    if (!urgent1) {
                        return 1;
                    }
                    return -1;
                }
                if (view1 == null) {
                    return 1;
                } else {
                    return -1;
                }
            }
            case 4: {
                View v1 = (View) first;
                View v2 = (View) second;
                // Ascending by top edge, so views higher on screen come first.
                return v1.getTop() - v2.getTop();
            }
            case 5:
                MainLeague league1 = (MainLeague) first;
                MainLeague league2 = (MainLeague) second;
                String idApi1 = league1.idAPIfootballv3();
                // A missing, blank or non-numeric id becomes Long.MAX_VALUE and sorts to the end;
                // " 39 " trims to 39 before parsing.
                long id1 = Long.MAX_VALUE;
                if (idApi1 != null && !idApi1.trim().isEmpty()) {
                    try {
                        id1 = Long.parseLong(idApi1.trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
                String idApi2 = league2.idAPIfootballv3();
                long id2 = Long.MAX_VALUE;
                if (idApi2 != null && !idApi2.trim().isEmpty()) {
                    try {
                        id2 = Long.parseLong(idApi2.trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
                // Explicit comparison rather than subtraction keeps ids near the long range limits
                // in the right order.
                if (id1 < id2) {
                    return -1;
                }
                if (id1 > id2) {
                    return 1;
                }
                return 0;
            case 6:
                MainEvent event1 = (MainEvent) first;
                MainEvent event2 = (MainEvent) second;

                // When parseWithFallback returns null, the event gets Long.MAX_VALUE and sorts
                // after dated events, and such events tie with each other.
                Date d1 = DateUtils.parseWithFallback(event1.strTimestamp(), event1.dateEvent(), event1.strTime());
                long t1 = d1 != null ? d1.getTime() : Long.MAX_VALUE;

                Date d2 = DateUtils.parseWithFallback(event2.strTimestamp(), event2.dateEvent(), event2.strTime());
                long t2 = d2 != null ? d2.getTime() : Long.MAX_VALUE;

                if (t1 < t2) {
                    return -1;
                }
                if (t1 > t2) {
                    return 1;
                }
                return 0;
            case 7:
                PrioritizedItem item1 = (PrioritizedItem) first;
                PrioritizedItem item2 = (PrioritizedItem) second;
                // Higher priority comes first; equal priorities compare as 0.
                if (item1.priority() > item2.priority()) {
                    return -1;
                }
                if (item1.priority() >= item2.priority()) {
                    return 0;
                }
                return 1;
            case 8:
                // Ascending by the first element of each int array, so every array needs at least
                // one element.
                return ((int[]) first)[0] - ((int[]) second)[0];
            case 9:
                Long value = (Long) first;
                return Long.compare(value.longValue(), ((Long) second).longValue());
            case 10:
                OrderedEntry entry1 = (OrderedEntry) first;
                OrderedEntry entry2 = (OrderedEntry) second;
                // Ascending by position.
                return entry1.position - entry2.position;
            default:
                // Fallback for any other kind: the elements' natural order, which requires both to
                // be Comparable.
                return ((Comparable) first).compareTo((Comparable) second);
        }
    }
}
