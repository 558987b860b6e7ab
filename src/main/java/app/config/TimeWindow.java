/*
 * Holds an unmodifiable copy of a list together with a start, a length and an end computed once in
 * the constructor.
 */
package app.config;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class TimeWindow {

    public final ImmutableList list;

    public final long start;

    public final long length;

    /** start + length, or the unset marker when either part is unset. */
    public final long end;

    public TimeWindow(long start, long length, List list) {

        // copyOf detaches the stored list from the caller's list, so later changes to the argument
        // are not reflected here.
        this.list = ImmutableList.copyOf(list);
        this.start = start;
        this.length = length;

        // For example, start 1000 and length 500 give an end of 1500, while an unset start or
        // length makes end unset as well.
        if (start == -9223372036854775807L || length == -9223372036854775807L) {
            this.end = -9223372036854775807L;
        } else {
            this.end = start + length;
        }
    }
}
