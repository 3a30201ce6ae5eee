/*
 * An abstract manifest record with username and email fields, registered with StorageManifest
 * under type 0x1F. initialize() runs the base initialization and then marks the record syncable,
 * with both steps inside one manifest.performUpdates call that is passed 10000.
 */
package unnamed;

import com.getkeepsafe.manifests.Field;
import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.Record;
import com.galtetor.core.manifests.storage.StorageManifest;

@Record(manifest = StorageManifest.class, type = 0x1F)
public abstract class UserRecord extends ManifestRecord {

    @Field(key = 20)
    public abstract String username();

    @Field(key = 23)
    public abstract String email();

    public abstract void setUsername(String username);

    public abstract void setEmail(String email);

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ManifestRecord> T initialize() {
        return (T) manifest.performUpdates(10000, () -> {
            final ManifestRecord record = UserRecord.super.initialize();
            // Runs after the base initialize, and the record returned is the one from that base
            // call, not this.
            setSyncable(true);

            return record;
        });
    }
}
