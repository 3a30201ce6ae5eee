package unnamed;

import com.getkeepsafe.manifests.Field;
import com.getkeepsafe.manifests.Manifest;
import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.Record;
import com.galtetor.core.manifests.storage.StorageManifest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

@Record(manifest = StorageManifest.class, type = 0)
public abstract class DocumentRecord extends OrderedRecord {
  public static final long BLOB_RECORD_IDS_KEY = -1L;
  public static final long LOCATION_KEY = 32L;

  public boolean isUploaded() {
    return syncable();
  }

  /**
   * Returns the stored blob record ids, storing a new empty list first if there is none.
   */
  public List<String> getBlobRecordIds() {
    List<String> ids = blobRecordIds();
    if (ids == null) {
      ids = new ArrayList<>(1);
      setBlobRecordIds(ids);
    }
    return ids;
  }

  /**
   * Appends without a duplicate check and writes the list back through the setter; addBlobRecord
   * does its own duplicate check before calling this.
   */
  public void cacheBlobRecordId(BlobRecord2 record) {
    List<String> ids = getBlobRecordIds();
    ids.add(record.id());
    setBlobRecordIds(ids);
  }

  public FolderRecord locationRecord() {
    String locationRecordId = location();
    return locationRecordId == null ? null : manifest.getRecord(locationRecordId);
  }

  public void addBlobRecord(BlobRecord2 newRecord) {
    if (!getBlobRecordIds().contains(newRecord.id())) {
      // Skip blobs whose hash is already present.
      for (String id : getBlobRecordIds()) {
        BlobRecord2 existing = manifest.getRecord(id);
        if (existing != null && existing.hash().equals(newRecord.hash())) {
          return;
        }
      }
      // Example: for document "abc" the first blob gets "abc:100" and later ones get "abc:" plus
      // generateId(); a record whose id already starts with "abc:" keeps it.
      String prefix = id() + ":";
      if (newRecord.id() == null || !newRecord.id().startsWith(prefix)) {
        newRecord.setId(prefix + (getBlobRecordIds().isEmpty() ? "100" : generateId()));
      }
      manifest.addRecord(newRecord);

      // Also keep the new blob's id in this document's blob id list.
      cacheBlobRecordId(newRecord);
    }
  }

  public BlobRecord2 getFirstBlobRecord() {
    if (!(manifest instanceof StorageManifest)) {
      throw new IllegalStateException("Called getFirstBlobRecord when not attached to a manifest.");
    }

    // Migration runs before the empty check so that a document with no listed ids can still yield
    // a blob.
    migrateBlobIfNecessary();
    if (getBlobRecordIds().isEmpty()) {
      throw new IllegalStateException("No BlobRecord2 exists for " + this);
    }
    return manifest.getRecord(getBlobRecordIds().get(0));
  }

  public Observable<BlobRecord2> blobRecords() {
    // Unlike getFirstBlobRecord, a detached record yields nothing instead of throwing.
    if (!(manifest instanceof StorageManifest)) return Observable.empty();

    migrateBlobIfNecessary();
    // Ids that resolve to null or to records that are not blobs are dropped by ofType.
    return Observable.from(getBlobRecordIds()).map(this::lookupRecord).ofType(BlobRecord2.class);
  }

  Object lookupRecord(String id) {
    return manifest.getRecord(id);
  }

  public Observable<NoteRecord> notesRecords() {
    if (!(manifest instanceof StorageManifest))  {
      return Observable.empty();
    }
    // Scans every manifest record, keeping notes whose fileRecordId equals this document's id.
    return manifest
        .records()
        .ofType(NoteRecord.class)
        .filter(this::matchesNote);
  }

  Boolean matchesNote(NoteRecord note) {
    return id().equals(note.fileRecordId());
  }

  public MediaItem viewableMedia() {
    return getFirstBlobRecord().viewableMedia();
  }

