/*
 * Groups three separate jobs in one class. A static encoder turns a list of Cue objects plus a
 * long into marshalled Parcel bytes. A Getter reads one configuration flag chosen by the
 * instance's kind. A MediaApplier points a MediaMetadataRetriever or MediaExtractor at an
 * AssetFileDescriptor. The static initializer builds one shared instance for each kind from 2 to
 * 29, and callers pick the flag by choosing the constant; the two media methods ignore kind
 * entirely.
 */
package app.config;

import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Parcel;

import androidx.media3.common.text.Cue;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import provider.Getter;

import flags.FlagRegistry;
import flags.FlagSource;

import media.MediaApplier;

public final class ConfigFlag implements Getter, MediaApplier, FlagSource {

    public static final ConfigFlag KIND_2;
    public static final ConfigFlag KIND_3;
    public static final ConfigFlag KIND_4;
    public static final ConfigFlag KIND_5;
    public static final ConfigFlag KIND_6;
    public static final ConfigFlag KIND_7;
    public static final ConfigFlag KIND_8;
    public static final ConfigFlag KIND_9;
    public static final ConfigFlag KIND_10;
    public static final ConfigFlag KIND_11;
    public static final ConfigFlag KIND_12;
    public static final ConfigFlag KIND_13;
    public static final ConfigFlag KIND_14;
    public static final ConfigFlag KIND_15;
    public static final ConfigFlag KIND_16;
    public static final ConfigFlag KIND_17;
    public static final ConfigFlag KIND_18;
    public static final ConfigFlag KIND_19;
    public static final ConfigFlag KIND_20;
    public static final ConfigFlag KIND_21;
    public static final ConfigFlag KIND_22;
    public static final ConfigFlag KIND_23;
    public static final ConfigFlag KIND_24;
    public static final ConfigFlag KIND_25;
    public static final ConfigFlag KIND_26;
    public static final ConfigFlag KIND_27;
    public static final ConfigFlag KIND_28;
    public static final ConfigFlag KIND_29;
    /**
     * Selects the branch taken by get: kinds 3 to 28 have their own case, and every other value,
     * including 2 and 29, falls to the default branch.
     */
    public final int kind;

    /**
     * Any int is accepted here; a kind outside the listed cases is not rejected and simply reads
     * the default branch's flag in get.
     */
    public ConfigFlag(int kind) {
        this.kind = kind;
    }

    static {
        // Each constant is created once, when the class initializes, so code comparing against
        // these fields by reference always sees the same object.
        ConfigFlag config2 = new ConfigFlag(2);
        KIND_2 = config2;

        ConfigFlag config3 = new ConfigFlag(3);
        KIND_3 = config3;

        ConfigFlag config4 = new ConfigFlag(4);
        KIND_4 = config4;

        ConfigFlag config5 = new ConfigFlag(5);
        KIND_5 = config5;

        ConfigFlag config6 = new ConfigFlag(6);
        KIND_6 = config6;

        ConfigFlag config7 = new ConfigFlag(7);
        KIND_7 = config7;

        ConfigFlag config8 = new ConfigFlag(8);
        KIND_8 = config8;

        ConfigFlag config9 = new ConfigFlag(9);
        KIND_9 = config9;

        ConfigFlag config10 = new ConfigFlag(10);
        KIND_10 = config10;

        ConfigFlag config11 = new ConfigFlag(11);
        KIND_11 = config11;

        ConfigFlag config12 = new ConfigFlag(12);
        KIND_12 = config12;

        ConfigFlag config13 = new ConfigFlag(13);
        KIND_13 = config13;

        ConfigFlag config14 = new ConfigFlag(14);
        KIND_14 = config14;

        ConfigFlag config15 = new ConfigFlag(15);
        KIND_15 = config15;

        ConfigFlag config16 = new ConfigFlag(16);
        KIND_16 = config16;

        ConfigFlag config17 = new ConfigFlag(17);
        KIND_17 = config17;

        ConfigFlag config18 = new ConfigFlag(18);
        KIND_18 = config18;

        ConfigFlag config19 = new ConfigFlag(19);
        KIND_19 = config19;

        ConfigFlag config20 = new ConfigFlag(20);
        KIND_20 = config20;

        ConfigFlag config21 = new ConfigFlag(21);
        KIND_21 = config21;

        ConfigFlag config22 = new ConfigFlag(22);
        KIND_22 = config22;

        ConfigFlag config23 = new ConfigFlag(23);
        KIND_23 = config23;

        ConfigFlag config24 = new ConfigFlag(24);
        KIND_24 = config24;

        ConfigFlag config25 = new ConfigFlag(25);
        KIND_25 = config25;

        ConfigFlag config26 = new ConfigFlag(26);
        KIND_26 = config26;

        ConfigFlag config27 = new ConfigFlag(27);
        KIND_27 = config27;

        ConfigFlag config28 = new ConfigFlag(28);
        KIND_28 = config28;

        ConfigFlag config29 = new ConfigFlag(29);
        KIND_29 = config29;
    }

