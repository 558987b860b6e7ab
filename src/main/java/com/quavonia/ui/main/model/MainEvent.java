package com.quavonia.ui.main.model;

import model.RecordBase;

import app.fixtures.MatchStatus;

import java.util.Objects;

import json.JsonName;

/**
 * Immutable value for one event as read from JSON. Every field, including round, date and time, is
 * kept as a String and may be null.
 */
public final class MainEvent extends RecordBase {

    @JsonName("idEvent")
    private final String idEvent;
    @JsonName("idAPIfootball")
    private final String idAPIfootball;
    @JsonName("idLeague")
    private final String idLeague;
    @JsonName("strLeague")
    private final String strLeague;
    @JsonName("strLeagueBadge")
    private final String strLeagueBadge;
    @JsonName("strSeason")
    private final String strSeason;
    @JsonName("intRound")
    private final String intRound;
    @JsonName("dateEvent")
    private final String dateEvent;
    @JsonName("strTime")
    private final String strTime;
    @JsonName("strTimestamp")
    private final String strTimestamp;
    @JsonName("idHomeTeam")
    private final String idHomeTeam;
    @JsonName("strHomeTeam")
    private final String strHomeTeam;
    @JsonName("strHomeTeamBadge")
    private final String strHomeTeamBadge;
    @JsonName("idAwayTeam")
    private final String idAwayTeam;
    @JsonName("strAwayTeam")
    private final String strAwayTeam;
    @JsonName("strAwayTeamBadge")
    private final String strAwayTeamBadge;
    @JsonName("strVenue")
    private final String strVenue;
    @JsonName("strPoster")
    private final String strPoster;
    @JsonName("strSquare")
    private final String strSquare;
    @JsonName("strThumb")
    private final String strThumb;
    @JsonName("strBanner")
    private final String strBanner;
    @JsonName("strStatus")
    private final String strStatus;
    @JsonName("metadata")
    private final MainEventMetadata metadata;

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

    @JsonName("dateEvent")
    public String dateEvent() {
        return dateEvent;
    }

    /**
     * Blank or null rounds give an empty label. The trim is only for the check, so "5" gives
     * "Round 5" and " 5" gives "Round  5".
     */
    public String stageLabel() {
        var round = intRound();
        return round == null || round.trim().isEmpty() ? "" : "Round " + round;
    }

    @JsonName("idAPIfootball")
    public String idAPIfootball() {
        return idAPIfootball;
    }

    @JsonName("idAwayTeam")
    public String idAwayTeam() {
        return idAwayTeam;
    }

    @JsonName("idEvent")
    public String idEvent() {
        return idEvent;
    }

    @JsonName("idHomeTeam")
    public String idHomeTeam() {
        return idHomeTeam;
    }

    @JsonName("idLeague")
    public String idLeague() {
        return idLeague;
    }

    @JsonName("intRound")
    public String intRound() {
        return intRound;
    }

    /**
     * Live status is taken from MatchStatus for this whole event, not from strStatus alone.
     */
    public boolean isLive() {
        return MatchStatus.of(this).live;
    }

    @JsonName("metadata")
    public MainEventMetadata metadata() {
        return metadata;
    }

    @JsonName("strAwayTeam")
    public String strAwayTeam() {
        return strAwayTeam;
    }

    @JsonName("strAwayTeamBadge")
    public String strAwayTeamBadge() {
        return strAwayTeamBadge;
    }

    @JsonName("strBanner")
    public String strBanner() {
        return strBanner;
    }

    @JsonName("strHomeTeam")
    public String strHomeTeam() {
        return strHomeTeam;
    }

    @JsonName("strHomeTeamBadge")
    public String strHomeTeamBadge() {
        return strHomeTeamBadge;
    }

    @JsonName("strLeague")
    public String strLeague() {
        return strLeague;
    }

    @JsonName("strLeagueBadge")
    public String strLeagueBadge() {
        return strLeagueBadge;
    }

    @JsonName("strPoster")
    public String strPoster() {
        return strPoster;
    }

    @JsonName("strSeason")
    public String strSeason() {
        return strSeason;
    }

    @JsonName("strSquare")
    public String strSquare() {
        return strSquare;
    }

    @JsonName("strStatus")
    public String strStatus() {
        return strStatus;
    }

    @JsonName("strThumb")
    public String strThumb() {
        return strThumb;
    }

    @JsonName("strTime")
    public String strTime() {
        return strTime;
    }

    @JsonName("strTimestamp")
    public String strTimestamp() {
        return strTimestamp;
    }

    @JsonName("strVenue")
    public String strVenue() {
        return strVenue;
    }

    /**
     * Compares all 23 fields with Objects.equals, so two nulls count as equal. A null argument
     * fails the instanceof check and returns false.
     */
    @Override
    public final boolean equals(Object o) {
        // The class is final, so this instanceof check keeps equals symmetric.
        if (!(o instanceof MainEvent)) {
            return false;
        }
        MainEvent other = (MainEvent) o;
        // Any field added to the class must be added here, in hashCode and in toString, or
        // equal-looking events will compare unequal or hash apart.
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

    /**
     * Must stay consistent with equals: it uses the same 23 fields.
     */
    @Override
    public final int hashCode() {
        // A null idEvent contributes 0 here, so the seed starts at 0 × 31 = 0.
        int hash = Objects.hashCode(idEvent) * 31;
        hash = RecordBase.combineHash(idAPIfootball, hash, 31);
        hash = RecordBase.combineHash(idLeague, hash, 31);
        hash = RecordBase.combineHash(strLeague, hash, 31);
        hash = RecordBase.combineHash(strLeagueBadge, hash, 31);
        hash = RecordBase.combineHash(strSeason, hash, 31);
        hash = RecordBase.combineHash(intRound, hash, 31);
        hash = RecordBase.combineHash(dateEvent, hash, 31);
        hash = RecordBase.combineHash(strTime, hash, 31);
        hash = RecordBase.combineHash(strTimestamp, hash, 31);
        hash = RecordBase.combineHash(idHomeTeam, hash, 31);
        hash = RecordBase.combineHash(strHomeTeam, hash, 31);
        hash = RecordBase.combineHash(strHomeTeamBadge, hash, 31);
        hash = RecordBase.combineHash(idAwayTeam, hash, 31);
        hash = RecordBase.combineHash(strAwayTeam, hash, 31);
        hash = RecordBase.combineHash(strAwayTeamBadge, hash, 31);
        hash = RecordBase.combineHash(strVenue, hash, 31);
        hash = RecordBase.combineHash(strPoster, hash, 31);
        hash = RecordBase.combineHash(strSquare, hash, 31);
        hash = RecordBase.combineHash(strThumb, hash, 31);
        hash = RecordBase.combineHash(strBanner, hash, 31);
        hash = RecordBase.combineHash(strStatus, hash, 31);
        // metadata is added last without another multiply; a null metadata adds 0.
        return Objects.hashCode(metadata) + hash;
    }

    @Override
    public final String toString() {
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
