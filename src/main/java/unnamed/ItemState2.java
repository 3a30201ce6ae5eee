package unnamed;

/**
 * Enumeration of states for a synchronized item to be in.  Given a map for an item with state information, look up
 * the state by calling {@link #fromCode(long)} with the {@link ManifestKeys#ITEM_STATE ITEM_STATE}
 * key.
 */
public enum ItemState2 {
    /**
     * This is the default synchronization state for a manifest item.
     */
    LOCAL(0),
    /**
     * The item is managed by the server.
     */
    MANAGED(1);

    /**
     * This is the value stored under ITEM_STATE; writeFields writes 1 for MANAGED and 0 otherwise.
     */
    private final long code;

    ItemState2(long code) {
        this.code = code;
    }

    public long code() {
        return code;
    }

    /**
     * Linear scan over the constants. Any code other than 0 or 1 yields absent, which the
     * restoring constructor maps to LOCAL.
     */
    public static Optional<ItemState2> fromCode(long code) {
        Optional<ItemState2> value;
        for (ItemState2 state : values()) {
            if (state.code() == code) {
                value = Optional.of(state);
                return value;
            }
        }
        value = Optional.absent();
        return value;
    }
}
