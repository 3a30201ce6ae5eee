package unnamed;

/**
 * Stateless singleton that keys each blob record by MediaManifestMigration.getBlobKey.
 */
final class BlobRecordMapper implements Function<BlobRecord, String> {
  private static final BlobRecordMapper INSTANCE = new BlobRecordMapper();

  private BlobRecordMapper() {}

  public static Function<BlobRecord, String> get() {
    return INSTANCE;
  }

  @Override public String call(BlobRecord blobRecord) {
      return MediaManifestMigration.getBlobKey(blobRecord);
  }
}
