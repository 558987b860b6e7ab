package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.compat.FallbackOptions;
import app.compat.UnrecoverableLoadException;
import app.consumers.ObjectConsumer;
import app.content.ContentItem;
import app.crash.TraceTrimmer;
import app.display.ActionModel;
import app.display.ButtonModel;
import app.display.TextModel;
import app.entries.EntrySource;
import app.entries.NamedEntry;
import app.errors.UnhandledErrorException;
import app.extractor.SeekIndex;
import app.extractor.TrackSink;
import app.extractor.TrackWriter;
import app.fallback.FallbackChoice;
import app.functions.ArrayFunction;
import app.functions.InstanceSupplier;
import app.hashing.DigestHasher;
import app.holders.ValueHolder;
import app.inapp.ButtonSpec;
import app.inapp.MessageSpec;
import app.inapp.TextSpec;
import app.loaderror.LoadErrorInfo;
import app.loading.RetryPolicy;
import app.media.ChunkCursor;
import app.media.ItemResetter;
import app.modules.ModulePolicy;
import app.modules.ModuleVersions;
import app.network.BlockedRequestException;
import app.network.DataSourceFailure;
import app.network.HttpStatusException;
import app.parsing.ParseFailure;
import app.plugins.ErrorHooks;
import app.push.PushPayload;
import app.registry.DefaultEntry;
import app.runtime.ElapsedClock;
import app.selection.ModuleSelection;
import app.tasks.TaskHandle;
import app.tasks.TaskStep;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Each instance serves many unrelated callbacks. Only create() reads kind; every other method
 * ignores it.
 */
public class SharedHelpers implements ChunkCursor, ObjectConsumer, RetryPolicy, TraceTrimmer, TrackSink, TaskStep, ElapsedClock, ModulePolicy, ItemResetter, ArrayFunction, InstanceSupplier {
    public static volatile SharedHelpers cachedInstance;
    public static final SharedHelpers DEFAULT = new SharedHelpers(14);
    public static SharedHelpers instance;
    public final int kind;

    public SharedHelpers(int kind) {
        this.kind = kind;
    }

    /**
     * The source is not read. Instances built this way get kind 28, so create() yields a SHA-256
     * hasher.
     */
    public SharedHelpers(EntrySource source) {
        this.kind = 28;
    }

