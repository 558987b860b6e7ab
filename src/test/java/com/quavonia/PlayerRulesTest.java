/*
 * Checks under Robolectric the player rules that lie under the screens: the BufferConfig values
 * chosen from a channel's URL, the kind of media source and media item ChannelMediaFactory builds,
 * the headers that source sends, and LiveRetryPolicy's retry counts and delays. Channels are
 * parsed from JSON with the app's shared Gson, so each case reads as a feed would write it. Only
 * the header case does network work. It points a real ExoPlayer at a local StubServer and inspects
 * the first request that arrives.
 */
package com.quavonia;

import static com.quavonia.PlayerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

import app.player.BufferConfig;
import app.player.ChannelMediaFactory;
import app.player.LiveRetryPolicy;

import com.quavonia.ui.main.model.MainChannel;
import com.sun.net.httpserver.Headers;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** The rules the players rest on: buffer defaults, the media source a channel gets, load retries. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {

    /**
     * Uses the app's own PlayerActivity.gson, so fields map the same way they do for feed data.
     */
    private static MainChannel channel(String json) {
        return PlayerActivity.gson.fromJson(json, MainChannel.class);
    }

    @Test
    public void bufferDefaultsDependOnTheStreamTypeAndFillEachMissingField() {
        // An .m3u8 URL gets 50000, 50000, 1000, 2000, while a .ts URL gets 2000, 6000, 1000, 2000.
        assertEquals(new BufferConfig(50_000, 50_000, 1_000, 2_000),
                BufferConfig.fromChannel(channel("{\"url\": \"http://h/live/index.m3u8\"}")));
        assertEquals(new BufferConfig(2_000, 6_000, 1_000, 2_000),
                BufferConfig.fromChannel(channel("{\"url\": \"http://h/two.ts\"}")));
        // loadControl gives minBufferMs 20000 and bufferForPlaybackMs 500, so only the first and
        // third values change. The other two keep the .ts defaults, giving 20000, 6000, 500, 2000.
        assertEquals(new BufferConfig(20_000, 6_000, 500, 2_000), BufferConfig.fromChannel(channel("{\"url\":"
                + " \"http://h/two.ts\", \"loadControl\": {\"minBufferMs\": 20000, \"bufferForPlaybackMs\": 500}}")));
    }

    @Test
    public void hlsUrlsGetAnHlsLiveSourceAndOthersAProgressiveTsOne() {
        MediaSource hls = ChannelMediaFactory.createSource(channel("{\"url\": \"http://h/live/index.m3u8\"}"));
        assertTrue(hls instanceof HlsMediaSource);
        MediaItem hlsItem = hls.getMediaItem();
        assertEquals("application/x-mpegURL", hlsItem.localConfiguration.mimeType);
        // The 8000 ms target offset marks the HLS item as live.
        assertEquals(8_000, hlsItem.liveConfiguration.targetOffsetMs);

        MediaSource ts = ChannelMediaFactory.createSource(channel("{\"url\": \"http://h/two.ts\"}"));
        assertTrue(ts instanceof ProgressiveMediaSource);
        assertEquals("video/mp2t", ts.getMediaItem().localConfiguration.mimeType);
        // The progressive item has no live offset set, so Media3 reports C.TIME_UNSET.
        assertEquals(C.TIME_UNSET, ts.getMediaItem().liveConfiguration.targetOffsetMs);
    }

    @Test
    public void requestHeadersAreTrimmedBlankOnesLeftOutAndCustomOnesWin() throws Exception {
        try (StubServer server = new StubServer(0)) {
            // The padded values test trimming and the all-space referrer tests omission. Origin is
            // set twice, through httpOrigin and in httpHeaders, so the asserted value shows which
            // one wins.
            MainChannel padded = channel("{\"url\": \"" + server.base() + "/ts/two.ts\", \"options\": {"
                    + "\"vlc\": {\"httpUserAgent\": \"  Padded/2.0 \", \"httpReferrer\": \"   \"},"
                    + "\"custom\": {\"httpOrigin\": \"https://origin.example\", \"httpCookie\": \" a=1 \","
                    + " \"httpHeaders\": [{\"name\": \"Origin\", \"value\": \"https://custom.example\"}]}}}");
            ExoPlayer player = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
            player.setMediaSource(ChannelMediaFactory.createSource(padded));
            player.prepare();
            // prepare starts loading on the player's threads, and waitUntil turns the main looper
            // until the first request reaches the server. The player is then released, since only
            // that request's headers are checked.
            waitUntil(() -> !server.requestsTo("/ts/two.ts").isEmpty());
            player.release();

            Headers headers = server.requestsTo("/ts/two.ts").get(0).headers;
            assertEquals("Padded/2.0", headers.getFirst("User-Agent"));
            assertNull(headers.getFirst("Referer"));
            assertEquals("a=1", headers.getFirst("Cookie"));
            assertEquals("https://custom.example", headers.getFirst("Origin"));
        }
    }

    /**
     * Builds the error info the policy reads: a media load of a .ts URI that failed with an
     * IOException, with errorCount as the count of errors so far.
     */
    private static LoadErrorInfo failure(int errorCount) {
        LoadEventInfo event = new LoadEventInfo(0, new DataSpec(Uri.parse("http://h/two.ts")), 0);
        return new LoadErrorInfo(event, new MediaLoadData(C.DATA_TYPE_MEDIA), new IOException("closed"), errorCount);
    }

    @Test
    public void progressiveLoadsRetrySixTimesWithAGrowingCappedDelay() {
        LiveRetryPolicy progressive = new LiveRetryPolicy(false);
        assertEquals(6, progressive.getMinimumLoadableRetryCount(C.DATA_TYPE_MEDIA));
        // Three failures give 1500 ms and ten give 4000 ms, which is the cap named in the test
        // rather than a still longer delay.
        assertEquals(1_500, progressive.getRetryDelayMsFor(failure(3)));
        assertEquals(4_000, progressive.getRetryDelayMsFor(failure(10)));

        // HLS keeps the base policy, built with a minimum of 11 retries.
        LiveRetryPolicy hls = new LiveRetryPolicy(true);
        assertEquals(11, hls.getMinimumLoadableRetryCount(C.DATA_TYPE_MANIFEST));
        // For three failures the HLS policy waits 2000 ms, not the progressive 1500 ms.
        assertEquals(2_000, hls.getRetryDelayMsFor(failure(3)));
    }
}
