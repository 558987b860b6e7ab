/*
 * Holds the per-league metadata block: an optional logo number and the last sync time kept as raw
 * text, compared and hashed by value over both fields.
 */
package com.quavonia.ui.main.model;

import model.RecordBase;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class MainLeagueMetadata extends RecordBase {
    /**
     * Integer rather than int, so an absent or null key stays null instead of becoming 0.
     */
    @SerializedName("leagueLogo")
    private final Integer leagueLogo;

    /**
     * The JSON key is last_sync_at while the field keeps a camel-case name; the time stays a
     * String and no date parsing happens here.
     */
    @SerializedName("last_sync_at")
    private final String lastSyncAt;

    public MainLeagueMetadata(Integer leagueLogo, String lastSyncAt) {
        this.leagueLogo = leagueLogo;
        this.lastSyncAt = lastSyncAt;
    }

    @SerializedName("leagueLogo")
    public Integer leagueLogo() {
        return leagueLogo;
    }

    @SerializedName("last_sync_at")
    public String lastSyncAt() {
        return lastSyncAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof MainLeagueMetadata)) {
            return false;
        }
        MainLeagueMetadata other = (MainLeagueMetadata) o;
        return Objects.equals(leagueLogo, other.leagueLogo) && Objects.equals(lastSyncAt, other.lastSyncAt);
    }

    @Override
    public final int hashCode() {
        // Example: leagueLogo 2 and lastSyncAt null give 2 * 31 + 0 = 62.
        int result = Objects.hashCode(leagueLogo) * 31;
        return Objects.hashCode(lastSyncAt) + result;
    }

    @Override
    public final String toString() {
        return "MainLeagueMetadata[leagueLogo=" + leagueLogo + ", lastSyncAt=" + lastSyncAt + "]";
    }
}
