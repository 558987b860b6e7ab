/*
 * Turns a channel into a media source for the player. Request headers are gathered from the
 * channel's options and applied to the HTTP factory. HLS URLs then get an HLS source, and all
 * other URLs get a progressive transport-stream source; both kinds carry a LiveRetryPolicy. isHls
 * is the shared test that BufferConfig, PlayerManager and the event listener also use to choose
 * live behaviour.
 */
package app.player;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

import app.common.TaskRunnable;

import com.quavonia.KickApplication;
import com.quavonia.ui.main.model.MainChannel;

import java.util.HashMap;

public abstract class ChannelMediaFactory {
    /**
     * Builds a source from the channel URL and its header options. URLs that
     * Util.inferContentType rates as HLS get an HLS source; all others are read as progressive
     * MPEG-TS.
     */
    public static MediaSource createSource(MainChannel channel) {
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        // Redirects may switch between http and https. Connecting may take up to 10 s and each
        // read up to 15 s.
        httpFactory.setAllowCrossProtocolRedirects(true);
        httpFactory.setConnectTimeoutMs(10000);
        httpFactory.setReadTimeoutMs(15000);
        MainChannel.VlcOptions vlcOptions = channel.vlcOptions();
        MainChannel.CustomOptions customOptions = channel.customOptions();
        if (vlcOptions.httpUserAgent() != null && !vlcOptions.httpUserAgent().trim().isEmpty()) {
            httpFactory.setUserAgent(vlcOptions.httpUserAgent().trim());
        }
        // The map is keyed by exact name, and custom headers are added last. A custom header named
        // exactly Origin, Referer or Cookie therefore replaces the option set above, while a
        // differently cased name is added as a separate entry.
        HashMap<String, String> headers = new HashMap<>();
        if (customOptions.httpOrigin() != null && !customOptions.httpOrigin().trim().isEmpty()) {
            headers.put("Origin", customOptions.httpOrigin().trim());
        }
        if (vlcOptions.httpReferrer() != null && !vlcOptions.httpReferrer().trim().isEmpty()) {
            headers.put("Referer", vlcOptions.httpReferrer().trim());
        }
        if (customOptions.httpCookie() != null && !customOptions.httpCookie().trim().isEmpty()) {
            headers.put("Cookie", customOptions.httpCookie().trim());
        }
        if (customOptions.httpHeaders() != null && !customOptions.httpHeaders().isEmpty()) {
            for (MainChannel.HttpHeader header : customOptions.httpHeaders()) {
                // Headers with a null name or value are skipped. Values that are blank after
                // trimming are still sent.
                if (header.name() != null && header.value() != null) {
                    headers.put(header.name().trim(), header.value().trim());
                }
            }
        }
        if (!headers.isEmpty()) {
            // Replace the default request properties with the channel's headers. This runs only
            // when at least one header was collected.
            httpFactory.setDefaultRequestProperties(headers);
        }
        Context appContext = KickApplication.getAppContext();
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(appContext, httpFactory);
        // This null check comes after the headers are gathered, so a channel without a URL fails
        // here with IllegalArgumentException before any source is built.
        if (channel.url() == null) {
            throw new IllegalArgumentException("Channel URL cannot be null");
        }
        Uri uri = Uri.parse(channel.url());
        MediaItem.Builder itemBuilder = new MediaItem.Builder().setUri(uri);
        String mimeType;
        if (Util.inferContentType(uri) == C.CONTENT_TYPE_HLS) {
            MediaItem.LiveConfiguration.Builder hlsLiveBuilder = new MediaItem.LiveConfiguration.Builder();
            // The live target offset asks the player to stay about 8 s behind the live edge.
            hlsLiveBuilder.setTargetOffsetMs(8000L);
            itemBuilder.setLiveConfiguration(hlsLiveBuilder.build());
            mimeType = "application/x-mpegURL";
        } else {
            mimeType = "video/mp2t";
        }
        MediaItem mediaItem = itemBuilder.setMimeType(mimeType).build();
        // isHls repeats the test above, so the MIME type and the source type always agree for the
        // same URL.
        if (isHls(channel)) {
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
            // true makes the policy defer to the default retry rules for HLS.
            factory.setLoadErrorHandlingPolicy(new LiveRetryPolicy(true));
            return factory.createMediaSource(mediaItem);
        }
        // Non-HLS streams are played as progressive transport streams.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // 25 allows non-IDR keyframes, detects access units and ignores the splice info stream.
        extractorsFactory.setTsExtractorFlags(25);
        // Each data source it makes reconnects when the stream of unknown length ends.
        TaskRunnable progressiveFactory = new TaskRunnable(26, dataSourceFactory);
        // false gives at least 6 retries, with a backoff that grows 500 ms per error and is capped
        // at 4 s.
        LiveRetryPolicy retryPolicy = new LiveRetryPolicy(false);
        return new ProgressiveMediaSource.Factory(progressiveFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(retryPolicy)
                .createMediaSource(mediaItem);
    }

    /**
     * A null URL is never HLS. Otherwise the verdict comes from the URL alone; for example, a path
     * ending in .m3u8 counts as HLS.
     */
    public static boolean isHls(MainChannel channel) {
        return channel.url() != null && Util.inferContentType(Uri.parse(channel.url())) == C.CONTENT_TYPE_HLS;
    }
}
