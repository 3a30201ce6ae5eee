/*
 * Describes one stored blob of a file in a StorageManifest: its content metadata, its upload state
 * kept as the record's syncable flag, and its owning file record, found through the id prefix
 * before ':'. Attaching a StorageManifest through setManifest derives the manifest id and the data
 * directory. mipmap and viewableMedia build and cache helper objects, and they throw until a
 * StorageManifest has been attached. State changes go through manifest.performUpdates batches.
 */
package unnamed;

import com.getkeepsafe.manifests.Field;
import com.getkeepsafe.manifests.Manifest;
import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.Record;
import com.galtetor.core.manifests.storage.StorageManifest;

import java.io.File;

@Record(manifest = StorageManifest.class, type = 3)
public abstract class BlobRecord2 extends OrderedRecord {
  /**
   * Built once by mipmap() and then kept, and setManifest does not reset it.
   */
  private BlobMipmap blobMipmap;
  /**
   * Null until a StorageManifest is attached, and attaching another manifest type leaves it as it
   * was.
   */
  private File dataDirectory;
  private String manifestId;
  private StorageMediaModel mediaModel;

  /**
   * Null when the id has no ':'; otherwise it is whatever the manifest returns for the prefix.
   */
  public DocumentRecord fileRecord() {
    String fileId = fileRecordId();
    return fileId == null ? null : manifest.getRecord(fileId);
  }

  /**
   * The upload state is the syncable flag itself, so anything that sets syncable also changes
   * this.
   */
  public boolean isUploaded() {
    return syncable();
  }

  /**
   * No update batch is issued when the state already matches. Setting true also marks the owning
   * file record syncable; setting false leaves the file record unchanged.
   */
  public void setUploaded(final boolean uploaded) {
    if (uploaded != isUploaded()) {
      // Marking and unmarking uploaded use separate batch codes.
      manifest.performUpdates(uploaded ? 10011 : 10012,
          new Runnable() {
            @Override public void run() {
              setSyncable(uploaded);

              // An uploaded blob makes its file record syncable as well.
              if (uploaded) {
                DocumentRecord fileRecord = fileRecord();
                if (fileRecord != null) {
                  fileRecord.setSyncable(true);
                }
              }
            }
          });
    }
  }

  public File dataDirectory() {
    return this.dataDirectory;
  }

  /**
   * Built lazily and cached once per record. Synchronized so concurrent callers share one
   * instance. Throws until a StorageManifest has been attached.
   */
  public synchronized BlobMipmap mipmap() {
    if (manifestId == null) {
      throw new IllegalStateException("Cannot get a mipmap for a record without a manifest.");
    }

    if (blobMipmap == null) {
      UploadableMedia media = new UploadableMedia(this);
      blobMipmap = new BlobMipmap(media);
    }
    return blobMipmap;
  }

  /**
   * Same precondition and caching as mipmap(), and fileRecord() is passed on even when it is null.
   */
  public synchronized MediaItem viewableMedia() {
    if (manifestId == null) {
      throw new IllegalStateException("Cannot get a ViewableMedia for a record without a manifest.");
    }

    // The model is built from the file record found on first use and then reused.
    if (mediaModel == null) {
      mediaModel = new StorageMediaModel(fileRecord(), this);
    }

    return mediaModel;
  }

  public String manifestId() {
    return manifestId;
  }

  /**
   * This is public, so callers can change the id that mipmap() and viewableMedia() check without
   * going through setManifest.
   */
  public void setManifestId(String manifestId) {
    this.manifestId = manifestId;
  }

  @Override public <T extends ManifestRecord> T initialize() {
    // Defaults are set after super.initialize() inside the same update batch, so they override any
    // earlier values.
    return (T) manifest.performUpdates(10000, () -> {
      ManifestRecord result = super.initialize();
      setOrder(0L);
      setSpaceSaverDownloadTime(0L);
      setVerificationState(VerificationState.NOT_VERIFIED);
      return result;
    });
  }

  /**
   * Attaching any other manifest type clears manifestId, so mipmap() and viewableMedia() will
   * throw.
   */
  @Override public void setManifest(Manifest manifest) {
    super.setManifest(manifest);
    if (manifest instanceof StorageManifest) {
      StorageManifest storageManifest = (StorageManifest) manifest;
      // Set before the directory, so the id is present even when the hash is missing.
      setManifestId(storageManifest.manifestId());

      // Example: hash "ab12cd" gives directory <root>/ab/ab12cd.
      if (hash() != null && hash().length() >= 2) { // Bucket by the first two characters of the hash
        File hashFile = new File(storageManifest.root, hash().substring(0, 2));
        this.dataDirectory = new File(hashFile, hash());
      } else { // No usable hash
        // This path is relative and is not placed under the manifest root.
        this.dataDirectory = new File("nohash", id());
      }
    } else {
      setManifestId(null);
    }
  }

  /**
   * Only the first ':' counts. Example: "doc1:100" gives "doc1". An id without ':' or a null id
   * gives null.
   */
  private String fileRecordId() {
    String result = null;
    if (id() != null) {
      // blob ids are composite, containing the file record id as the prefix
      int separatorIndex = id().indexOf(':');

      if (separatorIndex >= 0) {
        result = id().substring(0, separatorIndex);
      }
    }
    return result;
  }

  @Field(key = 10L) public abstract String mimetype();

  @Field(key = -2L, sync = false) public abstract long spaceSaverDownloadTime();

  @Field(key = 30L) public abstract String hash();

  @Field(key = 31L) public abstract long size();

  @Field(key = 33L) public abstract int exifOrientation();

  @Field(key = 34L) public abstract int widthInPixels();

  @Field(key = 35L) public abstract int heightInPixels();

  @Field(key = 39L) public abstract String backgroundColor();

  /**
   * Stored through VerificationStateConverter instead of as the enum directly.
   */
  @Field(key = 40L, converter = VerificationStateConverter.class) public abstract VerificationState verificationState();

  public abstract void setMimetype(String mimetype);

  public abstract void setHash(String hash);

  public abstract void setSize(long size);

  public abstract void setExifOrientation(int exifOrientationDegrees);

  public abstract void setWidthInPixels(int width);

  public abstract void setHeightInPixels(int height);

  public abstract void setBackgroundColor(String color);

  public abstract void setSpaceSaverDownloadTime(long timestamp);

  public abstract void setVerificationState(VerificationState state);
}
