/*
 * Top-level payload parsed from JSON with three lists: date strings, leagues and channels. Any
 * list may be null, for example when its key is absent from the JSON. The raw accessors pass that
 * null through, while the OrEmpty accessors swap in an immutable empty list. Equality and hashing
 * cover all three lists.
 */
package com.quavonia.ui.main.model;

import model.RecordBase;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class MainResponse extends RecordBase {
    @SerializedName("dates")
    private final List<String> dates;

    @SerializedName("leagues")
    private final List<MainLeague> leagues;

    @SerializedName("channels")
    private final List<MainChannel> channels;

    public MainResponse(List<String> dates, List<MainLeague> leagues, List<MainChannel> channels) {
        this.dates = dates;
        this.leagues = leagues;
        this.channels = channels;
    }

    @SerializedName("dates")
    public List<String> dates() {
        return dates;
    }

    @SerializedName("leagues")
    public List<MainLeague> leagues() {
        return leagues;
    }

    @SerializedName("channels")
    public List<MainChannel> channels() {
        return channels;
    }

    /**
     * Suited to callers that only iterate; the empty list returned for null is shared and
     * immutable, so it cannot be added to.
     */
    public List<String> datesOrEmpty() {
        return dates != null ? dates : Collections.emptyList();
    }

    public List<MainLeague> leaguesOrEmpty() {
        return leagues != null ? leagues : Collections.emptyList();
    }

    public List<MainChannel> channelsOrEmpty() {
        return channels != null ? channels : Collections.emptyList();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof MainResponse)) {
            return false;
        }
        MainResponse other = (MainResponse) o;
        return Objects.equals(dates, other.dates) && Objects.equals(leagues, other.leagues)
                && Objects.equals(channels, other.channels);
    }

    @Override
    public final int hashCode() {
        // Example: dates as an empty list (hash 1) and the other two null give 1 * 31 = 31, then
        // (0 + 31) * 31 = 961, then 0 + 961 = 961.
        int result = Objects.hashCode(dates) * 31;
        result = (Objects.hashCode(leagues) + result) * 31;
        return Objects.hashCode(channels) + result;
    }

    @Override
    public final String toString() {
        return "MainResponse[dates=" + dates + ", leagues=" + leagues + ", channels=" + channels + "]";
    }
}
