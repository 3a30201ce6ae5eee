/*
 * Immutable holder of the last server timestamp, equal to any SyncEventConfig whose getter returns
 * the same value.
 */
package unnamed;

final class SyncEventConfigValue extends SyncEventConfig {

    private final long lastServerTs;

    SyncEventConfigValue(long lastServerTs) {
        this.lastServerTs = lastServerTs;
    }

    @Override
    public long getLastServerTs() {
        return lastServerTs;
    }

    @Override
    public String toString() {
        return "SyncEventConfig{" +
                "lastServerTs=" + lastServerTs +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SyncEventConfig) {
            SyncEventConfig that = (SyncEventConfig) o;
            return (this.lastServerTs == that.getLastServerTs());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The long is folded into an int by XORing its high and low halves; for lastServerTs 5, h
        // is 1000003 ^ 5 = 1000006.
        h ^= (int) ((lastServerTs >>> 32) ^ lastServerTs);
        return h;
    }

}
