/*
 * An abstract manifest record with name and owner fields, registered with StorageManifest under
 * type 0x1E. initialize() runs the base initialization and then marks the record syncable, with
 * both steps inside one manifest.performUpdates call that is passed 10000.
 */
package unnamed;

import com.getkeepsafe.manifests.Field;
import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.Record;
import com.galtetor.core.manifests.storage.StorageManifest;

@Record(manifest = StorageManifest.class, type = 0x1E)
public abstract class NamedRecord extends ManifestRecord {
    @Field(key = 20, synWhenNull = false)
    public abstract String name();

    @Field(key = 6, sync = false)
    public abstract String owner();

    public abstract void setName(String name);

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ManifestRecord> T initialize() {
        return (T) manifest.performUpdates(10000, () -> {
            final ManifestRecord record = NamedRecord.super.initialize();
            // Runs after the base initialize, and the record returned is the one from that base
            // call, not this.
            setSyncable(true);

            return record;
        });
    }
}