  public List<MediaItem> allViewableMedia() {
    // Blocks until every listed blob's media is collected, in id-list order.
    return blobRecords().map(BlobRecord2::viewableMedia).toList().toBlocking().single();
  }

  @Override public <T extends ManifestRecord> T initialize() {
    return (T) manifest.performUpdates(10000, this::initializeDocument);
  }

  ManifestRecord initializeDocument() {
    // Order starts equal to the creation time, and a fresh empty id list is stored before the base
    // initialization runs.
    setOrder(createdTime());
    setBlobRecordIds(new ArrayList<String>(1));
    return super.initialize();
  }

  private void migrateBlobIfNecessary() {
    if (getBlobRecordIds().isEmpty()) {
      manifest.performUpdates(10027, this::migrateBlobs);
    }
  }

  void migrateBlobs() {
    // If we have already migrated, then do not try again!
    if (!getBlobRecordIds().isEmpty()) {
      return;
    }

    // Pick up blob records stored under the ids "<id>:100" to "<id>:110".
    for (int i = 100; i <= 110; i++) {
      // Eleven candidate ids are tried in ascending order, so "<id>:100" ends up first in the list
      // when it exists.
      ManifestRecord r = manifest.getRecord(id() + ":" + i);
      if (r != null && r instanceof BlobRecord2) {
        cacheBlobRecordId((BlobRecord2) r);
      }
    }

    // The fallback blob is built even when the loop found records, but it is used only if the list
    // is still empty.
    BlobRecord2 blobRecord = migrateBlobRecord(this, manifest);

    // Only add the migrated blob when no existing blob record was found.
    if (blobRecord != null && getBlobRecordIds().isEmpty()) {
      // With an empty list, addBlobRecord gives it the id "<id>:100" unless its id already carries
      // the prefix.
      addBlobRecord(blobRecord);
    }
  }

  /**
   * Copies the document's extra values that the blob also has keys for, minus keys 1 and 4, into a
   * new blob with the document's times and syncable flag and a mime type taken from its name.
   * Returns null when nothing is left to copy or when the hash is null or shorter than 3
   * characters, e.g. "ab".
   */
  private static BlobRecord2 migrateBlobRecord(DocumentRecord record, Manifest manifest) {
    if (!(manifest instanceof StorageManifest)) {
      throw new IllegalStateException("Cannot create BlobRecord2 without attached manifest");
    }

    Logger.d("migrateBlobRecord from %s", record);
    StorageManifest m = (StorageManifest) manifest;
    BlobRecord2 result = null;

    BlobRecord2 blob = m.createBlobRecord();
    // Copying keeps retainAll and the removals from altering the document's own extra values.
    Map<Long, Object> values = new HashMap<>(record.extraValues);
    values.keySet().retainAll(blob.getValues(false).keySet());

    // The id belongs to the document record, not to the blob.
    values.remove(1L);

    values.remove(4L);

    if (!values.isEmpty()) {
      blob.setValues(new HashMap<>(values));
      blob.setCreatedTime(record.createdTime());
      blob.setModifiedTime(record.modifiedTime());
      blob.setMimetype(MimeTypes.fromFileName(record.name()));
      blob.setSyncable(record.syncable());
      if (blob.hash() != null && blob.hash().length() >= 3) {
        result = blob;
      }
    }

    return result;
  }

  /**
   * Ids of this document's blob records. Values can be modified by using {@link #getBlobRecordIds()},
   * {@link #cacheBlobRecordId}, and {@link #addBlobRecord(BlobRecord)}.
   */
  @Field(key = BLOB_RECORD_IDS_KEY, sync = false) public abstract List<String> blobRecordIds();

  /**
   * @see #locationRecord()
   */
  @Field(key = LOCATION_KEY) public abstract String location();

  @Field(key = 20L) public abstract String name();

  public abstract void setLocation(String location);

  public abstract void setName(String name);

  public abstract void setBlobRecordIds(List<String> ids);
}
