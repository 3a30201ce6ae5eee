/*
 * Outcomes returned by ManifestItem2's applyServerUpdate for a single server update.
 */
package unnamed;

public enum SyncResult {
    LOCAL_CHANGES,
    NOT_MODIFIED,
    MODIFIED
}
