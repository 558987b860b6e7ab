/*
 * Builds fixture and soco events whose kick-off lies a set offset from the current clock, runs
 * each through its status rule and checks the badge chosen. Because the times are relative to now,
 * the cases hold whenever the test runs.
 */
package com.quavonia;

import static org.junit.Assert.assertEquals;

import app.fixtures.MatchStatus;
import app.schedule.EventStatus;

import com.google.gson.Gson;
import com.quavonia.ui.main.model.MainEvent;
import com.quavonia.ui.soco.model.SocoEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/** The live, upcoming and finished rules of the fixtures (MatchStatus) and soco (EventStatus) badges. */
public class StatusRulesTest {
    private static final long HOUR = 3_600_000L;

    /**
     * Formats now plus offset in UTC with no zone suffix. For example, -HOUR gives a kick-off one
     * hour ago.
     */
    private static String utc(long offset) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() + offset));
    }

    private static MatchStatus match(String status, String timestamp) {
        // Gson.toJson(null) writes the JSON literal null, so a null status or timestamp reaches
        // MainEvent as an absent value rather than the text "null".
        MainEvent event = new Gson().fromJson("{\"strStatus\":" + new Gson().toJson(status)
                + ",\"strTimestamp\":" + new Gson().toJson(timestamp) + "}", MainEvent.class);
        return MatchStatus.fromEvent(event);
    }

    private static EventStatus soco(String status, long offset) {
        // Unlike utc, this formats in the default zone but appends a numeric zone offset, so the
        // instant stays unambiguous.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        String start = format.format(new Date(System.currentTimeMillis() + offset));
        return EventStatus.fromEvent(new SocoEvent(start, "a", "", 0, "b", "", 0, status, ""));
    }

    @Test
    public void matchStatusTakesTheCodeThenTheKickOff() {
        // A live code wins even five hours before kick-off, and it is matched in lower case.
        assertEquals(MatchStatus.LIVE, match("ht", utc(5 * HOUR)));
        assertEquals(MatchStatus.FINISHED, match("FT", utc(-HOUR)));
        assertEquals(MatchStatus.LIVE, match("NS", utc(-HOUR)));
        // With no code, four hours after kick-off counts as finished, while one hour before is
        // still upcoming.
        assertEquals(MatchStatus.FINISHED, match(null, utc(-4 * HOUR)));
        assertEquals(MatchStatus.UPCOMING, match(null, utc(HOUR)));
        // A timestamp that cannot be parsed falls back to upcoming.
        assertEquals(MatchStatus.UPCOMING, match(null, "soon"));
    }

    @Test
    public void eventStatusIsLiveByCodeOrForThreeHoursAfterAnUnstartedKickOff() {
        assertEquals(EventStatus.LIVE, soco("et", 5 * HOUR));
        assertEquals(EventStatus.LIVE, soco("NS", -HOUR));
        assertEquals(EventStatus.LIVE, soco(null, -HOUR));
        // Four hours after kick-off lies outside the live window, so the event is upcoming.
        assertEquals(EventStatus.UPCOMING, soco("TBD", -4 * HOUR));
        assertEquals(EventStatus.UPCOMING, soco("NS", HOUR));
        // Any other code stays upcoming, whatever the time.
        assertEquals(EventStatus.UPCOMING, soco("FT", -HOUR));
    }
}
