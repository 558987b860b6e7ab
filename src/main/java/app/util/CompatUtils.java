/*
 * Static helpers that share no state except the lazily created default preferences. They build
 * coroutine channels from capacity codes and run null and byte-range checks. They also look up
 * Kotlin qualified class names and wrap EdgeEffect calls gated on Android S. Other helpers open
 * SharedPreferences and test whether an okio buffer starts with printable UTF-8 text. The class
 * also declares abstract string, byte and reflection lookups that subclasses must supply.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import androidx.core.view.WindowCompat;
import android.view.Window;
import android.widget.EdgeEffect;

import androidx.core.widget.EdgeEffectCompat;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import com.google.common.base.Preconditions;
import com.quavonia.KickApplication;

import kotlin.jvm.internal.ClassReference;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import okio.BufferedSource;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

import okio.Buffer;
import okio.Okio;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public abstract class CompatUtils {
    public static volatile SharedPreferences defaultPrefs;
    public static Boolean cachedFlag;

    /*
     * Capacity codes: -2 default buffer, -1 conflated, 0 rendezvous, Integer.MAX_VALUE unlimited.
     * Bit 2 of flags forces the default overflow policy.
     */
    public static BufferedChannel createChannel(int capacity, BufferOverflow overflow, int flags) {
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        // Flag bit 2 replaces whatever policy was passed, so every branch below then sees SUSPEND.
        if ((flags & 2) != 0) {
            overflow = suspend;
        }
        if (capacity != -2) {
            if (capacity != -1) {
                // A rendezvous request with a drop policy is served by a one-slot conflated
                // channel applying that policy; with SUSPEND it stays zero-capacity.
                if (capacity == 0) {
                    if (overflow == suspend) {
                        return new BufferedChannel(0, null);
                    }
                    return new ConflatedBufferedChannel(1, overflow, null);
                }
                // Unlimited capacity ignores the overflow policy; any other size keeps it, so 8
                // with DROP_LATEST gives a conflated channel of 8.
                if (capacity != Integer.MAX_VALUE) {
                    if (overflow == suspend) {
                        return new BufferedChannel(capacity, null);
                    }
                    return new ConflatedBufferedChannel(capacity, overflow, null);
                }
                return new BufferedChannel(Integer.MAX_VALUE, null);
            }
            // Conflated already means one slot with drop-oldest, so only the default SUSPEND
            // policy is accepted here.
            if (overflow != suspend) {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            }
            BufferOverflow dropOldest = BufferOverflow.DROP_OLDEST;
            return new ConflatedBufferedChannel(1, dropOldest, null);
        }
        // Default capacity with SUSPEND takes its size from the coroutines library constant; a
        // drop policy instead yields a one-slot channel with that policy.
        if (overflow == suspend) {
            Object sentinel = Channel.Factory;
            return new BufferedChannel(Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core(), null);
        }
        return new ConflatedBufferedChannel(1, overflow, null);
    }

    public static void requireNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkNotNullReturn(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static byte toByteChecked(long value) {
        // The shift is zero only for 0..255, since any higher or sign bit survives it. 200 passes
        // and casts to the signed byte -56, while -1 shifts to -1 and fails.
        Preconditions.checkArgument(value >> 8 == 0, "out of range: %s", value);
        return (byte) value;
    }

    // KClass.qualifiedName: null for local and anonymous classes, the Kotlin name for a mapped
    // Java type (java.lang.String is kotlin.String), else the canonical name.
    public static final String qualifiedNameOf(ClassReference classRef) {
        Class type = classRef.getJClass();
        Intrinsics.checkNotNullParameter(type, "jClass");
        return ClassReference.Companion.getClassQualifiedName(type);
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        // EdgeEffect distance exists only from Android S; older versions always report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectCompat.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    public static SharedPreferences getMessagingPrefs(Context context) {
        // Uses the application context when one is available and falls back to the given context
        // when it is null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    // Peeks at up to 16 code points and rejects the buffer if any is a non-whitespace control character.
    public static final boolean isValidUtf8Text(Buffer buffer) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        try {
            // Reads through a peek, so the caller's buffer keeps all its bytes unconsumed.
            BufferedSource source = Okio.buffer(buffer.peek());
            long count = 0;
            while (count < 16 && !source.exhausted()) {
                count++;
                source.require(1L);
                Buffer peeked = source.buffer();
                byte first = peeked.getByte(0L);
                // The lead byte's high bits give the sequence length (110xxxxx two bytes, 1110xxxx
                // three, 11110xxx four). If the buffer ends inside that sequence, require throws
                // EOFException, which the catch turns into false.
                if ((first & 224) == 192) {
                    source.require(2L);
                } else if ((first & 240) == 224) {
                    source.require(3L);
                } else if ((first & 248) == 240) {
                    source.require(4L);
                }
                int codePoint = peeked.readUtf8CodePoint();
                // Tab, newline and carriage return are control characters but also whitespace, so
                // they pass; a NUL code point fails.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        // Before S there is no distance-based pull, so the plain pull is applied and the whole
        // delta is reported as consumed.
        EdgeEffectCompat.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static SharedPreferences getDefaultPrefs() {
        // Double-checked lazy init: a lock-free read of the volatile field serves the fast path
        // from a local copy. A second read under the class lock ensures only one thread creates
        // the instance.
        SharedPreferences sharedPreferences = defaultPrefs;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        synchronized (CompatUtils.class) {
            SharedPreferences current = defaultPrefs;
            if (current != null) {
                return current;
            }
            defaultPrefs = KickApplication.getAppContext().getSharedPreferences("", Context.MODE_PRIVATE);
            return defaultPrefs;
        }
    }

    public static void setDecorFits(Window window, boolean enabled) {
        // enabled: the decor fits the system windows; false lays the content out under the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, enabled);
    }

    /**
     * Subclasses supply these string, byte and reflection lookups; none of the static helpers
     * above call them.
     */
    public abstract List resolveList(String text, List list);

    public abstract String decodeString(byte[] bytes, int offset, int length) throws InvalidProtocolBufferException;

    public abstract int writeStringBytes(String text, byte[] bytes, int offset, int length);

    public abstract Method findAccessor(Class type, Field field);

    public abstract Constructor findConstructor(Class type);

    public abstract String[] getFieldNames(Class type);

    public abstract boolean isMessageLite(Class type);
}
