/*
 * Rx mapping function bound to one activity. It casts each emitted value to FolderRecord and
 * returns what MediaSelectionController.albumFor builds from it with that activity.
 */
package unnamed;

import rx.functions.Func1;

final class ActivityRecordMapper implements Func1 {

  private final BaseLockActivity activity;

  private ActivityRecordMapper(BaseLockActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(BaseLockActivity activity) {
    return new ActivityRecordMapper(activity);
  }

  @Override
  public Object call(Object record) {
    return MediaSelectionController.albumFor(activity, (FolderRecord) record);
  }
}
