/*
 * Launches SgPlayerActivity with the first channel of main.json in extra_channel_json and checks
 * playback, event logging, the quality menu and the log scroll button. It also checks that a
 * channel without a URL is refused. The StubServer serves the channel's HLS stream, and
 * addVideoDecoder registers an H.264 decoder so the video track can reach READY.
 */
package com.quavonia;

import static com.quavonia.PlayerTestSupport.choose;
import static com.quavonia.PlayerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.media3.common.Player;

import com.quavonia.ui.main.model.MainChannel;
import com.quavonia.ui.main.model.MainResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** The single-channel player started as the channels tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class SgPlayerActivityTest {
    private StubServer server;
    private MainResponse main;
    private ActivityController<SgPlayerActivity> controller;

    @Before
    public void start() throws Exception {
        server = new StubServer(0);
        main = SgPlayerActivity.gson.fromJson(PlayerTestSupport.feed(server.base(), "main.json"), MainResponse.class);
        PlayerTestSupport.addVideoDecoder();
    }

    @After
    public void stop() {
        // Both tests call launch, so controller is set by the time this runs.
        controller.pause().stop().destroy();
        server.close();
    }

    private SgPlayerActivity launch(String channelJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SgPlayerActivity.class)
                .putExtra("extra_channel_json", channelJson);
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(SgPlayerActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void playsTheChannelLogsItsEventsAndCapsTheHeight() throws Exception {
        SgPlayerActivity activity = launch(SgPlayerActivity.gson.toJson(main.channelsOrEmpty().get(0)));
        // exoPlayer can still be null just after setup, so it is checked before its state is read.
        waitUntil(() -> activity.controller.exoPlayer != null
                && activity.controller.exoPlayer.getPlaybackState() == Player.STATE_READY);
        // The X-Token header given in the feed's channel reaches the playlist request with the
        // value t1.
        assertEquals("t1", server.requestsTo("/hls/one/index.m3u8").get(0).headers.getFirst("X-Token"));
        // Player state events are written into logText, and this prefix shows one has arrived.
        waitUntil(() -> activity.binding.logText.getText().toString().contains("D state [eventTime="));

        activity.binding.qualityLabel.performClick();
        // 180 is the menu item id. Choosing it caps maxVideoHeight at 180 and relabels the quality
        // button 180p.
        choose(180);
        assertEquals(180, activity.controller.exoPlayer.getTrackSelectionParameters().maxVideoHeight);
        assertEquals("180p", activity.binding.qualityLabel.getText().toString());

        activity.binding.scrollButton.performClick();
        // The scroll button sets userScrolling and switches its label to the resume text.
        assertTrue(activity.userScrolling);
        assertEquals(activity.getString(R.string.log_scroll_resume), activity.binding.scrollButton.getText().toString());
    }

    @Test
    public void closesWhenTheChannelHasNoUrl() {
        // A URL of a single space counts as none. The activity finishes during setup without
        // building its controller and shows the no-channel toast.
        MainChannel blank = SgPlayerActivity.gson.fromJson("{\"title\": \"Blank\", \"url\": \" \"}", MainChannel.class);
        SgPlayerActivity activity = launch(SgPlayerActivity.gson.toJson(blank));
        assertTrue(activity.isFinishing());
        assertNull(activity.controller);
        assertEquals(activity.getString(R.string.player_no_channel), ShadowToast.getTextOfLatestToast());
    }
}
