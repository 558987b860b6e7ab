package app.player;

import A0.H_2;

import A1.F_2;

import D0.t_2;

import E0.h_2;
import E0.j;

import L0.Y;
import L0.a_2;

import T0.m_2;
import T0.s_2;

import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.hls.HlsMediaSource;

import app.datasource.ChannelDataSourceFactory;

import com.quavonia.KickApplication;
import com.quavonia.ui.main.model.MainChannel;

import f4.d0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import o1.e_2;

import r0.A_2;
import r0.u_2;
import r0.v_2;
import r0.x_2;

import s3.E1_2;

import u0.D_2;

public abstract class ChannelMediaFactory {
    /**
     * Builds a source from the channel URL and its header options. URLs that D_2.H rates as 2 get
     * an HLS source; all others are read as progressive MPEG-TS.
     */
    public static a_2 createSource(MainChannel channel) {
        e_2 httpFactory = new e_2(1);
        httpFactory.q = true;
        httpFactory.o = 10000;
        httpFactory.p = 15000;
        MainChannel.VlcOptions vlcOptions = channel.vlcOptions();
        MainChannel.CustomOptions customOptions = channel.customOptions();
        // Blank options are ignored and the rest are trimmed. The user agent goes on the factory
        // itself, not into the header map.
        if (vlcOptions.httpUserAgent() != null && !vlcOptions.httpUserAgent().trim().isEmpty()) {
            httpFactory.s = vlcOptions.httpUserAgent().trim();
        }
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
        // Custom headers are added last, so one named Origin, Referer or Cookie replaces the value
        // set above. Names are compared case-sensitively. Entries with a null name or value are
        // skipped.
        if (customOptions.httpHeaders() != null && !customOptions.httpHeaders().isEmpty()) {
            for (MainChannel.HttpHeader header : customOptions.httpHeaders()) {
                if (header.name() != null && header.value() != null) {
                    headers.put(header.name().trim(), header.value().trim());
                }
            }
        }
        if (!headers.isEmpty()) {
            // Replace the default request properties with the channel's headers.
            E1_2 requestProperties = (E1_2) httpFactory.r;
            // The lock makes the clear-and-fill a single step for other users of the same property
            // object. This runs only when at least one header was collected.
            synchronized (requestProperties) {
                requestProperties.q = null;
                ((HashMap) requestProperties.p).clear();
                ((HashMap) requestProperties.p).putAll(headers);
            }
        }
        Context appContext = KickApplication.getAppContext();
        ChannelDataSourceFactory dataSourceFactory = new ChannelDataSourceFactory(httpFactory, appContext);
        // The null check comes only after the data source factory is built. A null URL throws
        // IllegalArgumentException.
        if (channel.url() == null) {
            throw new IllegalArgumentException("Channel URL cannot be null");
        }
        Uri uri = Uri.parse(channel.url());
        s_2 clippingBuilder = new s_2();
        List emptyList = Collections.EMPTY_LIST;
        d0_2 emptyEntries = d0_2.s;
        t_2 liveBuilder = new t_2();
        v_2 requestMetadata = v_2.a;
        String mimeType;
        // This is the same test isHls uses, so the MIME type and the source type below always
        // agree.
        if (D_2.H(uri) == 2) {
            t_2 hlsLiveBuilder = new t_2();
            hlsLiveBuilder.a = 8000L;
            liveBuilder = new r0.t_2(hlsLiveBuilder).a();
            mimeType = "application/x-mpegURL";
        } else {
            mimeType = "video/mp2t";
        }
        u_2 localConfiguration = new u_2(uri, mimeType, null, emptyList, emptyEntries, -9223372036854775807L);
        x_2 mediaItem = new x_2("", new r0.s_2(clippingBuilder), localConfiguration, new r0.t_2(liveBuilder), A_2.B, requestMetadata);
        if (isHls(channel)) {
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
            // Live retry policy for HLS, so loading errors follow the base policy.
            factory.i = new LiveRetryPolicy(true);
            return factory.d(mediaItem);
        }
        // Non-HLS streams are played as progressive transport streams.
        m_2 extractorsFactory = new m_2();
        synchronized (extractorsFactory) {}
        synchronized (extractorsFactory) {
            extractorsFactory.o = 25;
        }
        synchronized (extractorsFactory) {}
        H_2 progressiveFactory = new H_2(26, dataSourceFactory);
        F_2 extractorFactory = new F_2(8, extractorsFactory);
        // The progressive path uses the non-live policy: a count of 6 and a delay of 500 ms per
        // step, capped at 4 s.
        LiveRetryPolicy retryPolicy = new LiveRetryPolicy(false);
        h_2 drmSessionManager = j.a;
        // 1048576 is 1024 * 1024.
        return new Y(mediaItem, progressiveFactory, extractorFactory, drmSessionManager, retryPolicy, 1048576, null);
    }

    public static boolean isHls(MainChannel channel) {
        // A null URL yields false instead of throwing, so callers can test any channel.
        return channel.url() != null && D_2.H(Uri.parse(channel.url())) == 2;
    }
}
