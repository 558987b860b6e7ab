/*
 * Holds one channel entry as an immutable value object, with the nested types for guide data,
 * quality, catchup, buffering, probe status and player options, each mapped to JSON keys through
 * Gson's @SerializedName. Data enters only through constructors, which store nested objects as
 * given and normalize a few values: duration, Tvg id, Status state and VlcOptions networkCaching.
 * MainChannel adds fallback accessors that return shared empty instances in place of a missing
 * nested object. Every type compares, hashes and prints all of its fields, so two instances built
 * from the same values are equal.
 */
package com.quavonia.ui.main.model;

import model.RecordBase;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Every nested object may be null; the plain accessors pass that null through, while the
 * OrEmpty-style accessors and displayQuality substitute defaults.
 */
public final class MainChannel extends RecordBase {

    /**
     * Shared fallback for vlcOptions(). It is built through the VlcOptions constructor, so its
     * caching value is 1000, the same value a zero would be mapped to.
     */
    private static final VlcOptions EMPTY_VLC = new VlcOptions(null, null, 1000);
    /**
     * Shared fallback for customOptions(). Its header list is null, so code reading httpHeaders()
     * from it still has to handle null.
     */
    private static final CustomOptions EMPTY_CUSTOM = new CustomOptions(null, null, null);
    /**
     * Shared fallback for tvgOrEmpty(). Passing "" matches what the Tvg constructor would store
     * for a null id, and shift is 0.0 with no channel number.
     */
    private static final Tvg EMPTY_TVG = new Tvg("", null, null, null, 0.0, null);
    /**
     * Shared fallback for qualityOrEmpty(). Every field is null, including label, so
     * displayQuality() on a channel whose quality equals this value still yields "HD".
     */
    private static final Quality EMPTY_QUALITY = new Quality(null, null, null, null, null, null, null, null, null);
    /**
     * Shared fallback for loadControlOrEmpty(). All four buffer values are null, so callers must
     * still pick their own defaults per field.
     */
    private static final LoadControl EMPTY_LOAD_CONTROL = new LoadControl(null, null, null, null);

    /**
     * Never 0.0 or -0.0 after the constructor runs, because both compare equal to 0.0 and are
     * replaced by -1.0; any other value, negative ones included, is kept unchanged.
     */
    @SerializedName("duration")
    private final double duration;
    @SerializedName("title")
    private final String title;
    @SerializedName("url")
    private final String url;
    @SerializedName("tvg")
    private final Tvg tvg;
    @SerializedName("radio")
    private final boolean radio;
    @SerializedName("groupTitle")
    private final String groupTitle;
    @SerializedName("channelPath")
    private final String channelPath;
    @SerializedName("quality")
    private final Quality quality;
    @SerializedName("catchup")
    private final Catchup catchup;
    /**
     * Kept exactly as passed. Unlike duration, a zero here is not rewritten.
     */
    @SerializedName("timeshift")
    private final double timeshift;
    /**
     * A primitive flag, so it is always present; it defaults to false only if a caller passes
     * false.
     */
    @SerializedName("isServerDead")
    private final boolean isServerDead;
    @SerializedName("loadControl")
    private final LoadControl loadControl;
    @SerializedName("status")
    private final Status status;
    @SerializedName("options")
    private final Options options;

    /**
     * The parameter order matches the field order and differs from the order that equals and
     * hashCode use, so adding a field means updating all four places.
     */
    public MainChannel(double duration,
                       String title,
                       String url,
                       Tvg tvg,
                       boolean radio,
                       String groupTitle,
                       String channelPath,
                       Quality quality,
                       Catchup catchup,
                       double timeshift,
                       boolean isServerDead,
                       LoadControl loadControl,
                       Status status,
                       Options options) {
        // A zero duration is stored as -1.
        this.duration = duration == 0.0 ? -1.0 : duration;
        this.title = title;
        this.url = url;
        // Nested objects are assigned by reference without null checks, so a null here is what the
        // plain accessor returns.
        this.tvg = tvg;
        this.radio = radio;
        this.groupTitle = groupTitle;
        this.channelPath = channelPath;
        this.quality = quality;
        this.catchup = catchup;
        this.timeshift = timeshift;
        this.isServerDead = isServerDead;
        this.loadControl = loadControl;
        this.status = status;
        this.options = options;
    }

    @SerializedName("duration")
    public double duration() {
        return duration;
    }

