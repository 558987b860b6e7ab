/*
 * Holds one event record as parsed from JSON, where each SerializedName key matches its field
 * name. It offers read-only accessors plus two derived values: stageLabel turns the round text
 * into a display label, and isLive delegates to MatchStatus. Equality, hashing and the string form
 * all walk the same 23 fields in declared order, with metadata nested as a MainEventMetadata.
 * Nothing here rejects nulls, so any field may be null.
 */
package com.quavonia.ui.main.model;

import model.RecordBase;

import app.fixtures.MatchStatus;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class MainEvent extends RecordBase {

    /**
     * Every field except metadata is a String, so dates, times and numbers arrive unparsed and are
     * passed on exactly as given.
     */
    @SerializedName("idEvent")
    private final String idEvent;
    @SerializedName("idAPIfootball")
    private final String idAPIfootball;
    @SerializedName("idLeague")
    private final String idLeague;
    @SerializedName("strLeague")
    private final String strLeague;
    @SerializedName("strLeagueBadge")
    private final String strLeagueBadge;
    @SerializedName("strSeason")
    private final String strSeason;
    /**
     * Kept as text; stageLabel is the only shown code that formats it.
     */
    @SerializedName("intRound")
    private final String intRound;
    @SerializedName("dateEvent")
    private final String dateEvent;
    @SerializedName("strTime")
    private final String strTime;
    /**
     * Carried alongside dateEvent and strTime; nothing in this class reconciles the three.
     */
    @SerializedName("strTimestamp")
    private final String strTimestamp;
    @SerializedName("idHomeTeam")
    private final String idHomeTeam;
    @SerializedName("strHomeTeam")
    private final String strHomeTeam;
    @SerializedName("strHomeTeamBadge")
    private final String strHomeTeamBadge;
    @SerializedName("idAwayTeam")
    private final String idAwayTeam;
    @SerializedName("strAwayTeam")
    private final String strAwayTeam;
    @SerializedName("strAwayTeamBadge")
    private final String strAwayTeamBadge;
    @SerializedName("strVenue")
    private final String strVenue;
    @SerializedName("strPoster")
    private final String strPoster;
    @SerializedName("strSquare")
    private final String strSquare;
    @SerializedName("strThumb")
    private final String strThumb;
    @SerializedName("strBanner")
    private final String strBanner;
    /**
     * Raw status text, compared and printed like the other fields but not interpreted in this
     * class.
     */
    @SerializedName("strStatus")
    private final String strStatus;
    /**
     * This nested object may be null, so callers must check it before calling channelsOrEmpty,
     * which guards only the list inside.
     */
    @SerializedName("metadata")
    private final MainEventMetadata metadata;

    /**
     * Stores each argument as given, with no null checks or copying, in the order the fields are
     * declared.
     */
    public MainEvent(String idEvent, String idAPIfootball, String idLeague, String strLeague, String strLeagueBadge,
            String strSeason, String intRound, String dateEvent, String strTime, String strTimestamp, String idHomeTeam,
            String strHomeTeam, String strHomeTeamBadge, String idAwayTeam, String strAwayTeam, String strAwayTeamBadge,
            String strVenue, String strPoster, String strSquare, String strThumb, String strBanner, String strStatus,
            MainEventMetadata metadata) {
        this.idEvent = idEvent;
        this.idAPIfootball = idAPIfootball;
        this.idLeague = idLeague;
        this.strLeague = strLeague;
        this.strLeagueBadge = strLeagueBadge;
        this.strSeason = strSeason;
        this.intRound = intRound;
        this.dateEvent = dateEvent;
        this.strTime = strTime;
        this.strTimestamp = strTimestamp;
        this.idHomeTeam = idHomeTeam;
        this.strHomeTeam = strHomeTeam;
        this.strHomeTeamBadge = strHomeTeamBadge;
        this.idAwayTeam = idAwayTeam;
        this.strAwayTeam = strAwayTeam;
        this.strAwayTeamBadge = strAwayTeamBadge;
        this.strVenue = strVenue;
        this.strPoster = strPoster;
        this.strSquare = strSquare;
        this.strThumb = strThumb;
        this.strBanner = strBanner;
        this.strStatus = strStatus;
        this.metadata = metadata;
    }

    /**
     * Each accessor carries the same SerializedName key as its field and returns the stored value
     * with no default substituted.
     */
    @SerializedName("dateEvent")
    public String dateEvent() {
        return dateEvent;
    }

    public String stageLabel() {
        var round = intRound();
        // A null or blank round gives empty text; otherwise the untrimmed value is prefixed. For
        // example, "5" gives "Round 5", "  " gives "", and " 5" gives "Round  5" with its space
        // kept.
        return round == null || round.trim().isEmpty() ? "" : "Round " + round;
    }

    @SerializedName("idAPIfootball")
    public String idAPIfootball() {
        return idAPIfootball;
    }

    @SerializedName("idAwayTeam")
    public String idAwayTeam() {
        return idAwayTeam;
    }

    /**
     * idEvent leads equality and seeds the hash, but equality still needs every other field to
     * match, so two records with one id and different details are unequal.
     */
    @SerializedName("idEvent")
    public String idEvent() {
        return idEvent;
    }

    @SerializedName("idHomeTeam")
    public String idHomeTeam() {
        return idHomeTeam;
    }

    @SerializedName("idLeague")
    public String idLeague() {
        return idLeague;
    }

    /**
     * Returns the raw round text from which stageLabel builds its label.
     */
    @SerializedName("intRound")
    public String intRound() {
        return intRound;
    }

    /**
     * A MatchStatus is built from this event on every call and its isLive flag returned; nothing
     * is cached.
     */
    public boolean isLive() {
        return MatchStatus.fromEvent(this).isLive;
    }

    @SerializedName("metadata")
    public MainEventMetadata metadata() {
        return metadata;
    }

    @SerializedName("strAwayTeam")
    public String strAwayTeam() {
        return strAwayTeam;
    }

    @SerializedName("strAwayTeamBadge")
    public String strAwayTeamBadge() {
        return strAwayTeamBadge;
    }

    @SerializedName("strBanner")
    public String strBanner() {
        return strBanner;
    }

    @SerializedName("strHomeTeam")
    public String strHomeTeam() {
        return strHomeTeam;
    }

    @SerializedName("strHomeTeamBadge")
    public String strHomeTeamBadge() {
        return strHomeTeamBadge;
    }

    @SerializedName("strLeague")
    public String strLeague() {
        return strLeague;
    }

    @SerializedName("strLeagueBadge")
    public String strLeagueBadge() {
        return strLeagueBadge;
    }

    @SerializedName("strPoster")
    public String strPoster() {
        return strPoster;
    }

    @SerializedName("strSeason")
    public String strSeason() {
        return strSeason;
    }

    @SerializedName("strSquare")
    public String strSquare() {
        return strSquare;
    }

    @SerializedName("strStatus")
    public String strStatus() {
        return strStatus;
    }

    @SerializedName("strThumb")
    public String strThumb() {
        return strThumb;
    }

    @SerializedName("strTime")
    public String strTime() {
        return strTime;
    }

    @SerializedName("strTimestamp")
    public String strTimestamp() {
        return strTimestamp;
    }

    @SerializedName("strVenue")
    public String strVenue() {
        return strVenue;
    }

    @Override
    public final boolean equals(Object o) {
        // instanceof also rejects null, and since the class is final no subclass can make the
        // comparison one-sided.
        if (!(o instanceof MainEvent)) {
            return false;
        }
        MainEvent other = (MainEvent) o;
        // Every field is compared with Objects.equals, so two nulls count as equal. Metadata
        // equality falls through to MainEventMetadata.equals on source, lastSyncAt and channels.
        return Objects.equals(idEvent, other.idEvent) && Objects.equals(idAPIfootball, other.idAPIfootball)
                && Objects.equals(idLeague, other.idLeague) && Objects.equals(strLeague, other.strLeague)
                && Objects.equals(strLeagueBadge, other.strLeagueBadge) && Objects.equals(strSeason, other.strSeason)
                && Objects.equals(intRound, other.intRound) && Objects.equals(dateEvent, other.dateEvent)
                && Objects.equals(strTime, other.strTime) && Objects.equals(strTimestamp, other.strTimestamp)
                && Objects.equals(idHomeTeam, other.idHomeTeam) && Objects.equals(strHomeTeam, other.strHomeTeam)
                && Objects.equals(strHomeTeamBadge, other.strHomeTeamBadge)
                && Objects.equals(idAwayTeam, other.idAwayTeam) && Objects.equals(strAwayTeam, other.strAwayTeam)
                && Objects.equals(strAwayTeamBadge, other.strAwayTeamBadge)
                && Objects.equals(strVenue, other.strVenue) && Objects.equals(strPoster, other.strPoster)
                && Objects.equals(strSquare, other.strSquare) && Objects.equals(strThumb, other.strThumb)
                && Objects.equals(strBanner, other.strBanner) && Objects.equals(strStatus, other.strStatus)
                && Objects.equals(metadata, other.metadata);
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with idEvent's hash times 31, where a null idEvent contributes 0, then
        // folds each following field through hashStep in declared order.
        int hash = Objects.hashCode(idEvent) * 31;
        hash = RecordBase.hashStep(idAPIfootball, hash, 31);
        hash = RecordBase.hashStep(idLeague, hash, 31);
        hash = RecordBase.hashStep(strLeague, hash, 31);
        hash = RecordBase.hashStep(strLeagueBadge, hash, 31);
        hash = RecordBase.hashStep(strSeason, hash, 31);
        hash = RecordBase.hashStep(intRound, hash, 31);
        hash = RecordBase.hashStep(dateEvent, hash, 31);
        hash = RecordBase.hashStep(strTime, hash, 31);
        hash = RecordBase.hashStep(strTimestamp, hash, 31);
        hash = RecordBase.hashStep(idHomeTeam, hash, 31);
        hash = RecordBase.hashStep(strHomeTeam, hash, 31);
        hash = RecordBase.hashStep(strHomeTeamBadge, hash, 31);
        hash = RecordBase.hashStep(idAwayTeam, hash, 31);
        hash = RecordBase.hashStep(strAwayTeam, hash, 31);
        hash = RecordBase.hashStep(strAwayTeamBadge, hash, 31);
        hash = RecordBase.hashStep(strVenue, hash, 31);
        hash = RecordBase.hashStep(strPoster, hash, 31);
        hash = RecordBase.hashStep(strSquare, hash, 31);
        hash = RecordBase.hashStep(strThumb, hash, 31);
        hash = RecordBase.hashStep(strBanner, hash, 31);
        hash = RecordBase.hashStep(strStatus, hash, 31);
        // metadata is added last instead of going through hashStep; equals compares exactly the
        // fields hashed here.
        return Objects.hashCode(metadata) + hash;
    }

    @Override
    public final String toString() {
        // Lists all fields in declared order. Nulls print as null, and metadata prints through its
        // own toString as a nested MainEventMetadata[...] block.
        return "MainEvent[idEvent=" + idEvent
                + ", idAPIfootball=" + idAPIfootball
                + ", idLeague=" + idLeague
                + ", strLeague=" + strLeague
                + ", strLeagueBadge=" + strLeagueBadge
                + ", strSeason=" + strSeason
                + ", intRound=" + intRound
                + ", dateEvent=" + dateEvent
                + ", strTime=" + strTime
                + ", strTimestamp=" + strTimestamp
                + ", idHomeTeam=" + idHomeTeam
                + ", strHomeTeam=" + strHomeTeam
                + ", strHomeTeamBadge=" + strHomeTeamBadge
                + ", idAwayTeam=" + idAwayTeam
                + ", strAwayTeam=" + strAwayTeam
                + ", strAwayTeamBadge=" + strAwayTeamBadge
                + ", strVenue=" + strVenue
                + ", strPoster=" + strPoster
                + ", strSquare=" + strSquare
                + ", strThumb=" + strThumb
                + ", strBanner=" + strBanner
                + ", strStatus=" + strStatus
                + ", metadata=" + metadata
                + "]";
    }

}
