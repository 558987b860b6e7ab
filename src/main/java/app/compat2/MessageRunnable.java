/*
 * Runs one deferred action, picked by the integer type, on the object held in target. Each case
 * casts target to the class it expects, so a type paired with the wrong target fails with
 * ClassCastException when run. The actions cover Android UI and fragment tasks, an emoji font
 * load, and ExoPlayer-side work: a noisy-audio pause, bandwidth meter updates, audio session ids
 * and player message delivery. The two-argument constructor fixes type 11, which falls to the
 * default branch and delivers a PlayerMessage.
 */
package app.compat2;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import java.nio.ByteBuffer;
import androidx.core.provider.FontsContractCompat.Columns;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;

import app.compat2.RunnableTargets.AudioSessionState;
import app.compat2.RunnableTargets.AudioSessionUpdate;
import app.compat2.RunnableTargets.BandwidthListener;
import app.compat2.RunnableTargets.BandwidthMeterState;
import app.compat2.RunnableTargets.FontMetadataLoader;
import app.compat2.RunnableTargets.FragmentView;
import app.compat2.RunnableTargets.FragmentViewOwner;
import app.compat2.RunnableTargets.Listener;
import app.compat2.RunnableTargets.ListenerList;
import app.compat2.RunnableTargets.NetworkTypeCallback;
import app.compat2.RunnableTargets.NoisyReceiver;
import app.compat2.RunnableTargets.NoisyReceiverManager;
import app.compat2.RunnableTargets.PercentileState;
import app.compat2.RunnableTargets.PlayerAudioSession;
import app.compat2.RunnableTargets.ToggleState;

import com.google.common.base.Ascii;

import java.util.ArrayList;
import java.util.Locale;

public final class MessageRunnable implements Runnable {
    /**
     * Values 0 to 10 each have a case in run(), and any other value, including the 11 set by the
     * PlayerMessage constructor, delivers a PlayerMessage.
     */
    public final int type;
    public final Object target;

