/*
 * Opens SocoPlayerActivity with the first event of soco.json and follows it from the score header
 * through stream fallback to a stream switch. The image CDN preference is pointed at the
 * StubServer before launch, so team logos load from it. playing treats a stream as playing only
 * when the player is READY and the server has seen that stream's path. That is how the test tells
 * the first stream from the second.
 */
package com.quavonia;

import static com.quavonia.PlayerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.media3.common.Player;

import app.util.CompatUtils;

import com.quavonia.ui.soco.model.SocoEvent;
import com.quavonia.ui.soco.model.SocoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.StubServer;

/** The soco player started as the soco schedule starts it. */
@RunWith(RobolectricTestRunner.class)
public class SocoPlayerActivityTest {
    private StubServer server;
    private ActivityController<SocoPlayerActivity> controller;

    @Before
    public void start() throws Exception {
        server = new StubServer(0);
        PlayerTestSupport.addVideoDecoder();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.close();
    }

    /**
     * Readiness alone cannot tell which stream is playing, because the player is already ready on
     * the first stream when the second is picked.
     */
    private boolean playing(SocoPlayerActivity activity, String path) {
        return activity.player != null && activity.player.getPlaybackState() == Player.STATE_READY
                && !server.requestsTo(path).isEmpty();
    }

    @Test
    public void showsThePageStreamsFallsBackToTheNextUrlAndSwitchesStream() throws Exception {
        // commit writes at once, so the CDN base is in place before the activity reads it.
        CompatUtils.getDefaultPrefs().edit().putString("soco_image_cdn", server.base() + "/img/").commit();
        SocoResponse soco = SocoPlayerActivity.gson.fromJson(PlayerTestSupport.feed(server.base(), "soco.json"), SocoResponse.class);
        SocoEvent event = soco.leaguesOrEmpty().get(0).eventsOrEmpty().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocoPlayerActivity.class)
                .putExtra("extra_viet_event_json", SocoPlayerActivity.gson.toJson(event));
        controller = Robolectric.buildActivity(SocoPlayerActivity.class, intent).setup();
        SocoPlayerActivity activity = controller.get();
        assertEquals("Ha Noi", activity.binding.homeTeam.getText().toString());
        assertEquals("1", activity.binding.homeScore.getText().toString());
        assertEquals("0", activity.binding.awayScore.getText().toString());

        // The first stream's first URL fails; its next URL plays.
        waitUntil(() -> playing(activity, "/hls/one/index.m3u8"));
        // gone.m3u8 was requested and failed before /hls/one/index.m3u8, the same stream's next
        // URL, played.
        assertFalse(server.requestsTo("/soco/gone.m3u8").isEmpty());
        // The stream page is fetched with the soco_user_agent string as User-Agent.
        assertEquals(activity.getString(R.string.soco_user_agent),
                server.requestsTo("/soco/match1.html").get(0).headers.getFirst("User-Agent"));
        // The event has two streams in each list.
        assertEquals(2, activity.primaryAdapter.getItemCount());
        assertEquals(2, activity.secondaryAdapter.getItemCount());
        // Idling the main looper lets the RecyclerView lay out, so
        // findViewHolderForAdapterPosition returns a holder and not null.
        shadowOf(Looper.getMainLooper()).idle();
        TextView firstName = activity.binding.primaryList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.soco_stream_name);
        assertEquals("Anchor One", firstName.getText().toString());
        // A request for hanoi.png shows the logo URL was built from the CDN preference set above.
        waitUntil(() -> !server.requestsTo("/img/hanoi.png").isEmpty());

        // Clicking the second row switches to its stream, so /ts/two.ts plays and selectedIndex
        // becomes 1.
        activity.binding.primaryList.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> playing(activity, "/ts/two.ts"));
        assertEquals(1, activity.selectedIndex);

        // The toggle button turns on the grid overlay.
        activity.binding.toggleButton.performClick();
        assertTrue(activity.binding.gridOverlay.gridEnabled);
    }
}
