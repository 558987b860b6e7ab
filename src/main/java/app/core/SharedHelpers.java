/*
 * Bundles many unrelated single-method callbacks in one class, each working only on its own
 * arguments; the kind field is read only by create(). Static helpers turn in-app message specs
 * into display models, checking the required colors and text before building ActionModel,
 * ButtonModel and TextModel. The media3 overrides act as a load error policy: six HTTP status
 * codes pick a location or track fallback, listed fatal causes stop retries, and other failures
 * retry with a growing delay. The other methods cover stack trace collapsing, a boot-relative
 * clock, Dynamite module version choice, pool object creation and reset, an Rx error sink,
 * array-to-NamedEntry mapping and a Task continuation that yields a CloudMessage.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import io.reactivex.functions.Consumer;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.common.PlaybackException;

import app.content.ContentItem;
import app.crash.TraceTrimmer;
import app.display.ActionModel;
import app.display.ButtonModel;
import app.display.TextModel;
import app.entries.EntrySource;
import app.entries.NamedEntry;
import app.hashing.DigestHasher;
import app.holders.ValueHolder;
import app.inapp.ButtonSpec;
import app.inapp.MessageSpec;
import app.inapp.TextSpec;
import app.media.ChunkCursor;
import app.registry.DefaultEntry;

import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

public class SharedHelpers implements ChunkCursor, Consumer, LoadErrorHandlingPolicy, TraceTrimmer, ExtractorOutput, Continuation, Clock, DynamiteModule.VersionPolicy, FactoryPools.Resetter, Function, FactoryPools.Factory {
    public static volatile SharedHelpers cachedInstance;
    /**
     * DEFAULT is built with kind 14, so its create() returns a SHA-256 DigestHasher rather than a
     * DefaultEntry.
     */
    public static final SharedHelpers DEFAULT = new SharedHelpers(14);
    public static SharedHelpers instance;
    /**
     * Only create() reads kind: 26 yields a DefaultEntry and every other value a DigestHasher.
     */
    public final int kind;

    public SharedHelpers(int kind) {
        this.kind = kind;
    }

    public SharedHelpers(EntrySource source) {
        // Fixed at 28, which create() treats like any non-26 kind.
        this.kind = 28;
    }

    /**
     * The first slot gets the action URL only when the message has a non-empty one; the second
     * slot is left for buildButtonModel to fill.
     */
    public static ValueHolder buildInfo(MessageSpec message) {
        ValueHolder holder = new ValueHolder(3, false);
        if (!TextUtils.isEmpty(message.getActionUrl())) {
            String actionUrl = message.getActionUrl();
            if (!TextUtils.isEmpty(actionUrl)) {
                holder.first = actionUrl;
            }
        }
        return holder;
    }

    public static ActionModel buildButtonModel(MessageSpec message, ButtonSpec button) {
        ValueHolder holder = buildInfo(message);
        // A button equal to the default instance means no button was set, so the model carries
        // only the URL and the second slot as buildInfo left it.
        if (!button.equals(ButtonSpec.getDefaultInstance())) {
            String buttonColor = TextUtils.isEmpty(button.getButtonHexColor()) ? null : button.getButtonHexColor();
            TextModel textModel = null;
            // Checks run in this order: text color inside hasText, then button color, then text
            // presence. A button with a color but no text throws "Button model must have text",
            // while text without a color throws the text error even when the button color is also
            // empty.
            if (button.hasText()) {
                TextSpec textSpec = button.getText();
                // Empty text becomes null and is accepted; only the text color is required.
                String textValue = !TextUtils.isEmpty(textSpec.getText()) ? textSpec.getText() : null;
                String textColor = TextUtils.isEmpty(textSpec.getHexColor()) ? null : textSpec.getHexColor();
                if (TextUtils.isEmpty(textColor)) {
                    throw new IllegalArgumentException("Text model must have a color");
                }
                textModel = new TextModel(textValue, textColor);
            }
            if (TextUtils.isEmpty(buttonColor)) {
                throw new IllegalArgumentException("Button model must have a color");
            }
            if (textModel == null) {
                throw new IllegalArgumentException("Button model must have text");
            }
            holder.second = new ButtonModel(textModel, buttonColor);
        }
        return new ActionModel((String) holder.first, (ButtonModel) holder.second);
    }

    /**
     * Color is required and text optional: text "Go" with color "" throws, while text "" with a
     * color gives a TextModel with null text.
     */
    public static TextModel buildTextModel(TextSpec textSpec) {
        String color;
        String text;
        String checkedColor = null;
        if (TextUtils.isEmpty(textSpec.getHexColor())) {
            color = null;
        } else {
            color = textSpec.getHexColor();
        }
        if (TextUtils.isEmpty(textSpec.getText())) {
            text = null;
        } else {
            text = textSpec.getText();
        }
        if (!TextUtils.isEmpty(color)) {
            checkedColor = color;
        }
        if (TextUtils.isEmpty(checkedColor)) {
            throw new IllegalArgumentException("Text model must have a color");
        }
        return new TextModel(text, checkedColor);
    }

    @Override
    public FallbackSelection getFallbackSelectionFor(FallbackOptions options, LoadErrorInfo info) {
        // The load error is cast to IOException; any status outside the six listed, or any other
        // exception type, returns null and so no fallback.
        IOException exception = (IOException) info.exception;
        if (exception instanceof HttpDataSource.InvalidResponseCodeException) {
            int statusCode = ((HttpDataSource.InvalidResponseCodeException) exception).responseCode;
            if (statusCode == 403 || statusCode == 404 || statusCode == 410 || statusCode == 416 || statusCode == 500 || statusCode == 503) {
                // Location fallback is preferred and excludes the failing location for 300000 ms
                // (5 minutes); track fallback is used only when location is unavailable and
                // excludes the track for 60000 ms (1 minute). A 404 with only track fallback
                // available gives TRACK for one minute.
                if (options.isFallbackAvailable(FALLBACK_TYPE_LOCATION)) {
                    return new FallbackSelection(FALLBACK_TYPE_LOCATION, 300000L);
                }
                if (options.isFallbackAvailable(FALLBACK_TYPE_TRACK)) {
                    return new FallbackSelection(FALLBACK_TYPE_TRACK, 60000L);
                }
            }
        }
        return null;
    }

    /**
     * next() always returns false and both bounds always throw, so callers must check next()
     * before reading chunkStart or chunkEnd.
     */
    @Override
    public long chunkStart() {
        throw new NoSuchElementException();
    }

    /**
     * obj must be a Throwable; it is wrapped and handed to RxJavaPlugins rather than thrown.
     */
    @Override
    public void accept(Object obj) {
        RxJavaPlugins.onError(new OnErrorNotImplementedException((Throwable) obj));
    }

    @Override
    public Object apply(Object obj) {
        // Expects exactly a String then a ContentItem: ["a", item] gives NamedEntry("a", item),
        // and other element types fail with ClassCastException at the casts.
        Object[] values = (Object[]) obj;
        if (values.length != 2) {
            throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
        }
        Object first = values[0];
        Object second = values[1];
        return new NamedEntry((String) first, (ContentItem) second);
    }

    @Override
    public long chunkEnd() {
        throw new NoSuchElementException();
    }

    @Override
    public Object create() {
        switch (this.kind) {
            case 26:
                return new DefaultEntry();
            default:
                try {
                    // The checked NoSuchAlgorithmException is rethrown unchecked because create()
                    // declares no checked exceptions.
                    return new DigestHasher(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * obj must be a List; clearing it hands the pooled list back empty to its next user.
     */
    @Override
    public void reset(Object obj) {
        ((List) obj).clear();
    }

    /**
     * endTracks, track and seekMap all throw, so this instance cannot serve as output for an
     * extractor that reports tracks or a seek map.
     */
    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getTime() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and ignores
        // wall-clock changes, so the difference between two readings never goes backwards.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult selection = new DynamiteModule.VersionPolicy.SelectionResult();
        // zza and zzb are the library's published names for the local and the remote module version.
        selection.localVersion = versions.zza(context, moduleId);
        int remoteVersion = versions.zzb(context, moduleId, true);
        selection.remoteVersion = remoteVersion;
        int localVersion = selection.localVersion;
        // Both zero selects neither (0); ties go to the local module (-1), and the remote (1) wins
        // only when strictly newer, so local 5 and remote 7 select remote.
        if (localVersion == 0 && remoteVersion == 0) {
            selection.selection = 0;
        } else if (localVersion >= remoteVersion) {
            selection.selection = -1;
        } else {
            selection.selection = 1;
        }
        return selection;
    }

    @Override
    public int getMinimumLoadableRetryCount(int type) {
        // Data type 7 gets a minimum of six retries; every other type gets three.
        return type == 7 ? 6 : 3;
    }

    /** Drops repeated runs of frames, keeping at most ten copies of a repeating run. */
    @Override
    public StackTraceElement[] collapseStackTrace(StackTraceElement[] elements) {
        // Maps each frame to the latest index where a step began with it; the gap back to that
        // index gives the length of a possible repeating run.
        HashMap map = new HashMap<>();
        // Sized like the input because the output can never be longer.
        StackTraceElement[] trimmed = new StackTraceElement[elements.length];
        int count = 0;
        int repeats = 1;
        int last;
        for (int index = 0; index < elements.length; index = last + 1) {
            StackTraceElement element = elements[index];
            Integer previous = (Integer) map.get(element);
            copy: {
                if (previous != null) {
                    int previousIndex = previous;
                    // A frame last seen d positions back counts as a repeat only if the d frames
                    // from here equal the d frames from the earlier index. For A B A B A B, at
                    // index 2 A was seen at 0, d is 2, and elements 2..3 match 0..1.
                    int distance = index - previousIndex;
                    // The candidate run must fit inside the remaining frames.
                    if (index + distance <= elements.length) {
                        int offset = 0;
                        while (true) {
                            if (offset >= distance) {
                                int length = index - previous.intValue();
                                // Once ten copies are kept, later repeats are still consumed but
                                // not copied, so 24 back-to-back copies of A B (48 frames) shrink
                                // to 20.
                                if (repeats < 10) {
                                    System.arraycopy(elements, index, trimmed, count, length);
                                    count += length;
                                    repeats++;
                                }
                                // last becomes the run's final index, so the loop's last + 1
                                // resumes right after the run.
                                length--;
                                last = length + index;
                                break copy;
                            }
                            if (!elements[previousIndex + offset].equals(elements[index + offset])) {
                                break;
                            }
                            offset++;
                        }
                    }
                }
                // No repeat here: keep the single frame and restart the repeat count at 1.
                trimmed[count] = elements[index];
                count++;
                repeats = 1;
                last = index;
            }
            map.put(element, index);
        }
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(trimmed, 0, result, 0, count);
        // When nothing was dropped the original array is returned instead of the copy.
        if (count < elements.length) {
            return result;
        }
        return elements;
    }

    /**
     * Walks the whole cause chain. Any listed cause returns Long.MIN_VALUE + 1 instead of a delay,
     * and DataSourceException counts only with reason 2008. Otherwise the delay grows by 1 s per
     * error and caps at 5 s: errorCount 1 gives 0, 3 gives 2000, 7 gives 5000.
     */
    @Override
    public long getRetryDelayMsFor(LoadErrorInfo info) {
        Throwable cause = (IOException) info.exception;
        while (true) {
            if (cause == null) {
                break;
            }
            if (cause instanceof ParserException || (cause instanceof FileNotFoundException) || (cause instanceof HttpDataSource.CleartextNotPermittedException) || (cause instanceof Loader.UnexpectedLoaderException) || ((cause instanceof DataSourceException) && ((DataSourceException) cause).reason == PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)) {
                // This value is media3's C.TIME_UNSET, which tells the loader to give up instead
                // of retrying.
                return -9223372036854775807L;
            }
            // The whole cause chain is checked, so a fatal exception wrapped inside another one
            // still stops retries.
            cause = cause.getCause();
        }
        return Math.min((info.errorCount - 1) * 1000, 5000);
    }

    /**
     * 64 is PackageManager.GET_SIGNATURES, without which signatures is not filled in; a package
     * that is not installed throws NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public TrackOutput track(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object then(Task task) {
        // Task.getResult throws if the task failed; a Bundle without an Intent under
        // "notification_data" makes the continuation return null instead of a CloudMessage.
        Intent intent = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
        if (intent != null) {
            return new CloudMessage(intent);
        }
        return null;
    }

    @Override
    public void seekMap(SeekMap seekIndex) {
        throw new UnsupportedOperationException();
    }
}