    @SerializedName("title")
    public String title() {
        return title;
    }

    @SerializedName("url")
    public String url() {
        return url;
    }

    @SerializedName("tvg")
    public Tvg tvg() {
        return tvg;
    }

    @SerializedName("radio")
    public boolean radio() {
        return radio;
    }

    @SerializedName("groupTitle")
    public String groupTitle() {
        return groupTitle;
    }

    @SerializedName("channelPath")
    public String channelPath() {
        return channelPath;
    }

    @SerializedName("quality")
    public Quality quality() {
        return quality;
    }

    @SerializedName("catchup")
    public Catchup catchup() {
        return catchup;
    }

    @SerializedName("timeshift")
    public double timeshift() {
        return timeshift;
    }

    @SerializedName("isServerDead")
    public boolean isServerDead() {
        return isServerDead;
    }

    @SerializedName("loadControl")
    public LoadControl loadControl() {
        return loadControl;
    }

    @SerializedName("status")
    public Status status() {
        return status;
    }

    @SerializedName("options")
    public Options options() {
        return options;
    }

    /**
     * Never returns null. When no Tvg was given, every caller gets the same EMPTY_TVG instance,
     * whose id is "" and shift is 0.0.
     */
    public Tvg tvgOrEmpty() {
        Tvg channelTvg = tvg();
        return channelTvg != null ? channelTvg : EMPTY_TVG;
    }

    /**
     * Falls back in two steps. If options is null, or options exists but its vlc part is null, the
     * shared EMPTY_VLC is returned. For example, new Options(null, someCustom) yields EMPTY_VLC
     * with networkCaching 1000.
     */
    public VlcOptions vlcOptions() {
        Options channelOptions = options();
        return channelOptions != null && channelOptions.vlc() != null
                ? channelOptions.vlc()
                : EMPTY_VLC;
    }

    /**
     * Mirrors vlcOptions() for the custom part. A missing Options object or a null custom part
     * both give EMPTY_CUSTOM, whose origin, cookie and headers are all null.
     */
    public CustomOptions customOptions() {
        Options channelOptions = options();
        return channelOptions != null && channelOptions.custom() != null
                ? channelOptions.custom()
                : EMPTY_CUSTOM;
    }

    /**
     * Uses the label only when it has visible content, and returns it trimmed. A label of " 4K "
     * yields "4K". A label of "   ", a null label or a null quality all yield "HD". Other fields
     * such as resolution or height are never consulted.
     */
    public String displayQuality() {
        Quality channelQuality = quality();
        if (channelQuality != null && channelQuality.label() != null && !channelQuality.label().trim().isEmpty()) {
            return channelQuality.label().trim();
        }
        return "HD";
    }

    /**
     * Never returns null. The shared empty instance has every field null, so per-field null checks
     * are still needed.
     */
    public Quality qualityOrEmpty() {
        Quality channelQuality = quality();
        return channelQuality != null ? channelQuality : EMPTY_QUALITY;
    }

    /**
     * Same pattern as qualityOrEmpty(): a missing LoadControl becomes the shared all-null instance
     * rather than null.
     */
    public LoadControl loadControlOrEmpty() {
        LoadControl channelLoadControl = loadControl();
        return channelLoadControl != null ? channelLoadControl : EMPTY_LOAD_CONTROL;
    }

