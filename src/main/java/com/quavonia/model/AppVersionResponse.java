/*
 * Holds a decoded version-check reply: latest and minimum supported version codes, a force-update
 * flag, an update link, per-language release notes, and nested maintenance and metadata records.
 * Gson fills the final fields from the JSON keys named in each SerializedName annotation, and the
 * accessors return those fields unchanged. Besides the plain accessors, getReleaseNote picks one
 * note through a chain of language fallbacks. equals, hashCode and toString cover all eight
 * fields, and the two nested classes follow the same pattern for their own fields.
 */
package com.quavonia.model;

import model.RecordBase;

import java.util.Map;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class AppVersionResponse extends RecordBase {

    @SerializedName("latestVersionCode")
    private final int latestVersionCode;
    @SerializedName("latestVersionName")
    private final String latestVersionName;
    @SerializedName("minSupportedVersionCode")
    private final int minSupportedVersionCode;
    @SerializedName("forceUpdate")
    private final boolean forceUpdate;
    @SerializedName("updateUrl")
    private final String updateUrl;
    /**
     * Keys are looked up by getReleaseNote as language tags such as "en" or "pt-BR".
     */
    @SerializedName("releaseNotes")
    private final Map<String, String> releaseNotes;
    @SerializedName("maintenance")
    private final Maintenance maintenance;
    @SerializedName("metadata")
    private final Metadata metadata;

    /**
     * Nothing is checked here, so any object field may be null. The map is stored as the same
     * reference that was passed in, so later changes to the caller's map show through
     * releaseNotes().
     */
    public AppVersionResponse(int latestVersionCode, String latestVersionName, int minSupportedVersionCode,
            boolean forceUpdate, String updateUrl, Map<String, String> releaseNotes, Maintenance maintenance,
            Metadata metadata) {
        this.latestVersionCode = latestVersionCode;
        this.latestVersionName = latestVersionName;
        this.minSupportedVersionCode = minSupportedVersionCode;
        this.forceUpdate = forceUpdate;
        this.updateUrl = updateUrl;
        this.releaseNotes = releaseNotes;
        this.maintenance = maintenance;
        this.metadata = metadata;
    }

    @SerializedName("latestVersionCode")
    public int latestVersionCode() {
        return latestVersionCode;
    }

    @SerializedName("latestVersionName")
    public String latestVersionName() {
        return latestVersionName;
    }

    @SerializedName("minSupportedVersionCode")
    public int minSupportedVersionCode() {
        return minSupportedVersionCode;
    }

    @SerializedName("forceUpdate")
    public boolean forceUpdate() {
        return forceUpdate;
    }

    @SerializedName("updateUrl")
    public String updateUrl() {
        return updateUrl;
    }

    @SerializedName("releaseNotes")
    public Map<String, String> releaseNotes() {
        return releaseNotes;
    }

    // Falls back from the full language tag to its base language, then to "en", then to any note.
    public String getReleaseNote(String language) {
        // Returning early on a null or empty map also keeps the last-resort
        // values().iterator().next() below from throwing NoSuchElementException.
        if (releaseNotes() == null || releaseNotes().isEmpty()) return null;
        String note = null;
        if (language != null && !language.isEmpty()) {
            note = releaseNotes().get(language);
            // Example: "pt-BR" is missing from {"pt": "Olá", "en": "Hi"}, so the tag is cut at its
            // first hyphen to "pt" and "Olá" is returned. Only the part before the first '-' is
            // tried, so "zh-Hant-TW" falls back to "zh".
            if (note == null && language.contains("-")) {
                String shortLang = language.substring(0, language.indexOf('-'));
                note = releaseNotes().get(shortLang);
            }
        }
        if (note == null) note = releaseNotes().get("en");
        // The last resort takes whichever value the map's iterator yields first, so which note
        // wins depends on the map implementation that was passed in.
        if (note == null) note = releaseNotes().values().iterator().next();
        // A blank note found at an earlier step becomes null here instead of falling through to
        // "en" or other values. Callers therefore see either null or text with at least one
        // non-whitespace character.
        return (note != null && !note.trim().isEmpty()) ? note : null;
    }

    @SerializedName("maintenance")
    public Maintenance maintenance() {
        return maintenance;
    }

    @SerializedName("metadata")
    public Metadata metadata() {
        return metadata;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof AppVersionResponse) {
            AppVersionResponse other = (AppVersionResponse) o;
            // Primitives are compared first and object fields through Objects.equals, so two nulls
            // count as equal. Because the class is final, the instanceof check keeps equality
            // symmetric.
            return forceUpdate == other.forceUpdate
                    && latestVersionCode == other.latestVersionCode
                    && minSupportedVersionCode == other.minSupportedVersionCode
                    && Objects.equals(latestVersionName, other.latestVersionName)
                    && Objects.equals(updateUrl, other.updateUrl)
                    && Objects.equals(releaseNotes, other.releaseNotes)
                    && Objects.equals(maintenance, other.maintenance)
                    && Objects.equals(metadata, other.metadata);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // hashCode uses the same fields as equals, so equal objects hash equally. Example:
        // forceUpdate true (Boolean.hashCode gives 1231), latestVersionCode 5 and
        // minSupportedVersionCode 3 give (1231 * 31 + 5) * 31 + 3 = 1183149 before the string
        // fields are mixed in.
        int result = (Boolean.hashCode(forceUpdate) * 31 + latestVersionCode) * 31 + minSupportedVersionCode;
        result = RecordBase.hashStep(latestVersionName, result * 31, 31);
        result = RecordBase.hashStep(updateUrl, result, 31);
        // A null map, maintenance or metadata adds 0 through Objects.hashCode. Int overflow in
        // these multiplications simply wraps, which does not matter for a hash.
        result = (Objects.hashCode(releaseNotes) + result) * 31;
        result = (Objects.hashCode(maintenance) + result) * 31;
        return Objects.hashCode(metadata) + result;
    }

    @Override
    public final String toString() {
        return "AppVersionResponse[latestVersionCode=" + latestVersionCode
                + ", latestVersionName=" + latestVersionName
                + ", minSupportedVersionCode=" + minSupportedVersionCode
                + ", forceUpdate=" + forceUpdate
                + ", updateUrl=" + updateUrl
                + ", releaseNotes=" + releaseNotes
                + ", maintenance=" + maintenance
                + ", metadata=" + metadata
                + "]";
    }

    public static final class Metadata extends RecordBase {
        @SerializedName("socoImageCdn")
        private final String socoImageCdn;
        @SerializedName("allowPlayerBeforeKickoff")
        private final boolean allowPlayerBeforeKickoff;

        public Metadata(String socoImageCdn, boolean allowPlayerBeforeKickoff) {
            this.socoImageCdn = socoImageCdn;
            this.allowPlayerBeforeKickoff = allowPlayerBeforeKickoff;
        }

        @SerializedName("socoImageCdn")
        public String socoImageCdn() {
            return socoImageCdn;
        }

        @SerializedName("allowPlayerBeforeKickoff")
        public boolean allowPlayerBeforeKickoff() {
            return allowPlayerBeforeKickoff;
        }

        @Override
        public final boolean equals(Object o) {
            if (o instanceof Metadata) {
                Metadata other = (Metadata) o;
                return allowPlayerBeforeKickoff == other.allowPlayerBeforeKickoff
                        && Objects.equals(socoImageCdn, other.socoImageCdn);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Example: allowPlayerBeforeKickoff false gives 1237 * 31 = 38347, and a null
            // socoImageCdn adds 0, so the hash is 38347.
            int result = Boolean.hashCode(allowPlayerBeforeKickoff) * 31;
            return Objects.hashCode(socoImageCdn) + result;
        }

        @Override
        public final String toString() {
            return Metadata.class.getSimpleName() + "[socoImageCdn=" + socoImageCdn
                    + ", allowPlayerBeforeKickoff=" + allowPlayerBeforeKickoff
                    + "]";
        }
    }

    public static final class Maintenance extends RecordBase {
        @SerializedName("isUnderMaintenance")
        private final boolean isUnderMaintenance;
        /**
         * The JSON uses snake_case keys here, unlike the parent's camelCase keys. Only the
         * annotation strings tie "sync_by" and "last_sync_at" to these fields, so renaming those
         * strings stops the keys from being read.
         */
        @SerializedName("sync_by")
        private final String syncBy;
        @SerializedName("last_sync_at")
        private final String lastSyncAt;

        public Maintenance(boolean isUnderMaintenance, String syncBy, String lastSyncAt) {
            this.isUnderMaintenance = isUnderMaintenance;
            this.syncBy = syncBy;
            this.lastSyncAt = lastSyncAt;
        }

        @SerializedName("isUnderMaintenance")
        public boolean isUnderMaintenance() {
            return isUnderMaintenance;
        }

        @SerializedName("sync_by")
        public String syncBy() {
            return syncBy;
        }

        @SerializedName("last_sync_at")
        public String lastSyncAt() {
            return lastSyncAt;
        }

        @Override
        public final boolean equals(Object o) {
            if (o instanceof Maintenance) {
                Maintenance other = (Maintenance) o;
                return isUnderMaintenance == other.isUnderMaintenance
                        && Objects.equals(syncBy, other.syncBy)
                        && Objects.equals(lastSyncAt, other.lastSyncAt);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Fields are mixed in the same order that equals compares them: the flag, then syncBy,
            // then lastSyncAt.
            int result = RecordBase.hashStep(syncBy, Boolean.hashCode(isUnderMaintenance) * 31, 31);
            return Objects.hashCode(lastSyncAt) + result;
        }

        @Override
        public final String toString() {
            return Maintenance.class.getSimpleName() + "[isUnderMaintenance=" + isUnderMaintenance
                    + ", syncBy=" + syncBy
                    + ", lastSyncAt=" + lastSyncAt
                    + "]";
        }
    }
}
