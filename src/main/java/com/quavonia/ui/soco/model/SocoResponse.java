/*
 * Wraps the feed's top-level list of leagues. leaguesOrEmpty lets callers walk the leagues without
 * a null check, and equality, hashing and the text form all rest on that one list.
 */
package com.quavonia.ui.soco.model;

import model.RecordBase;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/** Top-level response of the soccer schedule feed: a list of leagues. */
public final class SocoResponse extends RecordBase {

    @SerializedName("leagues")
    private final List<SocoLeague> leagues;

    public SocoResponse(List<SocoLeague> leagues) {
        this.leagues = leagues;
    }

    @SerializedName("leagues")
    public List<SocoLeague> leagues() {
        return leagues;
    }

    /**
     * Returns the stored list itself when present; a null list gives the shared immutable empty
     * list, which throws on any attempt to add to it.
     */
    public List<SocoLeague> leaguesOrEmpty() {
        List<SocoLeague> leagues = this.leagues;
        if (leagues != null) {
            return leagues;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof SocoResponse) {
            SocoResponse response = (SocoResponse) o;
            // Two responses match when both lists are null or both hold equal leagues in the same
            // order.
            if (Objects.equals(leagues, response.leagues)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(leagues);
    }

    @Override
    public final String toString() {
        // With a single name, split yields one element and no separator is written, giving
        // SocoResponse[leagues=...].
        Object[] values = new Object[] { leagues };
        String names = "leagues";
        String[] fields;
        if (names.length() == 0) {
            fields = new String[0];
        } else {
            fields = names.split(";");
        }
        StringBuilder builder = new StringBuilder("SocoResponse[");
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
