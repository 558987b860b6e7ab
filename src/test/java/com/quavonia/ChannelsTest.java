/*
 * Starts the app through AppDriver, switches the bottom navigation to the channels tab, and checks
 * the rows built from the main feed. It also checks the player intent a row tap sends and the
 * retry after a failed /main load. The tall screen qualifier gives the list room to lay out every
 * row, so screenTexts can see them all.
 */
package com.quavonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.quavonia.ui.main.model.MainChannel;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The channels tab of the started app, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ChannelsTest {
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
     * The tab switch is only made once the start has reached the fixtures destination, so it does
     * not happen during the start's own navigation.
     */
    private void openChannels() {
        app.launch();
        AppDriver.waitFor("the fixtures tab", () -> app.destination() == R.id.navigation_main);
        ((BottomNavigationView) app.activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_channel);
    }

    @Test
    public void channelsTabListsTheFeedsChannelsAndATapPlaysOne() {
        openChannels();
        AppDriver.waitFor("the channels", () -> app.screenTexts().contains("Sports Two"));
        List<String> texts = app.screenTexts();
        assertEquals("Channels", app.activity.getSupportActionBar().getTitle().toString());
        // Each row: the title, then the quality label ("HD" when the feed names none).
        assertEquals("FHD", texts.get(texts.indexOf("Sports One") + 1));
        assertEquals("HD", texts.get(texts.indexOf("Sports Two") + 1));

        app.tap("Sports Two");
        // The tap starts SgPlayerActivity, and the chosen channel travels as JSON in
        // extra_channel_json.
        Intent player = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(SgPlayerActivity.class.getName(), player.getComponent().getClassName());
        MainChannel channel = new Gson().fromJson(player.getStringExtra("extra_channel_json"), MainChannel.class);
        assertEquals("Sports Two", channel.title());
        // Only the end of the URL is compared, because the feed's host and port come from the
        // running server.
        assertTrue(channel.url().endsWith("/ts/two.ts"));
    }

    @Test
    public void failedLoadOffersARetryThatLoadsAgain() {
        // The failure is set before the tab opens, so the first /main request fails.
        app.server.fail("/main", 500);
        openChannels();
        AppDriver.waitFor("the error", () -> app.screenTexts().contains("Couldn't load the channels. Try again."));
        // The route is switched before Retry so the second load succeeds.
        app.server.serve("/main", "main.json");
        app.tap("Retry");
        AppDriver.waitFor("the channels", () -> app.screenTexts().contains("Sports One"));
    }
}
