package unnamed;

/**
 * Stateless singleton that keys each file record by MediaManifestMigration.getFileKey.
 */
final class FileRecordMapper implements Function<FileRecord, String> {
  private static final FileRecordMapper INSTANCE = new FileRecordMapper();

  private FileRecordMapper() {}

  public static Function<FileRecord, String> get() {
    return INSTANCE;
  }

  @Override public String call(FileRecord fileRecord) {
      return MediaManifestMigration.getFileKey(fileRecord);
  }
}
