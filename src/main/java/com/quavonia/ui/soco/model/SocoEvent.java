/*
 * Holds one soccer match as read from the feed, with raw nullable fields for the kickoff stamp,
 * both teams' names, badge links and scores, the status and a link. The raw accessors return
 * fields as stored. The get-style accessors wrap them so that strings come back empty rather than
 * null and the timestamp becomes a Date or null. Equality, hashing and the text form cover all
 * nine fields, so two events match only when every field does. Liveness is decided by EventStatus
 * from this event.
 */
package com.quavonia.ui.soco.model;

import app.schedule.EventStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import model.RecordBase;
import com.google.gson.annotations.SerializedName;

/**
 * One soccer event. Captures the raw API fields and a small handful
 * of normalized accessors so callers don't have to handle nulls inline.
 */
public final class SocoEvent extends RecordBase {

    /** Raw ISO-8601 timestamp with a numeric offset. */
    @SerializedName("strTimestamp")
    private final String strTimestamp;

    /** Raw home team display name. */
    @SerializedName("strHomeTeam")
    private final String strHomeTeam;

    /** Raw home team badge URL. */
    @SerializedName("strHomeTeamBadge")
    private final String strHomeTeamBadge;

    /** Home team score. */
    @SerializedName("intHomeScore")
    private final int intHomeScore;

    /** Raw away team display name. */
    @SerializedName("strAwayTeam")
    private final String strAwayTeam;

    /** Raw away team badge URL. */
    @SerializedName("strAwayTeamBadge")
    private final String strAwayTeamBadge;

    /** Away team score. */
    @SerializedName("intAwayScore")
    private final int intAwayScore;

    /** Raw status string. */
    @SerializedName("strStatus")
    private final String strStatus;

    /** Per-event URL. */
    @SerializedName("url")
    private final String url;

    /**
     * Stores each argument as given; any string may be null, and only the get-style accessors
     * smooth that over.
     */
    public SocoEvent(String strTimestamp,
            String strHomeTeam, String strHomeTeamBadge, int intHomeScore,
            String strAwayTeam, String strAwayTeamBadge, int intAwayScore,
            String strStatus, String url) {
        this.strTimestamp = strTimestamp;
        this.strHomeTeam = strHomeTeam;
        this.strHomeTeamBadge = strHomeTeamBadge;
        this.intHomeScore = intHomeScore;
        this.strAwayTeam = strAwayTeam;
        this.strAwayTeamBadge = strAwayTeamBadge;
        this.intAwayScore = intAwayScore;
        this.strStatus = strStatus;
        this.url = url;
    }

    @SerializedName("strTimestamp") public String strTimestamp() { return strTimestamp; }

    @SerializedName("strHomeTeam") public String strHomeTeam() { return strHomeTeam; }

    @SerializedName("strHomeTeamBadge") public String strHomeTeamBadge() { return strHomeTeamBadge; }

    @SerializedName("intHomeScore") public int intHomeScore() { return intHomeScore; }

    @SerializedName("strAwayTeam") public String strAwayTeam() { return strAwayTeam; }

    @SerializedName("strAwayTeamBadge") public String strAwayTeamBadge() { return strAwayTeamBadge; }

    @SerializedName("intAwayScore") public int intAwayScore() { return intAwayScore; }

    @SerializedName("strStatus") public String strStatus() { return strStatus; }

    @SerializedName("url") public String url() { return url; }

