/*
 * Groups a league name with its events as decoded from the feed. eventsOrEmpty gives callers a
 * list they can iterate without a null check. withEvents builds a new league with a different
 * event list and leaves the original untouched. Equality and hashing use both the name and the
 * list.
 */
package com.quavonia.ui.soco.model;

import model.RecordBase;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/** A league with its list of events. */
public final class SocoLeague extends RecordBase {

    @SerializedName("strLeague")
    private final String strLeague;

    @SerializedName("events")
    private final List<SocoEvent> events;

    public SocoLeague(String strLeague, List<SocoEvent> events) {
        this.strLeague = strLeague;
        this.events = events;
    }

    @SerializedName("strLeague")
    public String strLeague() {
        return strLeague;
    }

    @SerializedName("events")
    public List<SocoEvent> events() {
        return events;
    }

    /**
     * Returns the stored list itself when present, so changes made to it show in this league; a
     * null list yields the shared immutable empty list.
     */
    public List<SocoEvent> eventsOrEmpty() {
        List<SocoEvent> events = this.events;
        if (events != null) {
            return events;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Worked case: a league holding five events, given a filtered list of two, returns a new
     * league with the same name and those two; the list argument is stored as passed.
     */
    public SocoLeague withEvents(List<SocoEvent> list) {
        return new SocoLeague(strLeague, list);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof SocoLeague) {
            SocoLeague league = (SocoLeague) o;
            // List equality compares elements in order, so the same events in a different order
            // make two leagues unequal.
            if (Objects.equals(strLeague, league.strLeague) && Objects.equals(events, league.events)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash times 31 plus the list hash, over the same two fields that equals uses.
        int hash = Objects.hashCode(strLeague) * 31;
        return Objects.hashCode(events) + hash;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[] { strLeague, events };
        String names = "strLeague;events";
        String[] fields;
        if (names.length() == 0) {
            fields = new String[0];
        } else {
            fields = names.split(";");
        }
        StringBuilder builder = new StringBuilder("SocoLeague[");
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
