/*
 * Classifies a SocoEvent as LIVE or UPCOMING, each constant carrying title, text color and
 * background resources in constructor order plus an isLive flag. The six in-play codes give LIVE
 * directly, while a null status or "TBD"/"NS" falls back to the start time.
 */
package app.schedule;

import com.quavonia.ui.soco.model.SocoEvent;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public enum EventStatus {
    LIVE(2132017472, 2131100355, 2131100348, true),
    UPCOMING(2132017474, 2131100358, 2131100369, false);

    /**
     * Three hours, 10,800,000 ms.
     */
    public static final long LIVE_WINDOW_MILLIS = TimeUnit.HOURS.toMillis(3);
    public final int backgroundColorRes;
    public final boolean isLive;
    public final int textColorRes;
    public final int titleRes;

    EventStatus(int titleRes, int textColorRes, int backgroundColorRes, boolean isLive) {
        this.titleRes = titleRes;
        this.textColorRes = textColorRes;
        this.backgroundColorRes = backgroundColorRes;
        this.isLive = isLive;
    }

    public static EventStatus fromEvent(SocoEvent socoEvent) {
        EventStatus eventStatus;
        String rawStatus = socoEvent.strStatus();
        if (rawStatus != null) {
            String upperStatus = rawStatus.toUpperCase();
            upperStatus.getClass();
            // The code is upper-cased first, so matching ignores case and "ht" also counts as
            // live.
            switch (upperStatus) {
                case "1H":
                case "2H":
                case "P":
                case "HT":
                case "BT":
                case "ET":
                    eventStatus = LIVE;
                    break;
                default:
                    eventStatus = UPCOMING;
                    break;
            }
        } else {
            eventStatus = UPCOMING;
        }
        // Only UPCOMING goes on to the start-time check.
        if (eventStatus != UPCOMING) {
            return eventStatus;
        }
        if (rawStatus != null) {
            String upperStatus = rawStatus.toUpperCase();
            // Any other code, such as "FT", stays UPCOMING without looking at the time.
            if (!upperStatus.equals("TBD") && !upperStatus.equals("NS")) {
                return eventStatus;
            }
        }
        // Not yet marked as started: treat as live for a few hours after the start time.
        Date startTime = socoEvent.getStartTime();
        if (startTime != null) {
            long elapsedMillis = System.currentTimeMillis() - startTime.getTime();
            // Status "NS" with a start two hours ago gives LIVE; four hours ago, or a future start
            // with negative elapsed time, stays UPCOMING.
            if (elapsedMillis > 0 && elapsedMillis <= LIVE_WINDOW_MILLIS) {
                return LIVE;
            }
        }
        return eventStatus;
    }
}
