package unnamed;

/**
 * Possible sync states
 */
public enum SyncState {
    /**
     * ordinal() follows declaration order, so reordering these constants changes their ordinals.
     */
    NONE, CANT_SYNC, PENDING, LOADING, SYNCED;
}