    /**
     * holder.first is set only to a non-empty action URL; an empty URL leaves the holder as
     * constructed.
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

    /**
     * A button equal to the default instance means no button, so holder.second stays unset and
     * only the URL is passed on. Any other button needs a button color and text with its own
     * color. The text color is checked first, so a button missing both reports the text error.
     */
    public static ActionModel buildButtonModel(MessageSpec message, ButtonSpec button) {
        ValueHolder holder = buildInfo(message);
        if (!button.equals(ButtonSpec.getDefaultInstance())) {
            String buttonColor = TextUtils.isEmpty(button.getButtonHexColor()) ? null : button.getButtonHexColor();
            TextModel textModel = null;
            if (button.hasText()) {
                TextSpec textSpec = button.getText();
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
     * Empty text becomes null and is allowed, but an empty color throws.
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

    /**
     * Only these HTTP statuses lead to a fallback. Choice 1 is preferred, for 300,000 ms (5
     * minutes); otherwise choice 2, for 60,000 ms (1 minute). Any other error, or neither choice
     * available, gives null.
     */
    public static FallbackChoice getRetryPolicy(FallbackOptions options, LoadErrorInfo info) {
        // Throws ClassCastException if the error is not an IOException.
        IOException exception = (IOException) info.exception;
        if (exception instanceof HttpStatusException) {
            int statusCode = ((HttpStatusException) exception).statusCode;
            if (statusCode == 403 || statusCode == 404 || statusCode == 410 || statusCode == 416 || statusCode == 500 || statusCode == 503) {
                if (options.isAvailable(1)) {
                    return new FallbackChoice(1, 300000L);
                }
                if (options.isAvailable(2)) {
                    return new FallbackChoice(2, 60000L);
                }
            }
        }
        return null;
    }

    /**
     * next() always returns false, so a caller that checks it first never reaches these throwing
     * accessors.
     */
    @Override
    public long chunkStart() {
        throw new NoSuchElementException();
    }

    /**
     * obj must be a Throwable; it is wrapped and handed to ErrorHooks rather than thrown.
     */
    @Override
    public void accept(Object obj) {
        ErrorHooks.onError(new UnhandledErrorException((Throwable) obj));
    }

    /**
     * Expects exactly [String, ContentItem]. Other lengths throw IllegalArgumentException, and
     * wrong element types throw ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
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
        // Kind 26 gives a DefaultEntry; every other kind, including DEFAULT's 14, gives a SHA-256
        // hasher.
        switch (this.kind) {
            case 26:
                return new DefaultEntry();
            default:
                try {
                    return new DigestHasher(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // Java platforms are required to provide SHA-256, so this is not expected to
                    // run.
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * Clears the list in place so the same list object can be reused.
     */
    @Override
    public void reset(Object obj) {
        ((List) obj).clear();
    }

    @Override
    public void finishTracks() {
        throw new UnsupportedOperationException();
    }

    /**
     * elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes do not shift
     * measured intervals.
     */
    @Override
    public long elapsed() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Equal versions favour local (-1). The choice is 0 only when both are 0, and 1 only when
     * remote is strictly newer. Example: local 3, remote 5 gives 1; local 5, remote 5 gives -1.
     */
    @Override
    public ModuleSelection select(Context context, String moduleId, ModuleVersions versions) {
        ModuleSelection selection = new ModuleSelection();
        selection.localVersion = versions.localVersion(context, moduleId);
        int remoteVersion = versions.remoteVersion(context, moduleId, true);
        selection.remoteVersion = remoteVersion;
        int localVersion = selection.localVersion;
        if (localVersion == 0 && remoteVersion == 0) {
            selection.choice = 0;
        } else if (localVersion >= remoteVersion) {
            selection.choice = -1;
        } else {
            selection.choice = 1;
        }
        return selection;
    }

    /**
     * Type 7 maps to 6; every other type, including unknown ones, maps to 3.
     */
    public int mapTaskType(int type) {
        return type == 7 ? 6 : 3;
    }

    /** Drops repeated runs of frames, keeping at most ten copies of a repeating run. */
    @Override
    public StackTraceElement[] collapseStackTrace(StackTraceElement[] elements) {
        // Maps each frame to the last index an iteration started on, so a repeat's distance gives
        // the candidate run length.
        HashMap map = new HashMap<>();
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
                    int distance = index - previousIndex;
                    // The candidate run must fit before the end of the array, or the comparison
                    // below would read past it.
                    if (index + distance <= elements.length) {
                        int offset = 0;
                        while (true) {
                            if (offset >= distance) {
                                int length = index - previous.intValue();
                                // The first occurrence plus up to nine copies are kept. Later
                                // repeats are skipped, and repeats then stays at 10.
                                if (repeats < 10) {
                                    System.arraycopy(elements, index, trimmed, count, length);
                                    count += length;
                                    repeats++;
                                }
                                length--;
                                // Points last at the run's final frame so the loop resumes just
                                // after it. Example: A B A B, with the second A at index 2, gives
                                // distance 2 and last 3.
                                last = length + index;
                                break copy;
                            }
                            if (!elements[previousIndex + offset].equals(elements[index + offset])) {
                                // A mismatch means no repeat; the frame is copied on its own below
                                // and the repeat count resets.
                                break;
                            }
                            offset++;
                        }
                    }
                }
                trimmed[count] = elements[index];
                count++;
                repeats = 1;
                last = index;
            }
            // Only the frame where an iteration starts is recorded; frames inside a skipped run
            // keep their older indexes.
            map.put(element, index);
        }
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(trimmed, 0, result, 0, count);
        // When nothing was dropped, the input array itself is returned rather than the copy.
        if (count < elements.length) {
            return result;
        }
        return elements;
    }

    /**
     * Walks the whole cause chain. Any listed cause returns Long.MIN_VALUE + 1 instead of a delay,
     * and DataSourceFailure counts only with reason 2008. Otherwise the delay grows by 1 s per
     * error and caps at 5 s: errorCount 1 gives 0, 3 gives 2000, 7 gives 5000.
     */
    public long computeBackoff(LoadErrorInfo info) {
        Throwable cause = (IOException) info.exception;
        while (true) {
            if (cause == null) {
                break;
            }
            if (cause instanceof ParseFailure || (cause instanceof FileNotFoundException) || (cause instanceof BlockedRequestException) || (cause instanceof UnrecoverableLoadException) || ((cause instanceof DataSourceFailure) && ((DataSourceFailure) cause).reason == 2008)) {
                return -9223372036854775807L;
            }
            cause = cause.getCause();
        }
        return Math.min((info.errorCount - 1) * 1000, 5000);
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES; without it the signatures field is not filled.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public TrackWriter openTrack(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object continueWith(TaskHandle task) {
        // A missing notification_data extra yields null rather than a payload.
        Intent intent = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
        if (intent != null) {
            return new PushPayload(intent);
        }
        return null;
    }

    @Override
    public void setSeekIndex(SeekIndex seekIndex) {
        throw new UnsupportedOperationException();
    }
}
