package unnamed;

import java.io.File;

/**
 * Stored blob with identity fields, flags and its per-variant file store.
 */
public interface BlobRecord {
  File getDirectory();

  void setFlags(boolean originalLocal, boolean readonly);

  String getManifestName();

  String getRecordId();

  String getSourceKind();

  String getHash();

  long getSize();

  boolean isOriginalLocal();

  boolean isReadOnly();

  BlobMipmap getMipmapStore();
}