    /** Converts every item to a Bundle and marshals them, with the given value, into a parcel's bytes. */
    public static byte[] encode(ImmutableList immutableList, long value) {
        // Every element must be a Cue; any other item fails the cast below with a
        // ClassCastException.
        Function<Cue, Bundle> converter = Cue::toSerializableBundle;
        // Pre-sizing to the list size avoids regrowth while converting; an empty list still
        // produces an empty ArrayList that is stored under key "c".
        ArrayList arrayList = new ArrayList<>(immutableList.size());
        int size = immutableList.size();
        for (int i = 0; i < size; i++) {
            Object item = immutableList.get(i);

            arrayList.add(converter.apply((Cue) item));
        }
        // The converted cue bundles go under key "c" and the long under key "d"; whatever reads
        // these bytes back must use the same two keys.
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("c", arrayList);

        bundle.putLong("d", value);

        // Parcel.obtain takes a parcel from the platform pool; writing the whole bundle into it
        // lets marshall return everything as a single byte array.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);

        byte[] bytes = parcel.marshall();
        // marshall has already produced the byte array, so the parcel can return to the pool
        // before the method returns; the parcel must not be touched after recycle.
        parcel.recycle();

        return bytes;
    }

    /**
     * Each branch calls FlagRegistry.load, then builds or looks up one flag by its key and returns
     * the flag's current value boxed as Object. The runtime type depends on kind (Boolean,
     * Integer, Long or String), so callers have to know which type their constant yields.
     */
    @Override
    public Object get() {

        switch (this.kind) {
            case 3: {
                FlagRegistry.load();
                // The looked-up Boolean is unboxed and then wrapped in a new Boolean, so the
                // caller receives a distinct object rather than the one the flag returned.
                boolean booleanValue = (Boolean) FlagRegistry.unnamed("p1.a", false).get();
                return new Boolean(booleanValue);
            }
            case 4: {
                FlagRegistry.load();
                boolean booleanValue = (Boolean) FlagRegistry.unnamed("H1_2.a", false).get();
                return new Boolean(booleanValue);
            }
            case 5: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (String) FlagRegistry.unnamed("v1_2.a", "").get();
            }
            case 6: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                // The flag holds a Long, but this branch returns an Integer by narrowing it with
                // an int cast; a value outside int range keeps only its low 32 bits. Kinds 15, 18,
                // 22, 23 and 24 narrow the same way.
                return (int) ((Long) FlagRegistry.longFlag(72, 50000L, "measurement.upload.max_public_events_per_day").get())
                        .longValue();
            }
            case 7: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                // String flags go through stringFlag, which takes the key as its first argument,
                // whereas longFlag and booleanFlag take an int first.
                return (String) FlagRegistry.stringFlag("measurement.upload.url", 78, "https://app-measurement.com/a").get();
            }
            case 8: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Long) FlagRegistry.longFlag(51, 600000L, "measurement.sgtm.upload.retry_interval").get();
            }
            case 9: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Long) FlagRegistry.longFlag(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get();
            }
            case 10: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Long) FlagRegistry.longFlag(50, 5000L, "measurement.sgtm.upload.min_delay_after_startup").get();
            }
            case 11: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Long) FlagRegistry.longFlag(5, 86400000L, "measurement.config.cache_time").get();
            }
            case 12: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Long) FlagRegistry.longFlag(33, 10000L, "measurement.upload.realtime_upload_interval").get();
            }
            case 13: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Long) FlagRegistry.longFlag(53, 86400000L, "measurement.upload.stale_data_deletion_interval").get();
            }
            case 14: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Long) FlagRegistry.longFlag(77, 1800000L, "measurement.upload.retry_time").get();
            }
            case 15: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (int) ((Long) FlagRegistry.longFlag(17, 4L, "measurement.lifetimevalue.max_currency_tracked").get())
                        .longValue();
            }
            case 16: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                // Kinds 16 and 28 and the default branch read through booleanFlag and return the
                // Boolean it yields without rewrapping it.
                return (Boolean) FlagRegistry.booleanFlag(0, "measurement.test.boolean_flag", false).get();
            }
            case 17: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Long) FlagRegistry.longFlag(1, -1L, "measurement.test.cached_long_flag").get();
            }
            case 18: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (int) ((Long) FlagRegistry.longFlag(23, 27L, "measurement.upload.max_item_scoped_custom_parameters").get())
                        .longValue();
            }
            case 19: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Long) FlagRegistry.longFlag(62, 7200000L, "measurement.redaction.app_instance_id.ttl").get();
            }
            case 20: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (String) FlagRegistry.stringFlag("measurement.rb.attribution.uri_scheme", 60, "https").get();
            }
            case 21: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (String) FlagRegistry.stringFlag("measurement.rb.attribution.app_allowlist", 32, "").get();
            }
            case 22: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (int) ((Long) FlagRegistry.longFlag(75, 65536L, "measurement.upload.max_batch_size").get()).longValue();
            }
            case 23: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (int) ((Long) FlagRegistry.longFlag(25, 0L, "measurement.rb.attribution.max_trigger_uris_queried_at_once")
                        .get()).longValue();
            }
            case 24: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (int) ((Long) FlagRegistry.longFlag(30, 3000L, "measurement.rb.attribution.notify_app_delay_millis").get())
                        .longValue();
            }
            case 25: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                // Kinds 25 to 27 use unnamed lookups, as kinds 3 to 5 do, but return the Boolean
                // as it is instead of wrapping it in a new object.
                return (Boolean) FlagRegistry.unnamed("E1_2.b", false).get();
            }
            case 26: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Boolean) FlagRegistry.unnamed("t2_2.a", false).get();
            }
            case 27: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Boolean) FlagRegistry.unnamed("B1_2.b", false).get();
            }
            case 28: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Boolean) FlagRegistry.booleanFlag(6, "measurement.rb.attribution.service", true).get();
            }
            // Reached for kind 2, kind 29 and any other value that has no case above.
            default: {
                List list = FlagRegistry.entries;
                FlagRegistry.load();
                return (Boolean) FlagRegistry.booleanFlag(4,
                        "measurement.rb.attribution.service.enable_max_trigger_uris_queried_at_once", true).get();
            }
        }
    }

    /**
     * obj is cast to AssetFileDescriptor, so any other type fails with ClassCastException before
     * the retriever is touched.
     */
    @Override
    public void applyToRetriever(MediaMetadataRetriever retriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;

        // Passing the start offset and length restricts reading to the asset's own bytes, because
        // the underlying file descriptor can also hold other data around them.
        retriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    /**
     * Uses the same cast and the same offset and length slice as applyToRetriever; any IOException
     * thrown by setDataSource passes straight to the caller.
     */
    @Override
    public void applyToExtractor(MediaExtractor extractor, Object obj) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;

        extractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }
}
