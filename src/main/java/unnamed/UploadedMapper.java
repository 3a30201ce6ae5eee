/*
 * Func1 filter predicate: a FileRecord passes when its first blob record reports uploaded; other
 * inputs throw ClassCastException.
 */
package unnamed;

import rx.functions.Func1;

final class UploadedMapper implements Func1 {
  private static final UploadedMapper INSTANCE = new UploadedMapper();

  private UploadedMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override public Object call(Object r) {
    return ((FileRecord) r).getFirstBlobRecord().isUploaded();
  }
}
