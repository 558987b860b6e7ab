/*
 * Holds one league entry of a response, with its JSON keys fixed by Gson @SerializedName on each
 * field, a nested metadata object and a list of events. Every field is final and set once by the
 * constructor, so a change means building a new instance, as withEvents does when only the events
 * differ. equals, hashCode and toString each cover all eleven fields in declaration order, so two
 * leagues are equal exactly when every field matches under Objects.equals. Any field may be null,
 * and eventsOrEmpty gives callers a non-null list to iterate.
 */
package com.quavonia.ui.main.model;

import model.RecordBase;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Declared final, so no subclass can break the symmetry of the instanceof check in equals.
 */
public final class MainLeague extends RecordBase {
    @SerializedName("idLeague")
    private final String idLeague;

    @SerializedName("idAPIfootballv3")
    private final String idAPIfootballv3;

    @SerializedName("idCup")
    private final String idCup;

    @SerializedName("strLeague")
    private final String strLeague;

    @SerializedName("strCurrentSeason")
    private final String strCurrentSeason;

    @SerializedName("strComplete")
    private final String strComplete;

    @SerializedName("strBadge")
    private final String strBadge;

    @SerializedName("strWebsite")
    private final String strWebsite;

    @SerializedName("leagueUrl")
    private final String leagueUrl;

    @SerializedName("metadata")
    private final MainLeagueMetadata metadata;

    /**
     * The constructor stores the list reference it is given and makes no copy, so later changes to
     * that list show up here and in equals and hashCode.
     */
    @SerializedName("events")
    private final List<MainEvent> events;

    /**
     * Arguments map one-to-one onto fields in declaration order; nothing is validated, so nulls
     * are kept as given.
     */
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

    @SerializedName("idLeague")
    public String idLeague() {
        return idLeague;
    }

    @SerializedName("idAPIfootballv3")
    public String idAPIfootballv3() {
        return idAPIfootballv3;
    }

    @SerializedName("idCup")
    public String idCup() {
        return idCup;
    }

    @SerializedName("strLeague")
    public String strLeague() {
        return strLeague;
    }

    @SerializedName("strCurrentSeason")
    public String strCurrentSeason() {
        return strCurrentSeason;
    }

    @SerializedName("strComplete")
    public String strComplete() {
        return strComplete;
    }

    @SerializedName("strBadge")
    public String strBadge() {
        return strBadge;
    }

    @SerializedName("strWebsite")
    public String strWebsite() {
        return strWebsite;
    }

    @SerializedName("leagueUrl")
    public String leagueUrl() {
        return leagueUrl;
    }

    @SerializedName("metadata")
    public MainLeagueMetadata metadata() {
        return metadata;
    }

    @SerializedName("events")
    public List<MainEvent> events() {
        return events;
    }

    /**
     * Returns the stored list when present, else the shared immutable empty list from Collections,
     * so adding to the result of a league with null events throws UnsupportedOperationException.
     */
    public List<MainEvent> eventsOrEmpty() {
        return events != null ? events : Collections.emptyList();
    }

    /**
     * Copies every other field reference into a new league and swaps in list, leaving the receiver
     * unchanged; passing null yields a league whose events() is null and whose eventsOrEmpty() is
     * empty.
     */
    public MainLeague withEvents(List<MainEvent> list) {
        return new MainLeague(idLeague, idAPIfootballv3, idCup, strLeague, strCurrentSeason, strComplete, strBadge,
                strWebsite, leagueUrl, metadata, list);
    }

    @Override
    public final boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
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
        // Starts from the idLeague hash times 31; each following string field is folded in through
        // RecordBase.hashStep with the same multiplier, and the last two fields are folded inline.
        int result = Objects.hashCode(idLeague) * 31;
        result = RecordBase.hashStep(idAPIfootballv3, result, 31);
        result = RecordBase.hashStep(idCup, result, 31);
        result = RecordBase.hashStep(strLeague, result, 31);
        result = RecordBase.hashStep(strCurrentSeason, result, 31);
        result = RecordBase.hashStep(strComplete, result, 31);
        result = RecordBase.hashStep(strBadge, result, 31);
        result = RecordBase.hashStep(strWebsite, result, 31);
        result = RecordBase.hashStep(leagueUrl, result, 31);
        // The metadata hash is added to the running result and multiplied by 31, then the events
        // hash is added with no further multiply, so the list's own element-based hashCode is the
        // final term.
        result = (Objects.hashCode(metadata) + result) * 31;
        return Objects.hashCode(events) + result;
    }

    @Override
    public final String toString() {
        // Nested metadata and events print through their own toString, so a league with many
        // events gives a long string.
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
