package app.util;

import K.WindowCompatImpl;

import O7.BufferedSourceImpl;
import O7.DataBuffer;
import O7.PeekingSource;

import U.EdgeEffectApi31;
import U.EdgeEffectLegacy;

import V6.ClassRef;
import V6.NullChecks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.EdgeEffect;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import com.quavonia.KickApplication;

import e4.ArgumentChecks;

import h7.BufferChannel;
import h7.ChannelSettings;
import h7.OverflowChannel;
import h7.OverflowPolicy;

import j3.Sources;

import java.io.EOFException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public abstract class CompatUtils {
    public static volatile SharedPreferences defaultPrefs;
    public static Boolean cachedFlag;

    /*
     * Capacity codes: -2 default buffer, -1 conflated, 0 rendezvous, Integer.MAX_VALUE unlimited.
     * Bit 2 of flags forces the default overflow policy.
     */
    public static BufferChannel createChannel(int capacity, OverflowPolicy overflow, int flags) {
        OverflowPolicy suspend = OverflowPolicy.SUSPEND;
        if ((flags & 2) != 0) {
            overflow = suspend;
        }
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity == 0) {
                    if (overflow == suspend) {
                        return new BufferChannel(0);
                    }
                    return new OverflowChannel(1, overflow);
                }
                if (capacity != Integer.MAX_VALUE) {
                    if (overflow == suspend) {
                        return new BufferChannel(capacity);
                    }
                    return new OverflowChannel(capacity, overflow);
                }
                return new BufferChannel(Integer.MAX_VALUE);
            }
            if (overflow != suspend) {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            }
            OverflowPolicy dropOldest = OverflowPolicy.DROP_OLDEST;
            return new OverflowChannel(1, dropOldest);
        }
        if (overflow == suspend) {
            Object sentinel = BufferChannel.SENTINEL;
            return new BufferChannel(ChannelSettings.defaultCapacity);
        }
        return new OverflowChannel(1, overflow);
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
        ArgumentChecks.checkArgument(value, "out of range: %s", value >> 8 == 0);
        return (byte) value;
    }

    public static final String qualifiedNameOf(ClassRef classRef) {
        HashMap kotlinNames;
        kotlinNames = ClassRef.kotlinNames;
        Class type = classRef.jClass;
        NullChecks.checkParameter(type, "jClass");
        String name = null;
        if (type.isAnonymousClass() || type.isLocalClass()) {
            return null;
        }
        if (type.isArray()) {
            Class<?> componentType = type.getComponentType();
            if (componentType.isPrimitive()) {
                String componentName = (String) kotlinNames.get(componentType.getName());
                if (componentName != null) {
                    name = componentName.concat("Array");
                }
            }
            if (name == null) {
                return "kotlin.Array";
            }
            return name;
        }
        String mappedName = (String) kotlinNames.get(type.getName());
        if (mappedName == null) {
            return type.getCanonicalName();
        }
        return mappedName;
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    public static SharedPreferences getMessagingPrefs(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return context.getSharedPreferences("com.google.firebase.messaging", 0);
    }

    // Peeks at up to 16 code points and rejects the buffer if any is a non-whitespace control character.
    public static final boolean isValidUtf8Text(DataBuffer buffer) {
        NullChecks.checkParameter(buffer, "<this>");
        try {
            BufferedSourceImpl source = Sources.buffer(new PeekingSource(buffer));
            long count = 0;
            while (count < 16 && !source.exhausted()) {
                count++;
                source.require(1L);
                DataBuffer peeked = source.buffer;
                byte first = peeked.getByte(0L);
                if ((first & 224) == 192) {
                    source.require(2L);
                } else if ((first & 240) == 224) {
                    source.require(3L);
                } else if ((first & 248) == 240) {
                    source.require(4L);
                }
                int codePoint = peeked.readUtf8CodePoint();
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
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static SharedPreferences getDefaultPrefs() {
        SharedPreferences sharedPreferences = defaultPrefs;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        synchronized (CompatUtils.class) {
            SharedPreferences current = defaultPrefs;
            if (current != null) {
                return current;
            }
            defaultPrefs = KickApplication.getAppContext().getSharedPreferences("", 0);
            return defaultPrefs;
        }
    }

    public static void setSystemBarsHidden(Window window, boolean enabled) {
        int visibility;
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompatImpl.applyApi35(window, enabled);
        } else if (Build.VERSION.SDK_INT < 30) {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // 1792 = layout-stable, layout-hide-navigation and layout-fullscreen flags
            if (enabled) {
                visibility = systemUiVisibility & ~1792;
            } else {
                visibility = systemUiVisibility | 1792;
            }
            decorView.setSystemUiVisibility(visibility);
        } else {
            WindowCompatImpl.applyApi30(window, enabled);
        }
    }

    public abstract List resolveList(String text, List list);

    public abstract String decodeString(byte[] bytes, int offset, int length) throws InvalidProtocolBufferException;

    public abstract int writeStringBytes(String text, byte[] bytes, int offset, int length);

    public abstract Method findAccessor(Class type, Field field);

    public abstract Constructor findConstructor(Class type);

    public abstract String[] getFieldNames(Class type);

    public abstract boolean isMessageLite(Class type);
}
