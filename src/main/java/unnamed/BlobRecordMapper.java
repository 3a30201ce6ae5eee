/*
 * Shared stateless Rx function that maps a BlobRecord to its key by calling
 * MediaManifestMigration.getBlobKey.
 */
package unnamed;

import rx.functions.Func1;

final class BlobRecordMapper implements Func1<BlobRecord, String> {
  private static final BlobRecordMapper INSTANCE = new BlobRecordMapper();

  private BlobRecordMapper() {}

  public static Func1<BlobRecord, String> get() {
    return INSTANCE;
  }

  @Override public String call(BlobRecord blobRecord) {
      return MediaManifestMigration.getBlobKey(blobRecord);
  }
}
