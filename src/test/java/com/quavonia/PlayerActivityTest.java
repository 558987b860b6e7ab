/*
 * Starts PlayerActivity with the event and channel JSON extras that the fixtures list passes,
 * built from the main feed parsed with base URLs pointing at a local StubServer. Tests wait until
 * the ExoPlayer reaches STATE_READY, then check the request headers the server saw, quality
 * choice, and channel switching. They also cover decoder-error rebuilds, which are driven by
 * calling PlayerEventListener directly, and an empty channel list. Each test must call launch,
 * because teardown drives the controller through pause, stop and destroy before closing the
 * server.
 */
package com.quavonia;

import static com.quavonia.PlayerTestSupport.choose;
import static com.quavonia.PlayerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.PlayerEventListener;

import com.quavonia.ui.main.model.MainChannel;
import com.quavonia.ui.main.model.MainResponse;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** The match player started as the fixtures list and the notification tap start it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private StubServer server;
    private MainResponse main;
    private ActivityController<PlayerActivity> controller;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and server.base() then reports the address
        // used.
        server = new StubServer(0);
        // The feed is read with this server's base URL, so the channel URLs point here and every
        // request can be inspected.
        main = PlayerActivity.gson.fromJson(PlayerTestSupport.feed(server.base(), "main.json"), MainResponse.class);
        // Done in setup, so the decoder is registered before any launch in this class builds a
        // player.
        PlayerTestSupport.addVideoDecoder();
    }

    @After
    public void stop() {
        // The controller is only set by launch, so a test that never launches would fail here.
        controller.pause().stop().destroy();
        server.close();
    }

    private PlayerActivity launch(List<MainChannel> channels) {
        // The event is the first event of the first league, Northbridge against Southport.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("extra_event_json", PlayerActivity.gson.toJson(main.leaguesOrEmpty().get(0).eventsOrEmpty().get(0)))
                .putExtra("extra_channels_json", PlayerActivity.gson.toJson(channels));
        // setup() takes the activity through create, start and resume, so the player is built
        // before the test continues.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        return controller.get();
    }

    private boolean ready(PlayerActivity activity) {
        // Both parts are checked, because the player can be null before playback starts or for an
        // empty channel list.
        return activity.playerController.player != null
                && activity.playerController.player.getPlaybackState() == Player.STATE_READY;
    }

    @Test
    public void playsTheFirstChannelWithItsHeadersAndAppliesTheChosenQuality() throws Exception {
        PlayerActivity activity = launch(main.channelsOrEmpty());
        assertEquals("Northbridge", activity.binding.homeTeamText.getText().toString());
        assertEquals("Southport", activity.binding.awayTeamText.getText().toString());
        assertEquals(2, activity.primaryAdapter.getItemCount());
        // Both lists show the same two channels from the feed.
        assertEquals(2, activity.secondaryAdapter.getItemCount());

        waitUntil(() -> ready(activity));
        // The playlist request and the first segment request both carry every header the first
        // channel configures.
        for (String path : new String[] {"/hls/one/index.m3u8", "/hls/one/seg0.ts"}) {
            Headers headers = server.requestsTo(path).get(0).headers;
            assertEquals("QuavoniaTest/1.0", headers.getFirst("User-Agent"));
            assertEquals("https://referrer.example/", headers.getFirst("Referer"));
            assertEquals("https://origin.example", headers.getFirst("Origin"));
            assertEquals("session=abc", headers.getFirst("Cookie"));
            assertEquals("t1", headers.getFirst("X-Token"));
        }

        activity.binding.qualityLabel.performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // Menu item ids are heights, with 0 for Auto, so items can be looked up by height.
        assertEquals("Auto", menu.findItem(0).getTitle().toString());
        assertEquals("180p", menu.findItem(180).getTitle().toString());
        choose(180);
        // Choosing 180 caps the track selection at that height and shows it on the label.
        assertEquals(180, activity.playerController.player.getTrackSelectionParameters().maxVideoHeight);
        assertEquals("180p", activity.binding.qualityLabel.getText().toString());
    }

    @Test
    public void tappingAnotherChannelPlaysIt() throws Exception {
        PlayerActivity activity = launch(main.channelsOrEmpty());
        waitUntil(() -> ready(activity));
        // Idling lets the list lay out its rows, so the view holder at position 1 exists.
        shadowOf(Looper.getMainLooper()).idle();
        View secondRow = activity.binding.primaryList.findViewHolderForAdapterPosition(1).itemView;
        // The indicator is hidden on any row that is not playing.
        assertEquals(View.GONE, secondRow.findViewById(R.id.row_indicator).getVisibility());

        secondRow.performClick();
        // The new stream has to be requested and the player ready again before the assertions.
        waitUntil(() -> !server.requestsTo("/ts/two.ts").isEmpty() && ready(activity));
        assertEquals(1, activity.playerController.channelIndex);
        // Both the controller and the second adapter now point at index 1.
        assertEquals(1, activity.secondaryAdapter.selectedIndex);
        // The second channel has no header options.
        assertNull(server.requestsTo("/ts/two.ts").get(0).headers.getFirst("X-Token"));
        shadowOf(Looper.getMainLooper()).idle();
        // The row is looked up again after idling, because its view may have been rebound.
        secondRow = activity.binding.primaryList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, secondRow.findViewById(R.id.row_indicator).getVisibility());
    }

    @Test
    public void aChannelThatKeepsFailingInItsDecoderGivesUpAfterThreeRebuilds() throws Exception {
        // The stream never answers, so only the decoder errors below reach the player.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The channel URL points at a socket that is bound but never answers.
            List<MainChannel> channels = PlayerActivity.gson.fromJson("[{\"title\":\"Silent\",\"url\":\"http://127.0.0.1:"
                    + silent.getLocalPort() + "/live.ts\"}]", new TypeToken<List<MainChannel>>() {}.getType());
            PlayerActivity activity = launch(channels);
            // The listener for channel 0 is made directly, so errors can be fed to it without real
            // playback.
            PlayerEventListener listener = new PlayerEventListener(0, activity.playerController);
            PlaybackException decoderError = new PlaybackException("decoder", null, PlaybackException.ERROR_CODE_DECODER_INIT_FAILED);
            for (int rebuild = 1; rebuild <= 3; rebuild++) {
                ExoPlayer failed = activity.playerController.player;
                listener.onPlayerError(decoderError);
                // Each error rebuilds the player after a delay; idling one second runs the
                // rebuild, and assertNotSame shows a new instance replaced the failed one.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertNotSame(failed, activity.playerController.player);
            }
            // A fourth error after three rebuilds stops trying and shows the reconnect-failed
            // toast.
            listener.onPlayerError(decoderError);
            assertEquals(activity.getString(R.string.playback_reconnect_failed), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void opensWithAnEmptyChannelListWithoutPlaying() {
        PlayerActivity activity = launch(Collections.emptyList());
        // An empty list builds no player and leaves the list adapter empty.
        assertNull(activity.playerController.player);
        assertEquals(0, activity.primaryAdapter.getItemCount());
    }
}
