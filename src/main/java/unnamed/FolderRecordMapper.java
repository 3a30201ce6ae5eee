package unnamed;

/**
 * Stateless singleton that keys each folder entry by MediaManifestMigration.getFolderKey.
 */
final class FolderRecordMapper implements Function<FolderEntry, String> {
  private static final FolderRecordMapper INSTANCE = new FolderRecordMapper();

  private FolderRecordMapper() {}

  public static Function<FolderEntry, String> get() {
    return INSTANCE;
  }

  @Override public String call(FolderEntry folder) {
      return MediaManifestMigration.getFolderKey(folder);
  }
}
