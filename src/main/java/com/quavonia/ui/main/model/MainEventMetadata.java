/*
 * Holds the sync details attached to an event: a source, a last-sync time keyed as last_sync_at in
 * JSON, and a list of channel strings. Equality, hashing and the string form are all record-style.
 */
package com.quavonia.ui.main.model;

import model.RecordBase;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class MainEventMetadata extends RecordBase {

    @SerializedName("source")
    private final String source;
    @SerializedName("last_sync_at")
    private final String lastSyncAt;
    @SerializedName("channels")
    private final List<String> channels;

    public MainEventMetadata(String source, String lastSyncAt, List<String> channels) {
        this.source = source;
        this.lastSyncAt = lastSyncAt;
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // channels() and equals.
        this.channels = channels;
    }

    @SerializedName("channels")
    public List<String> channels() {
        return channels;
    }

    /**
     * Never returns null. A missing list becomes the shared immutable empty list, which throws on
     * add, while a present list is the stored one and can be changed through the result.
     */
    public List<String> channelsOrEmpty() {
        var channels = channels();
        return channels != null ? channels : Collections.emptyList();
    }

    @SerializedName("last_sync_at")
    public String lastSyncAt() {
        return lastSyncAt;
    }

    @SerializedName("source")
    public String source() {
        return source;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof MainEventMetadata)) {
            return false;
        }
        MainEventMetadata other = (MainEventMetadata) o;
        return Objects.equals(source, other.source) && Objects.equals(lastSyncAt, other.lastSyncAt)
                && Objects.equals(channels, other.channels);
    }

    @Override
    public final int hashCode() {
        // source seeds the hash times 31, lastSyncAt is folded in through hashStep, and the
        // channels list hash is added last.
        int hash = RecordBase.hashStep(lastSyncAt, Objects.hashCode(source) * 31, 31);
        return Objects.hashCode(channels) + hash;
    }

    @Override
    public final String toString() {
        return "MainEventMetadata[source=" + source
                + ", lastSyncAt=" + lastSyncAt
                + ", channels=" + channels
                + "]";
    }

}
