/*
 * Describes one stored blob: its directory, identifiers, MIME type, hash, size, upload and
 * verification flags, and its mipmap store.
 */
package unnamed;

import java.io.File;

public interface BlobRecord {
  File getDirectory();

  void setFlags(boolean uploaded, boolean verified);

  String getManifestName();

  String getRecordId();

  String getMimeType();

  String getHash();

  long getSize();

  boolean isUploaded();

  boolean isVerified();

  BlobMipmap getMipmapStore();
}
