package unnamed;

final class UploadedMapper implements hub {
  private static final UploadedMapper INSTANCE = new UploadedMapper();

  private UploadedMapper() {
  }

  public static hub getInstance() {
    return INSTANCE;
  }

  /**
   * Maps a FileRecord to whether its first blob record is uploaded.
   */
  @Override public Object call(Object r) {
    return ((FileRecord) r).getFirstBlobRecord().isUploaded();
  }
}
