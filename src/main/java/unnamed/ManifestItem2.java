package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static unnamed.ItemState2.LOCAL;
import static unnamed.ItemState2.MANAGED;
import static unnamed.ManifestKeys.*;
import static unnamed.SyncResult.LOCAL_CHANGES;
import static unnamed.SyncResult.MODIFIED;
import static unnamed.SyncResult.NOT_MODIFIED;

/**
 * Common base type for items stored in a {@link SyncedManifest}.  Each item has an ID, a server version, a local
 * version counter, an optional "deleted" state, and two keyed value maps: server data, which is sent to the server,
 * and local data, which is only kept on the device.
 * <p/>
 * Local changes are reported to the manifest through {@link #markChanged(boolean)}.  Server updates are applied
 * through {@link #applyServerUpdate(Map)}, which calls {@link #applyServerValues(Map)} when the server version
 * differs from the stored one.  {@link #toMap()} builds the update that is sent to the server.
 *
 * @param <TItem> the concrete type of this instance.
 */
public abstract class ManifestItem2<TItem extends ManifestItem2<TItem>> {
    /**
     * Shared zero-length array returned by the default getServerKeys, so putServerData writes
     * nothing unless a subclass overrides it.
     */
    private static final long[] EMPTY_KEYS = new long[0];

    /**
     * New items start LOCAL, and toMap sends server data for every item that is not MANAGED.
     */
    private ItemState2 itemState = LOCAL;

    /**
     * Local clock for this item, incremented on every local change.
     */
    long localVersion = 1L;

    private final Map<Long, Object> serverData = new HashMap<>();
    private final Map<Long, Object> localData = new HashMap<>();
    private SyncedManifest<TItem> manifest;

    private String id;
    private long version;
    private boolean deleted;
    boolean modified;

    /**
     * Creates a new item with a random six-character ID and server version 0.
     */
    protected ManifestItem2(SyncedManifest<TItem> manifest) {
        this.manifest = Preconditions.checkNotNull(manifest, "manifest");
        this.id = generateId();
    }

    /**
     * The manifest must be assigned before applyServerUpdate, because that method calls
     * markChanged on it. The ID is taken only if the update carries one.
     */
    protected ManifestItem2(SyncedManifest<TItem> manifest,
                            Map<Long, Object> serverMap) {
        this.manifest = manifest;
        applyServerUpdate(serverMap);
    }

    /**
     * Restores an item from a map shaped like writeFields output; the boolean only selects this
     * overload. Absent keys keep their field defaults.
     */
    protected ManifestItem2(SyncedManifest<TItem> manifest,
                            Map<Long, Object> syncedMap,
                            boolean unused) {
        this.manifest = manifest;
        if (syncedMap.containsKey(ITEM_ID)) {
            this.id = (String) syncedMap.get(ITEM_ID);
        }
        if (syncedMap.containsKey(ITEM_VERSION)) {
            this.version = (long) syncedMap.get(ITEM_VERSION);
        }
        if (syncedMap.containsKey(DELETED_FLAG)) {
            this.deleted = (boolean) syncedMap.get(DELETED_FLAG);
        }
        if (syncedMap.containsKey(MODIFIED_FLAG)) {
            this.modified = (boolean) syncedMap.get(MODIFIED_FLAG);
        }
        if (syncedMap.containsKey(SERVER_DATA)) {
            this.serverData.putAll((Map<Long, Object>) syncedMap.get(SERVER_DATA));
        }
        if (syncedMap.containsKey(LOCAL_DATA)) {
            this.localData.putAll((Map<Long, Object>) syncedMap.get(LOCAL_DATA));
        }
        if (syncedMap.containsKey(ITEM_STATE)) {
            // An unknown state code falls back to LOCAL.
            this.itemState = ItemState2.fromCode(((Number) syncedMap.get(ITEM_STATE)).longValue()).or(LOCAL);
        }
    }

    /**
     * Stores the value, or removes the key when the value is null, and reports whether the mapping
     * changed. "a" over "a" gives false, null over an absent key gives false, and null over "a"
     * gives true.
     */
    protected static <K, V> boolean putAndCheckChanged(Map<K, V> map, K key, V value) {
        boolean valueChanged = true;
        V oldValue;
        if (value == null) {
            oldValue = map.remove(key);
        } else {
            oldValue = map.put(key, value);
        }
        if (value == null) {
            if (oldValue == null) {
                valueChanged = false;
            }
        } else if (value.equals(oldValue)) {
            valueChanged = false;
        }
        return valueChanged;
    }

