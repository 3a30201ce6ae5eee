package unnamed;

/**
 * Maps each FolderRecord through mapRecord, using the activity captured at creation.
 */
final class ActivityRecordMapper implements hub {

  private final BaseLockActivity activity;

  private ActivityRecordMapper(BaseLockActivity activity) {
    this.activity = activity;
  }

  public static hub create(BaseLockActivity activity) {
    return new ActivityRecordMapper(activity);
  }

  @Override
  public Object call(Object record) {
    return MediaSelectionController.mapRecord(activity, (FolderRecord) record);
  }
}
