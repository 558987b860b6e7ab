package com.quavonia.ui.main.model;

import model.BaseModel;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import serialization.JsonField;

/**
 * Immutable league entry of the main response. The constructor checks nothing, so any field,
 * including metadata and events, may be null; equality and hashing cover all eleven fields.
 */
public final class MainLeague extends BaseModel {
    @JsonField("idLeague")
    private final String idLeague;

    @JsonField("idAPIfootballv3")
    private final String idAPIfootballv3;

    @JsonField("idCup")
    private final String idCup;

    @JsonField("strLeague")
    private final String strLeague;

    @JsonField("strCurrentSeason")
    private final String strCurrentSeason;

    @JsonField("strComplete")
    private final String strComplete;

    @JsonField("strBadge")
    private final String strBadge;

    @JsonField("strWebsite")
    private final String strWebsite;

    @JsonField("leagueUrl")
    private final String leagueUrl;

    @JsonField("metadata")
    private final MainLeagueMetadata metadata;

    @JsonField("events")
    private final List<MainEvent> events;

    public MainLeague(String idLeague, String idAPIfootballv3, String idCup, String strLeague, String strCurrentSeason,
            String strComplete, String strBadge, String strWebsite, String leagueUrl, MainLeagueMetadata metadata,
            List<MainEvent> events) {
        this.idLeague = idLeague;
        this.idAPIfootballv3 = idAPIfootballv3;
        this.idCup = idCup;
        this.strLeague = strLeague;
        this.strCurrentSeason = strCurrentSeason;
        this.strComplete = strComplete;
        this.strBadge = strBadge;
        this.strWebsite = strWebsite;
        this.leagueUrl = leagueUrl;
        this.metadata = metadata;
        this.events = events;
    }

    @JsonField("idLeague")
    public String idLeague() {
        return idLeague;
    }

    @JsonField("idAPIfootballv3")
    public String idAPIfootballv3() {
        return idAPIfootballv3;
    }

    @JsonField("idCup")
    public String idCup() {
        return idCup;
    }

    @JsonField("strLeague")
    public String strLeague() {
        return strLeague;
    }

    @JsonField("strCurrentSeason")
    public String strCurrentSeason() {
        return strCurrentSeason;
    }

    @JsonField("strComplete")
    public String strComplete() {
        return strComplete;
    }

    @JsonField("strBadge")
    public String strBadge() {
        return strBadge;
    }

    @JsonField("strWebsite")
    public String strWebsite() {
        return strWebsite;
    }

    @JsonField("leagueUrl")
    public String leagueUrl() {
        return leagueUrl;
    }

    @JsonField("metadata")
    public MainLeagueMetadata metadata() {
        return metadata;
    }

    @JsonField("events")
    public List<MainEvent> events() {
        return events;
    }

    /**
     * Null events come back as an immutable empty list so callers can iterate without a null
     * check; a non-null list is returned as held, not copied.
     */
    public List<MainEvent> eventsOrEmpty() {
        return events != null ? events : Collections.emptyList();
    }

    /**
     * Copy with only events replaced. The given list is stored as is, so later changes to it show
     * through the new instance.
     */
    public MainLeague withEvents(List<MainEvent> list) {
        return new MainLeague(idLeague, idAPIfootballv3, idCup, strLeague, strCurrentSeason, strComplete, strBadge,
                strWebsite, leagueUrl, metadata, list);
    }

    @Override
    public final boolean equals(Object o) {
        // The instanceof check also rejects null; the class is final, so a subclass cannot make
        // equality one-sided.
        if (!(o instanceof MainLeague)) {
            return false;
        }
        MainLeague other = (MainLeague) o;
        return Objects.equals(idLeague, other.idLeague)
                && Objects.equals(idAPIfootballv3, other.idAPIfootballv3)
                && Objects.equals(idCup, other.idCup)
                && Objects.equals(strLeague, other.strLeague)
                && Objects.equals(strCurrentSeason, other.strCurrentSeason)
                && Objects.equals(strComplete, other.strComplete)
                && Objects.equals(strBadge, other.strBadge)
                && Objects.equals(strWebsite, other.strWebsite)
                && Objects.equals(leagueUrl, other.leagueUrl)
                && Objects.equals(metadata, other.metadata)
                && Objects.equals(events, other.events);
    }

    @Override
    public final int hashCode() {
        // Fields fold in the same order equals compares them. Any field added to equals must be
        // folded here too, or equal leagues could hash differently.
        int result = Objects.hashCode(idLeague) * 31;
        result = BaseModel.hashStep(idAPIfootballv3, result, 31);
        result = BaseModel.hashStep(idCup, result, 31);
        result = BaseModel.hashStep(strLeague, result, 31);
        result = BaseModel.hashStep(strCurrentSeason, result, 31);
        result = BaseModel.hashStep(strComplete, result, 31);
        result = BaseModel.hashStep(strBadge, result, 31);
        result = BaseModel.hashStep(strWebsite, result, 31);
        result = BaseModel.hashStep(leagueUrl, result, 31);
        // Metadata and events are folded inline; events is added last without a further multiply.
        result = (Objects.hashCode(metadata) + result) * 31;
        return Objects.hashCode(events) + result;
    }

    @Override
    public final String toString() {
        return "MainLeague[idLeague=" + idLeague
                + ", idAPIfootballv3=" + idAPIfootballv3
                + ", idCup=" + idCup
                + ", strLeague=" + strLeague
                + ", strCurrentSeason=" + strCurrentSeason
                + ", strComplete=" + strComplete
                + ", strBadge=" + strBadge
                + ", strWebsite=" + strWebsite
                + ", leagueUrl=" + leagueUrl
                + ", metadata=" + metadata
                + ", events=" + events
                + "]";
    }
}