    /**
     * The instanceof test returns false for null and for other types. The class is final, so no
     * subclass can break symmetry. Primitive fields are compared first with ==, then each
     * reference field through Objects.equals, which treats two nulls as equal and otherwise
     * delegates to the nested type's equals.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof MainChannel)) {
            return false;
        }
        MainChannel other = (MainChannel) o;
        return radio == other.radio
                && isServerDead == other.isServerDead
                && duration == other.duration
                && timeshift == other.timeshift
                && Objects.equals(title, other.title)
                && Objects.equals(url, other.url)
                && Objects.equals(tvg, other.tvg)
                && Objects.equals(groupTitle, other.groupTitle)
                && Objects.equals(channelPath, other.channelPath)
                && Objects.equals(quality, other.quality)
                && Objects.equals(catchup, other.catchup)
                && Objects.equals(loadControl, other.loadControl)
                && Objects.equals(status, other.status)
                && Objects.equals(options, other.options);
    }

    /**
     * Folds the fields in the same order as equals, multiplying the running value by 31 after each
     * step and letting int arithmetic wrap on overflow. String fields go through
     * RecordBase.hashStep with multiplier 31, and the rest use Objects.hashCode, which gives 0 for
     * null. The first step is Boolean.hashCode(true) = 1231 times 31 = 38161 for a radio channel,
     * or 1237 times 31 = 38347 otherwise. The last field, options, is added without a final
     * multiply.
     */
    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(radio) * 31;
        result = (Boolean.hashCode(isServerDead) + result) * 31;
        result = (Double.hashCode(duration) + result) * 31;
        result = (Double.hashCode(timeshift) + result) * 31;
        result = RecordBase.hashStep(title, result, 31);
        result = RecordBase.hashStep(url, result, 31);
        result = (Objects.hashCode(tvg) + result) * 31;
        result = RecordBase.hashStep(groupTitle, result, 31);
        result = RecordBase.hashStep(channelPath, result, 31);
        result = (Objects.hashCode(quality) + result) * 31;
        result = (Objects.hashCode(catchup) + result) * 31;
        result = (Objects.hashCode(loadControl) + result) * 31;
        result = (Objects.hashCode(status) + result) * 31;
        return Objects.hashCode(options) + result;
    }

    /**
     * Builds the text by plain concatenation, so null fields print as "null" and nested objects
     * print through their own toString, which includes their full contents.
     */
    @Override
    public final String toString() {
        return "MainChannel[duration=" + duration
                + ", title=" + title
                + ", url=" + url
                + ", tvg=" + tvg
                + ", radio=" + radio
                + ", groupTitle=" + groupTitle
                + ", channelPath=" + channelPath
                + ", quality=" + quality
                + ", catchup=" + catchup
                + ", timeshift=" + timeshift
                + ", isServerDead=" + isServerDead
                + ", loadControl=" + loadControl
                + ", status=" + status
                + ", options=" + options
                + "]";
    }

    /**
     * Groups the two player option sets. Either part may be null, and MainChannel.vlcOptions() and
     * customOptions() replace a null part with the shared empty instance.
     */
    public static final class Options extends RecordBase {
        @SerializedName("vlc")
        private final VlcOptions vlc;
        @SerializedName("custom")
        private final CustomOptions custom;

        /**
         * Both parts are stored as given, with no defaults applied at this level.
         */
        public Options(VlcOptions vlc, CustomOptions custom) {
            this.vlc = vlc;
            this.custom = custom;
        }

        @SerializedName("vlc")
        public VlcOptions vlc() {
            return vlc;
        }

        @SerializedName("custom")
        public CustomOptions custom() {
            return custom;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof Options)) {
                return false;
            }
            Options other = (Options) o;
            // Equal only when both parts match, with null matching only null.
            return Objects.equals(vlc, other.vlc) && Objects.equals(custom, other.custom);
        }

        /**
         * Example: with both parts null, the result is 0 * 31 + 0 = 0. With only vlc set, the
         * result is vlc's hash times 31.
         */
        @Override
        public final int hashCode() {
            int result = Objects.hashCode(vlc) * 31;
            return Objects.hashCode(custom) + result;
        }

        @Override
        public final String toString() {
            return "Options[vlc=" + vlc + ", custom=" + custom + "]";
        }
    }

    /**
     * Guide metadata for a channel. Only id is normalized; logo, language, country and chno stay
     * null when absent, and shift is a primitive double.
     */
    public static final class Tvg extends RecordBase {
        @SerializedName("id")
        private final String id;
        @SerializedName("logo")
        private final String logo;
        @SerializedName("language")
        private final String language;
        @SerializedName("country")
        private final String country;
        @SerializedName("shift")
        private final double shift;
        /**
         * Boxed, so a missing channel number stays null instead of becoming 0.
         */
        @SerializedName("chno")
        private final Integer chno;

        public Tvg(String id, String logo, String language, String country, double shift, Integer chno) {
            // Guarantees id() never returns null for instances built here. A null id and an empty
            // id therefore end up equal.
            this.id = id == null ? "" : id;
            this.logo = logo;
            this.language = language;
            this.country = country;
            this.shift = shift;
            this.chno = chno;
        }

        @SerializedName("id")
        public String id() {
            return id;
        }

        @SerializedName("logo")
        public String logo() {
            return logo;
        }

        @SerializedName("language")
        public String language() {
            return language;
        }

        @SerializedName("country")
        public String country() {
            return country;
        }

        @SerializedName("shift")
        public double shift() {
            return shift;
        }

        @SerializedName("chno")
        public Integer chno() {
            return chno;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof Tvg)) {
                return false;
            }
            Tvg other = (Tvg) o;
            // shift uses ==, so 0.0 and -0.0 count as equal here, while the boxed chno goes
            // through Integer.equals.
            return shift == other.shift
                    && Objects.equals(id, other.id)
                    && Objects.equals(logo, other.logo)
                    && Objects.equals(language, other.language)
                    && Objects.equals(country, other.country)
                    && Objects.equals(chno, other.chno);
        }

        @Override
        public final int hashCode() {
            // Starts from the shift's Double.hashCode, then folds the four strings through
            // RecordBase.hashStep, and adds chno last without multiplying.
            int result = Double.hashCode(shift) * 31;
            result = RecordBase.hashStep(id, result, 31);
            result = RecordBase.hashStep(logo, result, 31);
            result = RecordBase.hashStep(language, result, 31);
            result = RecordBase.hashStep(country, result, 31);
            return Objects.hashCode(chno) + result;
        }

        @Override
        public final String toString() {
            return "Tvg[id=" + id
                    + ", logo=" + logo
                    + ", language=" + language
                    + ", country=" + country
                    + ", shift=" + shift
                    + ", chno=" + chno
                    + "]";
        }
    }

    /**
     * Stream quality details where every field is boxed or a String, so each may be absent as
     * null. Only label is read elsewhere in this class, by displayQuality().
     */
    public static final class Quality extends RecordBase {
        @SerializedName("resolution")
        private final String resolution;
        @SerializedName("width")
        private final Integer width;
        @SerializedName("height")
        private final Integer height;
        /**
         * Boxed Double. Equality goes through Double.equals, so NaN matches NaN here, and 0.0 and
         * -0.0 do not match.
         */
        @SerializedName("frameRate")
        private final Double frameRate;
        @SerializedName("videoBitrateKbps")
        private final Integer videoBitrateKbps;
        @SerializedName("audioBitrateKbps")
        private final Integer audioBitrateKbps;
        @SerializedName("videoCodec")
        private final String videoCodec;
        @SerializedName("audioCodec")
        private final String audioCodec;
        @SerializedName("label")
        private final String label;

        public Quality(String resolution,
                       Integer width,
                       Integer height,
                       Double frameRate,
                       Integer videoBitrateKbps,
                       Integer audioBitrateKbps,
                       String videoCodec,
                       String audioCodec,
                       String label) {
            // No checks or unit conversions are applied. The Kbps fields are stored exactly as
            // given.
            this.resolution = resolution;
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.videoBitrateKbps = videoBitrateKbps;
            this.audioBitrateKbps = audioBitrateKbps;
            this.videoCodec = videoCodec;
            this.audioCodec = audioCodec;
            this.label = label;
        }

        @SerializedName("resolution")
        public String resolution() {
            return resolution;
        }

        @SerializedName("width")
        public Integer width() {
            return width;
        }

        @SerializedName("height")
        public Integer height() {
            return height;
        }

        @SerializedName("frameRate")
        public Double frameRate() {
            return frameRate;
        }

        @SerializedName("videoBitrateKbps")
        public Integer videoBitrateKbps() {
            return videoBitrateKbps;
        }

        @SerializedName("audioBitrateKbps")
        public Integer audioBitrateKbps() {
            return audioBitrateKbps;
        }

        @SerializedName("videoCodec")
        public String videoCodec() {
            return videoCodec;
        }

        @SerializedName("audioCodec")
        public String audioCodec() {
            return audioCodec;
        }

        @SerializedName("label")
        public String label() {
            return label;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof Quality)) {
                return false;
            }
            Quality other = (Quality) o;
            // All nine fields must match, and null matches only null.
            return Objects.equals(resolution, other.resolution)
                    && Objects.equals(width, other.width)
                    && Objects.equals(height, other.height)
                    && Objects.equals(frameRate, other.frameRate)
                    && Objects.equals(videoBitrateKbps, other.videoBitrateKbps)
                    && Objects.equals(audioBitrateKbps, other.audioBitrateKbps)
                    && Objects.equals(videoCodec, other.videoCodec)
                    && Objects.equals(audioCodec, other.audioCodec)
                    && Objects.equals(label, other.label);
        }

        @Override
        public final int hashCode() {
            // Six fields use Objects.hashCode, and the two codec strings go through
            // RecordBase.hashStep. The label is added last with no trailing multiply, so two
            // qualities differing only in label differ by exactly the difference of their label
            // hashes.
            int result = Objects.hashCode(resolution) * 31;
            result = (Objects.hashCode(width) + result) * 31;
            result = (Objects.hashCode(height) + result) * 31;
            result = (Objects.hashCode(frameRate) + result) * 31;
            result = (Objects.hashCode(videoBitrateKbps) + result) * 31;
            result = (Objects.hashCode(audioBitrateKbps) + result) * 31;
            result = RecordBase.hashStep(videoCodec, result, 31);
            result = RecordBase.hashStep(audioCodec, result, 31);
            return Objects.hashCode(label) + result;
        }

        @Override
        public final String toString() {
            return "Quality[resolution=" + resolution
                    + ", width=" + width
                    + ", height=" + height
                    + ", frameRate=" + frameRate
                    + ", videoBitrateKbps=" + videoBitrateKbps
                    + ", audioBitrateKbps=" + audioBitrateKbps
                    + ", videoCodec=" + videoCodec
                    + ", audioCodec=" + audioCodec
                    + ", label=" + label
                    + "]";
        }
    }

    /**
     * Catchup settings. days is a primitive int, so it cannot be absent and is 0 when unset by the
     * caller; type and source may be null.
     */
    public static final class Catchup extends RecordBase {
        @SerializedName("type")
        private final String type;
        @SerializedName("days")
        private final int days;
        @SerializedName("source")
        private final String source;

        /**
         * Stores values unchanged. A negative or zero days is kept as given.
         */
        public Catchup(String type, int days, String source) {
            this.type = type;
            this.days = days;
            this.source = source;
        }

        @SerializedName("type")
        public String type() {
            return type;
        }

        @SerializedName("days")
        public int days() {
            return days;
        }

        @SerializedName("source")
        public String source() {
            return source;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof Catchup)) {
                return false;
            }
            Catchup other = (Catchup) o;
            // days is compared first with ==, then the two strings by value.
            return days == other.days
                    && Objects.equals(type, other.type)
                    && Objects.equals(source, other.source);
        }

        @Override
        public final int hashCode() {
            // Seeds RecordBase.hashStep with days * 31 before folding in type. For days = 7, the
            // seed is 217.
            int result = RecordBase.hashStep(type, days * 31, 31);
            return Objects.hashCode(source) + result;
        }

        @Override
        public final String toString() {
            return "Catchup[type=" + type + ", days=" + days + ", source=" + source + "]";
        }
    }

    /**
     * Four optional buffer durations, in milliseconds as the names state. All are boxed, so null
     * means not set, and the shared empty instance leaves all four null.
     */
    public static final class LoadControl extends RecordBase {
        @SerializedName("minBufferMs")
        private final Integer minBufferMs;
        @SerializedName("maxBufferMs")
        private final Integer maxBufferMs;
        @SerializedName("bufferForPlaybackMs")
        private final Integer bufferForPlaybackMs;
        @SerializedName("bufferForPlaybackAfterRebufferMs")
        private final Integer bufferForPlaybackAfterRebufferMs;

        /**
         * The constructor does not check that the minimum is at most the maximum, or that any
         * value is positive.
         */
        public LoadControl(Integer minBufferMs,
                           Integer maxBufferMs,
                           Integer bufferForPlaybackMs,
                           Integer bufferForPlaybackAfterRebufferMs) {
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        }

        @SerializedName("minBufferMs")
        public Integer minBufferMs() {
            return minBufferMs;
        }

        @SerializedName("maxBufferMs")
        public Integer maxBufferMs() {
            return maxBufferMs;
        }

        @SerializedName("bufferForPlaybackMs")
        public Integer bufferForPlaybackMs() {
            return bufferForPlaybackMs;
        }

        @SerializedName("bufferForPlaybackAfterRebufferMs")
        public Integer bufferForPlaybackAfterRebufferMs() {
            return bufferForPlaybackAfterRebufferMs;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof LoadControl)) {
                return false;
            }
            LoadControl other = (LoadControl) o;
            // Each buffer value is compared with Integer equality through Objects.equals, so null
            // and 0 are different.
            return Objects.equals(minBufferMs, other.minBufferMs)
                    && Objects.equals(maxBufferMs, other.maxBufferMs)
                    && Objects.equals(bufferForPlaybackMs, other.bufferForPlaybackMs)
                    && Objects.equals(bufferForPlaybackAfterRebufferMs, other.bufferForPlaybackAfterRebufferMs);
        }

        @Override
        public final int hashCode() {
            // A plain 31-multiplier chain over the four values in declaration order, with nulls
            // contributing 0.
            int result = Objects.hashCode(minBufferMs) * 31;
            result = (Objects.hashCode(maxBufferMs) + result) * 31;
            result = (Objects.hashCode(bufferForPlaybackMs) + result) * 31;
            return Objects.hashCode(bufferForPlaybackAfterRebufferMs) + result;
        }

        @Override
        public final String toString() {
            return "LoadControl[minBufferMs=" + minBufferMs
                    + ", maxBufferMs=" + maxBufferMs
                    + ", bufferForPlaybackMs=" + bufferForPlaybackMs
                    + ", bufferForPlaybackAfterRebufferMs=" + bufferForPlaybackAfterRebufferMs
                    + "]";
        }
    }

    /**
     * Result of a reachability probe. state always has a value after construction, while the
     * timestamp is kept as a raw String and never parsed here.
     */
    public static final class Status extends RecordBase {
        @SerializedName("state")
        private final String state;
        @SerializedName("lastCheckedAt")
        private final String lastCheckedAt;
        @SerializedName("httpStatus")
        private final Integer httpStatus;
        @SerializedName("responseTimeMs")
        private final Integer responseTimeMs;
        @SerializedName("message")
        private final String message;

        public Status(String state,
                      String lastCheckedAt,
                      Integer httpStatus,
                      Integer responseTimeMs,
                      String message) {
            // A null state becomes "unknown", so state() never returns null for constructed
            // instances. An explicit "unknown" and a null therefore compare equal.
            this.state = state == null ? "unknown" : state;
            this.lastCheckedAt = lastCheckedAt;
            this.httpStatus = httpStatus;
            this.responseTimeMs = responseTimeMs;
            this.message = message;
        }

        @SerializedName("state")
        public String state() {
            return state;
        }

        @SerializedName("lastCheckedAt")
        public String lastCheckedAt() {
            return lastCheckedAt;
        }

        @SerializedName("httpStatus")
        public Integer httpStatus() {
            return httpStatus;
        }

        @SerializedName("responseTimeMs")
        public Integer responseTimeMs() {
            return responseTimeMs;
        }

        @SerializedName("message")
        public String message() {
            return message;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof Status)) {
                return false;
            }
            Status other = (Status) o;
            return Objects.equals(state, other.state)
                    && Objects.equals(lastCheckedAt, other.lastCheckedAt)
                    && Objects.equals(httpStatus, other.httpStatus)
                    && Objects.equals(responseTimeMs, other.responseTimeMs)
                    && Objects.equals(message, other.message);
        }

        @Override
        public final int hashCode() {
            // Seeds RecordBase.hashStep with state's hash times 31 and folds in lastCheckedAt,
            // then chains the two Integers and adds message last.
            int result = RecordBase.hashStep(lastCheckedAt, Objects.hashCode(state) * 31, 31);
            result = (Objects.hashCode(httpStatus) + result) * 31;
            result = (Objects.hashCode(responseTimeMs) + result) * 31;
            return Objects.hashCode(message) + result;
        }

        @Override
        public final String toString() {
            return "Status[state=" + state
                    + ", lastCheckedAt=" + lastCheckedAt
                    + ", httpStatus=" + httpStatus
                    + ", responseTimeMs=" + responseTimeMs
                    + ", message=" + message
                    + "]";
        }
    }

    /**
     * VLC-style request and caching options. The two strings may be null, and networkCaching
     * always holds a nonzero value once constructed.
     */
    public static final class VlcOptions extends RecordBase {
        @SerializedName("httpUserAgent")
        private final String httpUserAgent;
        @SerializedName("httpReferrer")
        private final String httpReferrer;
        @SerializedName("networkCaching")
        private final int networkCaching;

        public VlcOptions(String httpUserAgent, String httpReferrer, int networkCaching) {
            this.httpUserAgent = httpUserAgent;
            this.httpReferrer = httpReferrer;
            // Only exactly 0 is replaced: 0 becomes 1000, while 500 stays 500 and -1 stays -1.
            this.networkCaching = networkCaching == 0 ? 1000 : networkCaching;
        }

        @SerializedName("httpUserAgent")
        public String httpUserAgent() {
            return httpUserAgent;
        }

        @SerializedName("httpReferrer")
        public String httpReferrer() {
            return httpReferrer;
        }

        @SerializedName("networkCaching")
        public int networkCaching() {
            return networkCaching;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof VlcOptions)) {
                return false;
            }
            VlcOptions other = (VlcOptions) o;
            // The int caching value is compared first, then the two strings by value.
            return networkCaching == other.networkCaching
                    && Objects.equals(httpUserAgent, other.httpUserAgent)
                    && Objects.equals(httpReferrer, other.httpReferrer);
        }

        @Override
        public final int hashCode() {
            // Seeds RecordBase.hashStep with networkCaching * 31, which is 31000 for the default
            // 1000, then folds in the user agent and adds the referrer hash.
            int result = RecordBase.hashStep(httpUserAgent, networkCaching * 31, 31);
            return Objects.hashCode(httpReferrer) + result;
        }

        @Override
        public final String toString() {
            return "VlcOptions[httpUserAgent=" + httpUserAgent
                    + ", httpReferrer=" + httpReferrer
                    + ", networkCaching=" + networkCaching
                    + "]";
        }
    }

    /**
     * Extra HTTP request settings. All three values may be null, and the header list is kept as
     * the same List object that was passed in.
     */
    public static final class CustomOptions extends RecordBase {
        @SerializedName("httpOrigin")
        private final String httpOrigin;
        @SerializedName("httpCookie")
        private final String httpCookie;
        @SerializedName("httpHeaders")
        private final List<HttpHeader> httpHeaders;

        public CustomOptions(String httpOrigin, String httpCookie, List<HttpHeader> httpHeaders) {
            this.httpOrigin = httpOrigin;
            this.httpCookie = httpCookie;
            // No copy is made, so later changes to the caller's list show up here and shift this
            // object's equals and hashCode results.
            this.httpHeaders = httpHeaders;
        }

        @SerializedName("httpOrigin")
        public String httpOrigin() {
            return httpOrigin;
        }

        @SerializedName("httpCookie")
        public String httpCookie() {
            return httpCookie;
        }

        @SerializedName("httpHeaders")
        public List<HttpHeader> httpHeaders() {
            return httpHeaders;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof CustomOptions)) {
                return false;
            }
            CustomOptions other = (CustomOptions) o;
            // The header lists are compared with List.equals, which is order-sensitive and element
            // by element through HttpHeader.equals. Two lists holding the same headers in a
            // different order are therefore not equal, and duplicate entries count.
            return Objects.equals(httpOrigin, other.httpOrigin)
                    && Objects.equals(httpCookie, other.httpCookie)
                    && Objects.equals(httpHeaders, other.httpHeaders);
        }

        @Override
        public final int hashCode() {
            // Seeds RecordBase.hashStep with origin's hash times 31, folds in the cookie, and adds
            // the list's own hashCode, which depends on element order.
            int result = RecordBase.hashStep(httpCookie, Objects.hashCode(httpOrigin) * 31, 31);
            return Objects.hashCode(httpHeaders) + result;
        }

        @Override
        public final String toString() {
            return "CustomOptions[httpOrigin=" + httpOrigin
                    + ", httpCookie=" + httpCookie
                    + ", httpHeaders=" + httpHeaders
                    + "]";
        }
    }

    /**
     * One name/value pair. Neither value is checked, so null, empty or repeated names are all
     * accepted.
     */
    public static final class HttpHeader extends RecordBase {
        @SerializedName("name")
        private final String name;
        @SerializedName("value")
        private final String value;

        public HttpHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @SerializedName("name")
        public String name() {
            return name;
        }

        @SerializedName("value")
        public String value() {
            return value;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof HttpHeader)) {
                return false;
            }
            HttpHeader other = (HttpHeader) o;
            // Names are compared case-sensitively as plain strings, so "Accept" and "accept" are
            // different headers here.
            return Objects.equals(name, other.name) && Objects.equals(value, other.value);
        }

        @Override
        public final int hashCode() {
            // With name "A" and a null value, the result is 65 * 31 + 0 = 2015.
            int result = Objects.hashCode(name) * 31;
            return Objects.hashCode(value) + result;
        }

        @Override
        public final String toString() {
            // Prints both values verbatim, with null shown as "null".
            return "HttpHeader[name=" + name + ", value=" + value + "]";
        }
    }
}
