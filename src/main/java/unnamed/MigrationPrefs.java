/*
 * Per-user completion flags for one-time data migrations, kept in the default shared preferences.
 * Each key is a fixed prefix with the user id appended, so users are tracked apart, and renaming a
 * prefix makes that migration look undone. Most flags store the wall-clock time of completion
 * rather than a boolean: a positive value means done, while 0 or a missing key means not done. The
 * non-incremental sync flag uses a numeric range instead.
 */
package unnamed;

import android.content.Context;

public class MigrationPrefs extends PreferencesBase {
    public MigrationPrefs(Context context) {
        super(context);
    }

    /**
     * Returns true only when a positive timestamp is stored; a missing key reads as 0 and gives
     * false.
     */
    public boolean isManifestV3Migration2Done(String userId) {
        return getPrefs().getLong("MANIFEST_V3_MIGRATION_2_TIMESTAMP_" + userId, 0) > 0;
    }

    /**
     * Passing false writes 0 instead of removing the key, and 0 reads back exactly like a missing
     * key.
     */
    public void setManifestV3Migration2Done(String userId, boolean done) {
        getEditor().putLong(
                "MANIFEST_V3_MIGRATION_2_TIMESTAMP_" + userId,
                done ? System.currentTimeMillis() : 0
        ).apply();
    }

    public boolean isPreManifestV3Migrated(String userId) {
        return getPrefs().getLong("PRE_MANIFEST_V3_MIGRATION_TIMESTAMP_" + userId, 0) > 0;
    }

    public void setPreManifestV3Migrated(String userId, boolean done) {
        getEditor().putLong(
                "PRE_MANIFEST_V3_MIGRATION_TIMESTAMP_" + userId,
                done ? System.currentTimeMillis() : 0
        ).apply();
    }

    public boolean isManifestOrderFixMigrated(String userId) {
        return getPrefs().getLong("MANIFEST_V3_MIGRATION_ORDER_DIX_TIMESTAMP_" + userId, 0) > 0;
    }

    public void setManifestOrderFixMigrated(String userId, boolean done) {
        getEditor().putLong(
                "MANIFEST_V3_MIGRATION_ORDER_DIX_TIMESTAMP_" + userId,
                done ? System.currentTimeMillis() : 0
        ).apply();
    }

    public boolean isThumbnailRegenerated(String userId) {
        return getPrefs().getLong("THUMBNAIL_REGEN_TIMESTAMP_" + userId, 0) > 0;
    }

    public void setThumbnailRegenerated(String userId, boolean done) {
        getEditor().putLong(
                "THUMBNAIL_REGEN_TIMESTAMP_" + userId,
                done ? System.currentTimeMillis() : 0
        ).apply();
    }

    public boolean isMimetypeDetected(String userId) {
        return getPrefs().getLong("MIMETYPE_DETECTION_" + userId, 0) > 0;
    }

    public void setMimetypeDetected(String userId, boolean done) {
        getEditor().putLong(
                "MIMETYPE_DETECTION_" + userId,
                done ? System.currentTimeMillis() : 0
        ).apply();
    }

    public boolean isLegacyBackupRestored(String userId) {
        return getPrefs().getLong("LEGACY_BACKUP_RESTORE_" + userId, 0) > 0;
    }

    public void setLegacyBackupRestored(String userId, boolean done) {
        getEditor().putLong(
                "LEGACY_BACKUP_RESTORE_" + userId,
                done ? System.currentTimeMillis() : 0
        ).apply();
    }

    public boolean isSinglePageDocsFixed(String userId) {
        return getPrefs().getLong("SINGLE_PAGE_DOCS_FIX_" + userId, 0) > 0;
    }

    public void setSinglePageDocsFixed(String userId, boolean done) {
        getEditor().putLong(
                "SINGLE_PAGE_DOCS_FIX_" + userId,
                done ? System.currentTimeMillis() : 0
        ).apply();
    }

    /**
     * Unlike the timestamp flags, this setter stores 1 or -1. A stored 1 falls inside the counted
     * range and reads true, while -1 and a missing key (0) read false. A value of 712 or more
     * under this key also reads false.
     */
    public boolean isNonIncrementalSync(String userId) {
        // Only stored values from 1 to 711 count.
        long version = getPrefs().getLong("NON_INCREMENTAL_SYNC_" + userId, 0);
        return version > 0 && version < 712;
    }

    /**
     * Either choice writes a value, so the key exists after any call; run=false stores -1 rather
     * than clearing the key.
     */
    public void setNonIncrementalSync(String userId, boolean run) {
        long version = run ? 1 : -1;
        getEditor().putLong("NON_INCREMENTAL_SYNC_" + userId, version).apply();
    }
}
