/*
 * Starts the app through AppDriver and checks the fixtures tab: league and event order, status
 * labels, the live pager page, and retry after a failed load. It also checks what tapping an event
 * does for each match state, and the soco tab reached from the bottom navigation. One test reaches
 * into the fixtures fragment and calls EventClickListener directly, to see which channels a live
 * event passes to the player. All checks read visible text through screenTexts, or read the
 * intents and toasts Robolectric records.
 */
package com.quavonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import app.fixtures.EventClickListener;
import app.fixtures.FixturesFragment;
import app.fixtures.MatchStatus;
import app.fixtures.RetryListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.quavonia.ui.main.model.MainChannel;
import com.quavonia.ui.main.model.MainEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The fixtures and soco tabs of the started app, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FixturesTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(true);
    }

    @After
    public void stop() {
        app.close();
    }

    /**
     * Northbridge appears only after the main feed has loaded and the list has bound its rows.
     */
    private void showFixtures() {
        app.launch();
        AppDriver.waitFor("fixtures", () -> app.screenTexts().contains("Northbridge"));
    }

    @Test
    public void fixturesListsLeaguesByIdWithEventsByKickOff() {
        showFixtures();
        List<String> texts = app.screenTexts();
        // Premier League (API id 39) before La Liga (140); its events oldest first.
        assertTrue(texts.toString(), texts.indexOf("Lakeside") < texts.indexOf("Northbridge"));
        assertTrue(texts.indexOf("Northbridge") < texts.indexOf("Eastfield"));
        assertTrue(texts.indexOf("Premier League") < texts.indexOf("La Liga"));
        // The status label sits two texts after the home team, so +2 reads the label of that
        // event's row.
        assertEquals("Live", texts.get(texts.indexOf("Northbridge") + 2));
        assertEquals("Finished", texts.get(texts.indexOf("Lakeside") + 2));
    }

    @Test
    public void liveTabListsOnlyLiveMatches() {
        showFixtures();
        ((ViewPager2) app.activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        // The live page is ready once the finished Lakeside match is no longer on screen.
        AppDriver.waitFor("the live tab", () -> !app.screenTexts().contains("Lakeside"));
        List<String> texts = app.screenTexts();
        assertTrue(texts.toString(), texts.contains("Northbridge"));
        assertFalse(texts.contains("Eastfield"));
        assertFalse(texts.contains("La Liga"));
        // One /main request in total shows that the live tab reuses the data already loaded rather
        // than fetching again.
        assertEquals(1, app.server.requestsTo("/main").size());
    }

    @Test
    public void failedLoadOffersARetryThatLoadsAgain() {
        app.server.fail("/main", 500);
        app.launch();
        // The failure was set before launch, so the first fixtures load shows this error text.
        AppDriver.waitFor("the error", () -> app.screenTexts().contains("Couldn't load the fixtures. Try again."));
        app.server.serve("/main", "main.json");
        app.tap("Retry");
        AppDriver.waitFor("fixtures", () -> app.screenTexts().contains("Northbridge"));
    }

    @Test
    public void liveEventOpensThePlayerWithItsChannelsOthersTellTheirState() {
        showFixtures();
        // Northbridge is live, so the tap starts PlayerActivity with the event and its matching
        // channels as JSON extras.
        app.tap("Northbridge");
        Intent player = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("1001", new Gson().fromJson(player.getStringExtra("extra_event_json"), MainEvent.class).idEvent());
        MainChannel[] channels = new Gson().fromJson(player.getStringExtra("extra_channels_json"), MainChannel[].class);
        // The event's metadata names only sports.one, so exactly one channel, Sports One, is
        // passed.
        assertEquals(1, channels.length);
        assertEquals("Sports One", channels[0].title());

        app.tap("Eastfield");
        // An upcoming match shows its kick-off time in a toast instead of opening the player.
        assertEquals("Kick-off: 02 Jan, 09:30 PM", ShadowToast.getTextOfLatestToast());
        app.tap("Lakeside");
        assertEquals(app.activity.getString(R.string.fixtures_not_live), ShadowToast.getTextOfLatestToast());
        // Neither the upcoming nor the finished tap started an activity.
        assertEquals(null, shadowOf(app.activity).getNextStartedActivity());
    }

    /** The channels a live event's player gets: those whose tvg id the event names, else all of them, none without ids. */
    @Test
    public void playerChannelsMatchTheEventsTvgIds() {
        showFixtures();
        // "f0" is the tag ViewPager2's fragment adapter gives the page at position 0, here the
        // fixtures page.
        FixturesFragment tab = (FixturesFragment) app.screen().getChildFragmentManager().findFragmentByTag("f0");
        Gson gson = new Gson();
        MainChannel one = gson.fromJson("{\"title\":\"One\",\"tvg\":{\"id\":\"one\"}}", MainChannel.class);
        MainChannel bare = gson.fromJson("{\"title\":\"Bare\"}", MainChannel.class);
        // The field is replaced with two channels: Bare has no tvg id, One has tvg id "one".
        tab.leagues = Arrays.asList(bare, one);
        // A matching id gives only that channel. An id that nothing matches gives all channels,
        // Bare included. An empty id list gives none.
        assertEquals(Collections.singletonList("One"), channelsFor(tab, Arrays.asList("one")));
        assertEquals(Arrays.asList("Bare", "One"), channelsFor(tab, Arrays.asList("other")));
        assertEquals(Collections.emptyList(), channelsFor(tab, Collections.emptyList()));
    }

    private List<String> channelsFor(FixturesFragment tab, List<String> ids) {
        // Builds an event with idEvent "9" whose metadata lists the given channel ids.
        MainEvent event = new Gson().fromJson("{\"idEvent\":\"9\",\"metadata\":{\"channels\":" + new Gson().toJson(ids) + "}}", MainEvent.class);
        // The click is made directly with status LIVE and a null view, and the channels are then
        // read back from the started player intent.
        new EventClickListener(new RetryListener(tab), event, MatchStatus.LIVE, 0).onClick(null);
        String json = shadowOf(app.activity).getNextStartedActivity().getStringExtra("extra_channels_json");
        // Returns the titles in the order the listener put them in the extra.
        return Arrays.stream(new Gson().fromJson(json, MainChannel[].class)).map(MainChannel::title).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void socoTabListsTheScheduleAndOpensItsEvents() {
        showFixtures();
        ((BottomNavigationView) app.activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_soco);
        // Ha Noi is a team from the soco feed, so its text shows that the schedule has loaded.
        AppDriver.waitFor("the soco schedule", () -> app.screenTexts().contains("Ha Noi"));
        List<String> texts = app.screenTexts();
        assertEquals("Soco", app.activity.getSupportActionBar().getTitle().toString());
        assertTrue(texts.toString(), texts.contains("V.League 1"));
        // The soco rows show a score such as "1 - 0", which the test looks for among the texts.
        assertTrue(texts.contains("1 - 0"));
        assertTrue(texts.contains("Da Nang"));

        // Ha Noi's match opens SocoPlayerActivity, with the whole event as JSON in
        // extra_viet_event_json.
        app.tap("Ha Noi");
        Intent player = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(SocoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("extra_viet_event_json").contains("\"strHomeTeam\":\"Ha Noi\""));

        app.tap("Da Nang");
        // Da Nang's match is not opened; a dialog shows its start time instead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Da Nang vs Binh Dinh starts on 06:45 PM.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button dismisses the dialog before the Up check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Up goes back to the fixtures, which the soco tab was opened over.
        assertTrue(app.activity.onSupportNavigateUp());
        assertEquals(R.id.navigation_main, app.destination());
    }
}
