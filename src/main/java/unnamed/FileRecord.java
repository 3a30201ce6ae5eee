/*
 * Document record kind declared with storage manifest record type 6; it adds no members.
 */
package unnamed;

import com.getkeepsafe.manifests.Record;
import com.galtetor.core.manifests.storage.StorageManifest;

@Record(manifest = StorageManifest.class, type = 6)
public abstract class FileRecord extends DocumentRecord {
}