    /**
     * Normalized absolute kickoff {@link Date}, or {@code null} when the
     * timestamp is missing or unparseable.
     *
     * <p>The timestamp is parsed with {@code yyyy-MM-dd'T'HH:mm:ssZ}. The
     * {@code Z} pattern requires an offset without the colon (for example
     * {@code -0500}), so an offset like {@code -05:00} is normalized first.
     */
    public Date getStartTime() {
        // Blank or null input returns null before a formatter is built.
        String raw = strTimestamp();
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }
        try {
            // A new formatter is built on every call, so no SimpleDateFormat instance, which holds
            // parse state, is shared between callers.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            // Normalize optional colon in the offset, e.g. "-05:00" -> "-0500".
            String filtered = raw.trim();
            int len = filtered.length();
            // Worked case: a stamp ending in +02:00 has '+' six characters from the end and ':'
            // three from the end, so the cut keeps everything up to +02 and appends 00, giving
            // +0200. Strings shorter than six characters skip this step and go straight to parse.
            if (len >= 6) {
                char sign = filtered.charAt(len - 6);
                if ((sign == '+' || sign == '-') && filtered.charAt(len - 3) == ':') {
                    filtered = filtered.substring(0, len - 3)
                            + filtered.substring(len - 2);
                }
            }
            // Text that still does not fit the pattern, such as a stamp with no offset at all,
            // makes parse throw, and the method returns null.
            return fmt.parse(filtered);
        } catch (ParseException ignored) {
            return null;
        }
    }

    /** Home team display name, falling back to an empty string. */
    public String getHomeTeam() { return nullToEmpty(strHomeTeam()); }

    /**
     * Like getHomeTeam, each string getter below returns an empty string in place of a null field;
     * the score getters return the ints unchanged.
     */
    public String getAwayTeam() { return nullToEmpty(strAwayTeam()); }

    public String getHomeBadgeUrl() { return nullToEmpty(strHomeTeamBadge()); }

    public String getAwayBadgeUrl() { return nullToEmpty(strAwayTeamBadge()); }

    public int getHomeScore() { return intHomeScore(); }

    public int getAwayScore() { return intAwayScore(); }

    public String getRawStatus() { return nullToEmpty(strStatus()); }

    public String getRawStartTime() { return nullToEmpty(strTimestamp()); }

    public String getUrl() { return nullToEmpty(url()); }

    /** Whether the event's status classifies it as live. */
    public boolean isLive() { return EventStatus.fromEvent(this).isLive; }

    /**
     * Shared null guard for the get-style string accessors.
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public final boolean equals(Object o) {
        // Only another SocoEvent can match. Scores compare by value and the seven strings through
        // Objects.equals, so two nulls count as equal.
        if (o instanceof SocoEvent) {
            SocoEvent event = (SocoEvent) o;
            if (intHomeScore == event.intHomeScore && intAwayScore == event.intAwayScore
                    && Objects.equals(strTimestamp, event.strTimestamp)
                    && Objects.equals(strHomeTeam, event.strHomeTeam)
                    && Objects.equals(strHomeTeamBadge, event.strHomeTeamBadge)
                    && Objects.equals(strAwayTeam, event.strAwayTeam)
                    && Objects.equals(strAwayTeamBadge, event.strAwayTeamBadge)
                    && Objects.equals(strStatus, event.strStatus)
                    && Objects.equals(url, event.url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Worked case: a home score of 2 and an away score of 1 give (2*31+1)*31 = 1953 as the
        // starting value. The six strings are then folded in through RecordBase.hashStep, and the
        // url hash is added last. The hash uses the same nine fields that equals compares, so
        // equal events hash alike.
        int hash = (intHomeScore * 31 + intAwayScore) * 31;
        hash = RecordBase.hashStep(strTimestamp, hash, 31);
        hash = RecordBase.hashStep(strHomeTeam, hash, 31);
        hash = RecordBase.hashStep(strHomeTeamBadge, hash, 31);
        hash = RecordBase.hashStep(strAwayTeam, hash, 31);
        hash = RecordBase.hashStep(strAwayTeamBadge, hash, 31);
        hash = RecordBase.hashStep(strStatus, hash, 31);
        return Objects.hashCode(url) + hash;
    }

    @Override
    public final String toString() {
        // The values array and the names string must list fields in the same order, since index i
        // pairs fields[i] with values[i]; a null field prints as null.
        Object[] values = new Object[] {
                strTimestamp, strHomeTeam, strHomeTeamBadge, intHomeScore,
                strAwayTeam, strAwayTeamBadge, intAwayScore, strStatus, url
        };
        String names = "strTimestamp;strHomeTeam;strHomeTeamBadge;intHomeScore;strAwayTeam;strAwayTeamBadge;intAwayScore;strStatus;url";
        String[] fields;
        if (names.length() == 0) {
            fields = new String[0];
        } else {
            fields = names.split(";");
        }
        StringBuilder builder = new StringBuilder("SocoEvent[");
        // The separator is skipped after the last pair, so the text reads
        // SocoEvent[strTimestamp=..., url=...] with no trailing comma.
        for (int i = 0; i < fields.length; i++) {
            builder.append(fields[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != fields.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
