/*
 * Sorts copies of small lists with SortComparator, where kind picks the ordering: 1 for integers,
 * 2 for channels, 5 for leagues and 6 for events. Each test then checks the exact result. The
 * records come from JSON through Gson, so only the fields a test names are set. List.sort is
 * stable, which lets the tests check that equal elements keep their input order.
 */
package app.coordinator;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.quavonia.ui.main.model.MainChannel;
import com.quavonia.ui.main.model.MainEvent;
import com.quavonia.ui.main.model.MainLeague;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The app's own orderings: player qualities, channels, fixture leagues and events. */
public class SortComparatorTest {

    private static final Gson GSON = new Gson();

    /**
     * Sorts a new ArrayList copy, so the given list keeps its order.
     */
    private static <T> List<T> sorted(int kind, List<T> items) {
        List<T> list = new ArrayList<>(items);
        list.sort(new SortComparator(kind));
        return list;
    }

    private static <T> T parse(String json, Class<T> type) {
        // Single quotes are swapped for double ones so the JSON can sit in Java strings without
        // escapes. A value that contains a single quote would be changed as well.
        return GSON.fromJson(json.replace('\'', '"'), type);
    }

    @Test
    public void qualitiesGoHighestFirst() {
        // The order is descending, and the two equal 720s end up next to each other.
        assertEquals(Arrays.asList(1080, 720, 720, 360), sorted(1, Arrays.asList(720, 360, 1080, 720)));
    }

    @Test
    public void channelsGoByTitleKeepingEqualTitlesInPlace() {
        // b1 and b2 have the same title and differ only in url, so the expected order a, b1, b2
        // shows that equal titles keep their input order.
        MainChannel b1 = parse("{'title':'Sports B','url':'one'}", MainChannel.class);
        MainChannel a = parse("{'title':'Sports A'}", MainChannel.class);
        MainChannel b2 = parse("{'title':'Sports B','url':'two'}", MainChannel.class);
        List<MainChannel> list = sorted(2, Arrays.asList(b1, a, b2));
        assertEquals(Arrays.asList(a, b1, b2), list);
    }

    @Test
    public void leaguesGoByNumericApiIdWithMissingIdsLast() {
        // Together with ' 39 ' below, this shows that ids are trimmed. ' 39 ' sorts as 39, while '
        // ' counts as missing, like an absent or non-numeric id.
        MainLeague blank = parse("{'strLeague':'Blank','idAPIfootballv3':' '}", MainLeague.class);
        MainLeague serieA = parse("{'strLeague':'Serie A','idAPIfootballv3':'135'}", MainLeague.class);
        MainLeague none = parse("{'strLeague':'None'}", MainLeague.class);
        MainLeague premier = parse("{'strLeague':'Premier League','idAPIfootballv3':' 39 '}", MainLeague.class);
        MainLeague word = parse("{'strLeague':'Word','idAPIfootballv3':'cup'}", MainLeague.class);
        List<MainLeague> list = sorted(5, Arrays.asList(blank, serieA, none, premier, word));
        // 39 before 135 (numbers, not text); the blank, absent and non-numeric ids keep their order last.
        assertEquals(Arrays.asList(premier, serieA, blank, none, word), list);
    }

    @Test
    public void eventsGoByKickOffWithUndatedEventsLast() {
        MainEvent evening = parse("{'idEvent':'1','strTimestamp':'2024-03-05T19:00:00'}", MainEvent.class);
        // A date without strTime gives no usable kick-off, so this event sorts with the undated
        // ones rather than at the start of its day.
        MainEvent undated = parse("{'idEvent':'2','dateEvent':'2024-03-05'}", MainEvent.class);
        MainEvent noon = parse("{'idEvent':'3','dateEvent':'2024-03-05','strTime':'12:00:00'}", MainEvent.class);
        // A timestamp that cannot be parsed, such as 'soon', also counts as undated. It stays
        // after undated, as in the input.
        MainEvent garbled = parse("{'idEvent':'4','strTimestamp':'soon'}", MainEvent.class);
        MainEvent morning = parse("{'idEvent':'5','strTimestamp':'2024-03-05T09:30:00'}", MainEvent.class);
        List<MainEvent> list = sorted(6, Arrays.asList(evening, undated, noon, garbled, morning));
        // The date and time fields stand in for a missing timestamp; events with no usable date
        // keep their order after all dated ones.
        assertEquals(Arrays.asList(morning, noon, evening, undated, garbled), list);
    }
}