    public MessageRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fetches the font, builds a MetadataRepo from its Typeface and memory-mapped file, and
     * reports success or failure to the loader's callback. Both outcomes end with
     * loader.cleanUp().
     */
    private final void loadEmojiFont() {
        FontMetadataLoader loader = (FontMetadataLoader) this.target;
        // When no callback is registered, the method returns before fetching, so nothing is loaded
        // and cleanUp() is not called.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontsContractCompat.FontInfo fontInfo = loader.retrieveFontInfo();
            int resultCode = fontInfo.getResultCode();
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // A non-OK code throws here, and the catch below passes that exception to onFailed.
            if (resultCode != Columns.RESULT_CODE_OK) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepo metadataRepo;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontRequestEmojiCompatConfig.FontProviderHelper fontProviderHelper = loader.fontProviderHelper;
                Context context = loader.context;
                fontProviderHelper.getClass();
                // createFromFontInfo takes an array, so the single fetched font is wrapped in a
                // one-element array.
                FontsContractCompat.FontInfo[] fonts = new FontsContractCompat.FontInfo[]{fontInfo};
                TraceCompat.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, Typeface.NORMAL);
                } finally {
                    // The TypefaceCompat section ends even when typeface creation throws, which
                    // keeps the nested trace sections balanced with the outer buildTypeface
                    // section.
                    Trace.endSection();
                }
                // The font file is mapped again from its URI because MetadataRepo.create needs the
                // raw bytes as well as the Typeface; if either one is null the load fails.
                ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.context, null, fontInfo.getUri());
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = MetadataRepo.create(typeface, buffer);
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read and invoked under loader.lock, so it cannot change between the
            // null check and the call.
            synchronized (loader.lock) {
                EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            loader.cleanUp();
        } catch (Throwable error) {
            synchronized (loader.lock) {
                EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((AppCompatActivity) this.target).invalidateOptionsMenu();
                return;
            case 1: {
                ReportExecutor executor = (ReportExecutor) this.target;
                Runnable runnable = executor.runnable;
                // The pending runnable runs once and is then cleared. If it throws, runnable keeps its
                // value.
                if (runnable != null) {
                    runnable.run();
                    executor.runnable = null;
                }
                return;
            }
            case 2:
                // The report logic lives in FullyDrawnReporterState; this case only hands the
                // target to it.
                FullyDrawnReporterState.runReport((FullyDrawnReporterState) this.target);
                return;
            case 3:
                loadEmojiFont();
                return;
            case 4: {
                ToggleState state = (ToggleState) this.target;
                // enabled becomes enabled && !blocked, so once false it stays false.
                boolean enabled = true;
                if (state.enabled) {
                    if (state.blocked) {
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
                state.enabled = enabled;
                return;
            }
            case 5: {
                FragmentView fragment = (FragmentView) this.target;
                // Restores the fragment's saved view state through the owner's controller.
                // Clearing savedViewState afterwards means a later run passes null and does not
                // restore the same bundle twice.
                FragmentViewOwner manager = fragment.owner;
                Bundle savedState = fragment.savedViewState;
                manager.controller.performRestore(savedState);
                fragment.savedViewState = null;
                return;
            }
            case 6: {
                ArrayList listeners = ((ListenerList) this.target).listeners;
                // size is read once before the loop. getClass() on each entry throws
                // NullPointerException on a null listener, and no listener method is called.
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((Listener) listener).getClass();
                }
                return;
            }
            case 7: {
                NoisyReceiverManager manager = (NoisyReceiverManager) this.target;
                // Unregisters the noisy-audio receiver from the manager's context.
                manager.context.unregisterReceiver(manager.receiver);
                return;
            }
            case 8: {
                NoisyReceiver receiver = (NoisyReceiver) this.target;
                // The pause happens only while the manager still reports the receiver as
                // registered, so a broadcast that arrives after unregistration changes nothing.
                if (receiver.manager.registered) {
                    receiver.listener.player.updatePlayWhenReady(Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY, false);
                }
                return;
            }
            case 9: {
                NetworkTypeCallback callback = (NetworkTypeCallback) this.target;
                // A null from get() ends the case, and the meter is then left unchanged.
                BandwidthListener listener = callback.listener.get();
                if (listener != null) {
                    // The network type is read before the meter lock is taken, so the observer is
                    // not called while the lock is held.
                    int networkType = callback.observer.getNetworkType();
                    BandwidthMeterState meter = listener.meter;
                    synchronized (meter) {
                        int currentType = meter.networkType;
                        // Updates only when no type is recorded yet or resetOnNetworkTypeChange is set, and the
                        // type changed or no country is known.
                        if ((currentType == C.NETWORK_TYPE_UNKNOWN || meter.resetOnNetworkTypeChange) && (currentType != networkType || meter.countryCode == null)) {
                            meter.networkType = networkType;
                            // The unknown, offline and other types record only the new type. Any further type also
                            // resets the sampling state below.
                            if (networkType != C.NETWORK_TYPE_OFFLINE && networkType != C.NETWORK_TYPE_UNKNOWN && networkType != C.NETWORK_TYPE_OTHER) {
                                if (meter.countryCode == null) {
                                    Context context = meter.context;
                                    String country;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // The country comes from the telephony network ISO code when
                                    // the context, the service and a non-empty code are all
                                    // present, otherwise from the default locale. Either way it is
                                    // upper-cased, so "gb" becomes "GB".
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone"))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        country = Ascii.toUpperCase(networkCountryIso);
                                    } else {
                                        country = Ascii.toUpperCase(Locale.getDefault().getCountry());
                                    }
                                    meter.countryCode = country;
                                }
                                // The estimate restarts at the initial value for the new network
                                // type, and that value is what the sample below reports.
                                meter.bitrateEstimate = meter.initialBitrateEstimate(networkType);
                                meter.clock.getClass();
                                // Example: with streamCount 2, sampleStartMs 10000 and
                                // elapsedRealtime 12500, the sample reports 2500 ms along with the
                                // current sampleBytes.
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The elapsed interval is 0 when streamCount is 0. The counters are then
                                // reset, so the next interval starts at this moment.
                                meter.notifyBandwidthSample(meter.streamCount > 0 ? (int) (elapsedRealtime - meter.sampleStartMs) : 0, meter.sampleBytes, meter.bitrateEstimate);
                                meter.sampleStartMs = elapsedRealtime;
                                meter.sampleBytes = 0L;
                                meter.totalBytes = 0L;
                                meter.totalElapsedMs = 0L;
                                // Emptying the percentile samples and resetting the order, index
                                // and weight makes later estimates use only measurements taken on
                                // the new network.
                                PercentileState sampler = meter.slidingPercentile;
                                sampler.samples.clear();
                                sampler.currentSortOrder = -1;
                                sampler.nextSampleIndex = 0;
                                sampler.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            }
            case 10: {
                PlayerAudioSession player = (PlayerAudioSession) this.target;
                AudioSessionState sessionState = player.audioSessionIdState;
                Context context = player.context;
                // generateAudioSessionId returns AudioManager.ERROR on failure, and that result is
                // stored as C.AUDIO_SESSION_ID_UNSET so no negative id is stored.
                int generatedId = AudioManagerCompat.getAudioManager(context).generateAudioSessionId();
                // The id is saved in backgroundState on this thread and boxed, and the
                // AudioSessionUpdate posted below carries it.
                Integer audioSessionId = (sessionState.backgroundState = generatedId == AudioManager.ERROR ? C.AUDIO_SESSION_ID_UNSET : generatedId);
                AudioSessionUpdate event = new AudioSessionUpdate(sessionState, audioSessionId, 0);
                HandlerWrapper handler = sessionState.foregroundHandler;
                // The update is posted only while the foreground handler's looper thread is alive.
                // Otherwise it is dropped and only backgroundState holds the new id.
                if (handler.getLooper().getThread().isAlive()) {
                    handler.post(event);
                }
                return;
            }
            default: {
                PlayerMessage message = (PlayerMessage) this.target;
                try {
                    synchronized (message) {
                    }
                    try {
                        // The message's target receives the message's type and payload on the
                        // thread that runs this runnable.
                        message.getTarget().handleMessage(message.getType(), message.getPayload());
                    } finally {
                        // markAsProcessed(true) runs even when delivery throws. ExoPlaybackException
                        // errors are logged and rethrown unchecked.
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException error) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }
            }
        }
    }

    /**
     * internal is ignored, and type 11 sends run() to the default branch, which delivers message.
     */
    public MessageRunnable(Object internal, PlayerMessage message) {
        this.type = 11;
        this.target = message;
    }
}
