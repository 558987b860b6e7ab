/*
 * Reads the test feed files through PlayerTestSupport.feed and parses them with Gson into the
 * app's models. It checks the accessors the screens rely on: the empty defaults, live detection,
 * quality labels and the player option fields. It also checks the release-note fallback, and
 * DateUtils parsing and formatting. These are plain JUnit tests with no Robolectric runner, and
 * only the date and Gson code runs.
 */
package com.quavonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.util.DateUtils;

import com.google.gson.Gson;
import com.quavonia.model.AppVersionResponse;
import com.quavonia.ui.main.model.MainChannel;
import com.quavonia.ui.main.model.MainEvent;
import com.quavonia.ui.main.model.MainLeague;
import com.quavonia.ui.main.model.MainResponse;
import com.quavonia.ui.soco.model.SocoEvent;
import com.quavonia.ui.soco.model.SocoResponse;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** The stand-in's feeds parsed by Gson into the models, read as the screens read them. */
public class ModelsTest {

    private static <T> T parse(String file, Class<T> type) throws Exception {
        // The base URL is only text placed into the feed; nothing connects to it in these tests.
        return new Gson().fromJson(PlayerTestSupport.feed("http://127.0.0.1:1", file), type);
    }

    @Test
    public void mainFeedGivesLeaguesEventsAndChannels() throws Exception {
        MainResponse response = parse("main.json", MainResponse.class);
        MainLeague league = response.leaguesOrEmpty().get(0);
        assertEquals(3, league.eventsOrEmpty().size());
        // The second league parses with no events, and eventsOrEmpty turns that into an empty
        // list.
        assertTrue(response.leaguesOrEmpty().get(1).eventsOrEmpty().isEmpty());
        // withEvents builds a new league with the same name and only the given events, which is
        // how a live-only list can be made without changing the original.
        MainLeague live = league.withEvents(Collections.singletonList(league.eventsOrEmpty().get(0)));
        assertNotSame(league, live);
        assertEquals("Premier League", live.strLeague());
        assertEquals(1, live.eventsOrEmpty().size());

        MainEvent first = league.eventsOrEmpty().get(0);
        assertEquals("Round 17", first.stageLabel());
        // The third event has no stage, so its label is the empty string.
        assertEquals("", league.eventsOrEmpty().get(2).stageLabel());
        assertTrue(first.isLive());
        assertFalse(league.eventsOrEmpty().get(1).isLive());
        assertFalse(league.eventsOrEmpty().get(2).isLive());
        // The first event lists sports.one, the tvg id that the fixtures use to choose channels.
        assertEquals(Collections.singletonList("sports.one"), first.metadata().channelsOrEmpty());

        MainChannel full = response.channelsOrEmpty().get(0);
        // The full channel carries its own quality, user agent, custom header and a 20000 ms
        // minimum buffer.
        assertEquals("FHD", full.displayQuality());
        assertEquals("QuavoniaTest/1.0", full.vlcOptions().httpUserAgent());
        assertEquals("X-Token", full.customOptions().httpHeaders().get(0).name());
        assertEquals(Integer.valueOf(20000), full.loadControlOrEmpty().minBufferMs());
        MainChannel bare = response.channelsOrEmpty().get(1);
        // The bare channel falls back: the quality label is HD and network caching is 1000.
        // Headers, height and maximum buffer are null.
        assertEquals("HD", bare.displayQuality());
        assertEquals(1000, bare.vlcOptions().networkCaching());
        assertNull(bare.customOptions().httpHeaders());
        assertNull(bare.qualityOrEmpty().height());
        assertNull(bare.loadControlOrEmpty().maxBufferMs());
        assertEquals("sports.two", bare.tvgOrEmpty().id());
        // With no tvg object at all, tvgOrEmpty still gives an id, the empty string.
        assertEquals("", new Gson().fromJson("{\"title\":\"x\"}", MainChannel.class).tvgOrEmpty().id());
    }

    @Test
    public void socoFeedGivesStartTimesAndLiveState() throws Exception {
        SocoResponse response = parse("soco.json", SocoResponse.class);
        SocoEvent live = response.leaguesOrEmpty().get(0).eventsOrEmpty().get(0);
        // The parsed start time equals the same instant read with DateUtils.parseUtc.
        assertEquals(DateUtils.parseUtc("2026-12-16T11:00:00"), live.getStartTime());
        assertTrue(live.isLive());
        assertFalse(response.leaguesOrEmpty().get(0).eventsOrEmpty().get(1).isLive());

        // With no status at all, the start time decides: live within three hours after kick-off.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US);
        String hourAgo = format.format(new java.util.Date(System.currentTimeMillis() - 3_600_000L));
        String dayAgo = format.format(new java.util.Date(System.currentTimeMillis() - 86_400_000L));
        // Without a status, one hour after kick-off counts as live and a day after does not. Only
        // the start time decides.
        assertTrue(new SocoEvent(hourAgo, "a", "", 0, "b", "", 0, null, "").isLive());
        assertFalse(new SocoEvent(dayAgo, "a", "", 0, "b", "", 0, null, "").isLive());
        // A blank start string gives no start time rather than an error.
        assertNull(new SocoEvent(" ", "a", "", 0, "b", "", 0, null, "").getStartTime());
    }

    @Test
    public void releaseNoteFallsBackFromTagToLanguageToEnglishToAny() throws Exception {
        AppVersionResponse version = parse("version.json", AppVersionResponse.class);
        assertEquals(87, version.latestVersionCode());
        // An exact tag match comes first: "pt-BR" gives the Brazilian note. "fr" has no note, so
        // the English one is used.
        assertEquals("Correções.", version.getReleaseNote("pt-BR"));
        assertEquals("Bug fixes.", version.getReleaseNote("fr"));
        Map<String, String> notes = new LinkedHashMap<>();
        notes.put("de", "Fehler behoben.");
        // With only a German note and a null language, the one note present is returned.
        assertEquals("Fehler behoben.", new AppVersionResponse(1, "", 1, false, "", notes, null, null).getReleaseNote(null));
        notes.put("en", "  ");
        // A present but blank English note gives null, even though a German note is still in the
        // map.
        assertNull(new AppVersionResponse(1, "", 1, false, "", notes, null, null).getReleaseNote("en"));
        assertNull(new AppVersionResponse(1, "", 1, false, "", Collections.emptyMap(), null, null).getReleaseNote("en"));
    }

    @Test
    public void datesParseDirectlyOrFromDateAndTimeAndFormatInYangon() {
        // The first string does not parse, so the date and time strings are joined and read as
        // 12:30 UTC.
        assertEquals(DateUtils.parseUtc("2026-12-16T12:30:00"),
                DateUtils.parseWithFallback("not a date", "2026-12-16", "12:30:00"));
        // A blank time gives null, even with a valid date.
        assertNull(DateUtils.parseWithFallback(null, "2026-12-16", " "));
        // 12:30 UTC plus Yangon's 6:30 offset is 19:00, formatted as 07:00 PM.
        assertEquals("07:00 PM", DateUtils.formatDate(DateUtils.parseUtc("2026-12-16T12:30:00")));
        assertEquals("--", DateUtils.formatDate(null));
    }
}