    @SuppressWarnings("unchecked")
    protected SyncedManifest<TItem> getManifest() {
        return manifest;
    }

    public String getId() {
        return id;
    }

    public long getVersion() {
        return version;
    }

    public long getLocalVersion() {
        return localVersion;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isModified() {
        return modified;
    }

    public boolean isManaged() {
        return itemState == MANAGED;
    }

    public Map<Long, Object> getServerData() {
        return serverData;
    }

    public Map<Long, Object> getLocalData() {
        return localData;
    }

    void setLocalVersion(long localVersion) {
        this.localVersion = localVersion;
    }

    /**
     * Always bumps localVersion, even when changed is false. The manifest gets a setter that
     * updates modified only on managed items.
     */
    public void markChanged(boolean changed) {
        localVersion += 1;
        manifest.addItemNotify((TItem) this, changed, new ModifiedSetter(this, changed));
    }

    /**
     * Unlike markChanged, the bump is left to the manifest through LocalVersionBumper, and the
     * modified flag is not touched.
     */
    private void bumpLocalVersion() {
        manifest.replaceItem((TItem) this, new LocalVersionBumper(this));
    }

    /**
     * Returns false and bumps nothing if the item is already deleted.
     */
    public boolean markDeleted() {
        boolean markedDeleted = true;
        if (!isDeleted()) {
            deleted = true;
            markChanged(true);
        } else {
            markedDeleted = false;
        }
        return markedDeleted;
    }

    /**
     * Six characters from a 63-character alphabet, so there are 63^6 possible IDs.
     */
    protected String generateId() {
        return randomString(6);
    }

    protected boolean canSync() {
        return true;
    }

    public boolean setServerValue(long key, Object value) {
        return setServerValue(key, value, true);
    }

    /**
     * Returns false only when the value equals the stored non-null value. Every other call counts
     * as an update and, with notify, calls markChanged(true). The value changes under the manifest's
     * lock, so a save packing the item on another thread never meets it half changed.
     */
    public boolean setServerValue(long key, Object value, boolean notify) {
        synchronized (manifest.getLock()) {
            boolean valueUpdated = true;
            Object oldValue = serverData.get(key);
            if (value == null && oldValue != null) {
                serverData.remove(key);
                if (notify) {
                    markChanged(true);
                }
            } else if (oldValue != null && oldValue.equals(value)) {
                valueUpdated = false;
            } else {
                serverData.put(key, value);
                if (notify) {
                    markChanged(true);
                }
            }
            return valueUpdated;
        }
    }

    public boolean setLocalValue(long key, Object value) {
        return setLocalValue(key, value, true);
    }

    /**
     * A changed local value bumps localVersion through the manifest but leaves the modified flag
     * alone.
     */
    public boolean setLocalValue(long key, Object value, boolean notify) {
        boolean valueChecked;
        boolean valueChanged = putAndCheckChanged(localData, key, value);
        if (valueChanged) {
            if (notify) {
                bumpLocalVersion();
            }
            valueChecked = true;
        } else {
            valueChecked = false;
        }
        return valueChecked;
    }

    public boolean removeServerValue(long key) {
        return removeServerValue(key, true);
    }

    @SuppressWarnings("SameParameterValue")
    public boolean removeServerValue(long key, boolean notify) {
        synchronized (manifest.getLock()) {
            boolean valueRemoved = true;
            Object oldValue = serverData.remove(key);
            if (oldValue != null) {
                if (notify) {
                    markChanged(true);
                }
            } else {
                valueRemoved = false;
            }
            return valueRemoved;
        }
    }

    /**
     * Unlike setLocalValue, this calls markChanged(true), so a managed item also gets its modified
     * flag set.
     */
    public boolean removeLocalValue(long key) {
        boolean valueRemoved = true;
        Object oldValue = localData.remove(key);
        if (oldValue != null) {
            markChanged(true);
        } else {
            valueRemoved = false;
        }
        return valueRemoved;
    }

    public Map<Long, Object> toMap() {
        return toMap(false);
    }

    /**
     * Local version, ID and server version are always sent. A deleted item sends only the deleted
     * marker. Otherwise server data goes out only when forced, modified, or not yet managed.
     */
    public Map<Long, Object> toMap(boolean forceModified) {
        Map<Long, Object> output = new HashMap<>();
        output.put(LOCAL_VERSION, getLocalVersion());
        output.put(ID, getId());
        output.put(VERSION, getVersion());
        if (isDeleted()) {
            output.put(DELETED, true);
        } else {
            if (forceModified || isModified() || !isManaged()) {
                putServerData(output);
            }
        }
        return output;
    }

    /**
     * Stores the non-null server values for the keys returned by {@link #getServerKeys()}.
     *
     * @param output           where to put the data
     */
    protected void putServerData(Map<Long, Object> output) {
        // Only keys listed by getServerKeys are sent; other entries in serverData are left out.
        for (long key : getServerKeys()) {
            Object value = serverData.get(key);
            if (value != null) {
                output.put(key, value);
            }
        }
    }


    /**
     * Applies a server-generated update to this item.  This is done for each item processed during synchronization
     * (and in {@link #ManifestItem2(SyncedManifest, Map)}).
     * <p/>
     * If the update carries a local version that is neither 0 nor the current local version, the item has local
     * changes: only the server version is taken over and {@link SyncResult#LOCAL_CHANGES} is returned.
     * <p/>
     * Otherwise a deleted update marks the item deleted and local, an update with the stored (positive) server version
     * changes nothing, and any other update takes over the server version, the ID if present, and the server values.
     *
     * @param syncedMap the data to apply as the latest synchronization data from the server.
     * @return a SyncResult indicating what changes were applied to this item as a result of this method.
     */
    protected SyncResult applyServerUpdate(Map<Long, Object> syncedMap) {
        SyncResult result;
        Object localMarker = syncedMap.get(LOCAL_VERSION);
        // A non-zero local version that differs from the current one means the item changed since
        // this update was built. A missing or zero marker skips this check.
        if (localMarker instanceof Long && (long) localMarker != 0L && (long) localMarker != localVersion) {
            Logger.warn("Item %s has local changes.  (srv=%d, loc=%d)", id, localMarker, localVersion);
            if (syncedMap.containsKey(VERSION)) {
                this.version = (long) syncedMap.get(VERSION);
            }
            result = LOCAL_CHANGES;
        } else {
            // Bumps localVersion and passes the manifest a setter that clears modified on managed
            // items, before anything is applied.
            markChanged(false);
            if (syncedMap.containsKey(VERSION)) {
                long serverVersion = (long) syncedMap.get(VERSION);
                if (syncedMap.containsKey(DELETED)) {
                    // A server delete always leaves the item deleted and LOCAL, whatever version
                    // the update carries.
                    markDeleted();
                    itemState = LOCAL;
                    markChanged(true);
                    result = MODIFIED;
                } else {
                    deleted = false;
                    itemState = MANAGED;
                    // A matching positive version is a no-op. Version 0 never matches, so a new
                    // item with version 0 always takes the values.
                    if (getVersion() == serverVersion && serverVersion > 0) {
                        itemState = MANAGED;
                        result = NOT_MODIFIED;
                    } else {
                        version = serverVersion;
                        if (serverVersion > 0) {
                            itemState = MANAGED;
                        }
                        if (syncedMap.containsKey(ID)) {
                            id = (String) syncedMap.get(ID);
                        }
                        if (!isManaged() && getVersion() > 1) {
                            itemState = MANAGED;
                        }
                        // Each value goes through setServerValue with notify, so every key applied
                        // calls markChanged(true) again.
                        applyServerValues(syncedMap);
                        result = MODIFIED;
                    }
                }
            } else {
                // An update without VERSION changes nothing beyond the local version bump above.
                result = NOT_MODIFIED;
            }
        }
        return result;
    }

    /**
     * Applies the server values from the provided map, skipping the local version, ID, version and deleted keys.
     *
     * @param syncedMap the data provided by the server.
     * @return true if any value was changed.
     */
    protected boolean applyServerValues(Map<Long, Object> syncedMap) {
        boolean changed = false;
        for (Map.Entry<Long, Object> serverValue : syncedMap.entrySet()) {
            Long key = serverValue.getKey();
            Object value = serverValue.getValue();
            // Header keys are skipped so they never land in serverData.
            if (!key.equals(LOCAL_VERSION) && !key.equals(ID) && !key.equals(VERSION) && !key.equals(DELETED) && applyServerValue(key, value)) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Applies a single server value by storing it as server data.
     *
     * @param key   the key to set the value for.
     * @param value the value to set for this key.
     * @return true if data was changed.
     */
    protected boolean applyServerValue(long key, Object value) {
        return setServerValue(key, value);
    }

    /**
     * Override this to return the keys whose server data is written by {@link #putServerData(Map)}.
     *
     * @return a list of all keys to read for this item.
     */
    protected long[] getServerKeys() {
        return EMPTY_KEYS;
    }

    /**
     * Writes fields from this class: ID, server version, server and local data, deleted and modified flags, and state.
     *
     * @param map the map to write to.
     */
    protected void writeFields(Map<Long, Object> map) {
        // The live serverData and localData maps are stored, not copies, so later changes to the
        // item show through this map.
        map.put(ID, this.id);
        map.put(VERSION, this.version);
        map.put(SERVER_DATA, this.serverData);
        map.put(LOCAL_DATA, this.localData);
        map.put(DELETED_FLAG, this.deleted);
        map.put(MODIFIED_FLAG, this.modified);
        // 1 and 0 match the codes of MANAGED and LOCAL.
        map.put(ITEM_STATE, this.isManaged() ? 1 : 0);
    }

    protected String getServerString(long key) {
        return getServerString(key, "");
    }

    protected String getServerString(long key, String defaultValue) {
        String value;
        Object newValue = getServerData().get(key);

        if (newValue instanceof String) {
            value = (String) newValue;
        } else {
            value = defaultValue;
        }

        return value;
    }

    /**
     * Returns -1 when the key is missing or holds no Number.
     */
    protected int getServerInt(long key) {
        return getServerInt(key, -1);
    }

    protected int getServerInt(long key, int defaultValue) {
        // Narrowing cast: longs outside the int range wrap around.
        return (int) getServerLong(key, defaultValue);
    }

    protected long getServerLong(long key) {
        return getServerLong(key, -1);
    }

    protected long getServerLong(long key, long defaultValue) {
        return unboxLong(getServerData().get(key), defaultValue);
    }

    protected boolean getServerBoolean(long key) {
        return getServerBoolean(key, false);
    }

    protected boolean getServerBoolean(long key, boolean defaultValue) {
        boolean value;
        Object rawValue = getServerData().get(key);

        if (rawValue instanceof Boolean) {
            value = ((boolean) rawValue);
        } else {
            value = defaultValue;
        }

        return value;
    }

    protected String getLocalString(long key) {
        return getLocalString(key, "");
    }

    protected String getLocalString(long key, String defaultValue) {
        String value;
        Object newValue = localData.get(key);

        if (newValue instanceof String) {
            value = (String) newValue;
        } else {
            value = defaultValue;
        }

        return value;
    }

    protected int getLocalInt(long key, int defaultValue) {
        return (int) getLocalLong(key, defaultValue);
    }

    protected long getLocalLong(long key, long defaultValue) {
        return unboxLong(localData.get(key), defaultValue);
    }


    protected boolean getLocalBoolean(long key) {
        return getLocalBoolean(key, false);
    }

    protected boolean getLocalBoolean(long key, boolean defaultValue) {
        boolean value;
        Object rawValue = getLocalData().get(key);

        if (rawValue instanceof Boolean) {
            value = ((boolean) rawValue);
        } else {
            value = defaultValue;
        }

        return value;
    }

    /**
     * Any Number is accepted, so Integer and Long values both read back as long.
     */
    private static long unboxLong(Object rawValue, long defaultValue) {
        if (rawValue instanceof Number) {
            return ((Number) rawValue).longValue();
        } else {
            return defaultValue;
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        // Items are equal only when they have the exact same runtime class and the same ID, which
        // keeps this consistent with hashCode.
        if (o != null && getClass().equals(o.getClass())) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            ManifestItem2<TItem> item = (ManifestItem2<TItem>) o;
            equals = id.equals(item.id);
        }
        return equals;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "AbstractManifestItem{" +
                "mId='" + id + '\'' +
                ", mVersion=" + version +
                ", mDeleted=" + deleted +
                ", mModified=" + modified +
                ", mItemState=" + itemState +
                ", manifest=" + manifest +
                ", mLocalVersion=" + localVersion +
                ", mServerData=" + serverData +
                ", mLocalData=" + localData +
                '}';
    }

    private static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            builder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890!".charAt(random.nextInt("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890!".length())));
        }
        return builder.toString();
    }
}
