package app.compat2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.media3.common.util.HandlerWrapper;
import androidx.savedstate.SavedStateRegistryController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-ins for the library objects that MessageRunnable's kinds run against. Each is private or
 * package-private in its library (androidx.emoji2, androidx.fragment, media3), so code outside the
 * library cannot name it: these hold the fields those kinds read and write.
 */
public final class RunnableTargets {
    private RunnableTargets() {
    }

    /** emoji2's font-request metadata loader: fetches the emoji font named by its request. */
    public static final class FontMetadataLoader {
        public final Object lock = new Object();
        public EmojiCompat.MetadataRepoLoaderCallback callback;
        public final FontRequestEmojiCompatConfig.FontProviderHelper fontProviderHelper;
        public final Context context;
        public final FontRequest request;

        public FontMetadataLoader(Context context, FontRequest request, FontRequestEmojiCompatConfig.FontProviderHelper helper) {
            this.context = context;
            this.request = request;
            this.fontProviderHelper = helper;
        }

        /** Fetches the font; a failed fetch throws, naming its status. */
        public FontsContractCompat.FontInfo retrieveFontInfo() throws Exception {
            FontsContractCompat.FontFamilyResult result = fontProviderHelper.fetchFonts(context, request);
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        /** Drops the callback once the load has ended. */
        public void cleanUp() {
            synchronized (lock) {
                callback = null;
            }
        }
    }

    /** An unidentified library state holding two flags: blocked turns enabled off for good. */
    public static final class ToggleState {
        public boolean enabled;
        public boolean blocked;
    }

    /** A fragment's view lifecycle owner: the controller that restores its saved state. */
    public static final class FragmentViewOwner {
        public final SavedStateRegistryController controller;

        public FragmentViewOwner(SavedStateRegistryController controller) {
            this.controller = controller;
        }
    }

    /** A fragment's view state: its view lifecycle owner and the saved view state it restores. */
    public static final class FragmentView {
        public FragmentViewOwner owner;
        public Bundle savedViewState;
    }

    /** A library listener whose notification has no body left. */
    public interface Listener {
    }

    /** A holder of library listeners. */
    public static final class ListenerList {
        public final ArrayList listeners = new ArrayList();
    }

    /** The player's answer to a noisy-audio broadcast: it pauses with the given reason. */
    public interface PlayWhenReadyControl {
        void updatePlayWhenReady(int reason, boolean playWhenReady);
    }

    /** The listener the noisy-audio receiver tells: the player it pauses. */
    public static final class NoisyListener {
        public final PlayWhenReadyControl player;

        public NoisyListener(PlayWhenReadyControl player) {
            this.player = player;
        }
    }

    /** media3's AudioBecomingNoisyManager: its context, receiver and whether the receiver is registered. */
    public static final class NoisyReceiverManager {
        public Context context;
        public NoisyReceiver receiver;
        public boolean registered;
    }

    /** media3's audio-becoming-noisy receiver: its manager and listener. */
    public static final class NoisyReceiver extends BroadcastReceiver {
        public NoisyReceiverManager manager;
        public NoisyListener listener;

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /** Where a network type is read from. */
    public interface NetworkTypeSource {
        int getNetworkType();
    }

    /** media3's network type observer callback: the listener it tells and the observer it reads the type from. */
    public static final class NetworkTypeCallback {
        public WeakReference<BandwidthListener> listener;
        public NetworkTypeSource observer;
    }

    /** The bandwidth meter's network type listener. */
    public static final class BandwidthListener {
        public BandwidthMeterState meter;
    }

    /** media3 SlidingPercentile's samples, sort order and counters. */
    public static final class PercentileState {
        public final ArrayList samples = new ArrayList();
        public int currentSortOrder;
        public int nextSampleIndex;
        public int totalWeight;
    }

    /** media3 DefaultBandwidthMeter's state: network type, country, estimate, clock and counters. */
    public static final class BandwidthMeterState {
        public int networkType;
        public boolean resetOnNetworkTypeChange;
        public String countryCode;
        public Context context;
        public long bitrateEstimate;
        public Object clock;
        public int streamCount;
        public long sampleStartMs;
        public long sampleBytes;
        public long totalBytes;
        public long totalElapsedMs;
        public PercentileState slidingPercentile = new PercentileState();
        /** Initial bitrate estimates by network type; a type with none starts at 1 Mbit/s. */
        public final HashMap<Integer, Long> initialEstimates = new HashMap<>();
        public long lastSampleElapsedMs;
        public long lastSampleBytes;
        public long lastSampleBitrate;

        /** The initial bitrate estimate for a network type. */
        public long initialBitrateEstimate(int networkType) {
            Long estimate = initialEstimates.get(networkType);
            return estimate != null ? estimate : 1_000_000L;
        }

        /** Records a bandwidth sample: elapsed time, bytes moved and the bitrate estimate. */
        public void notifyBandwidthSample(int elapsedMs, long bytes, long bitrate) {
            lastSampleElapsedMs = elapsedMs;
            lastSampleBytes = bytes;
            lastSampleBitrate = bitrate;
        }
    }

    /** The player's audio session id state: its background value, foreground handler and foreground value. */
    public static final class AudioSessionState {
        public Integer backgroundState;
        public HandlerWrapper foregroundHandler;
        public Object foregroundState;
    }

    /** The player side of the audio session: its audio session id state and context. */
    public static final class PlayerAudioSession {
        public AudioSessionState audioSessionIdState;
        public Context context;
    }

    /** Hands a new audio session id to the foreground state. */
    public static final class AudioSessionUpdate implements Runnable {
        public final AudioSessionState state;
        public final Integer value;

        public AudioSessionUpdate(AudioSessionState state, Integer value, int kind) {
            this.state = state;
            this.value = value;
        }

        @Override
        public void run() {
            state.foregroundState = value;
        }
    }
}
