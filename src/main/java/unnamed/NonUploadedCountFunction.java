/*
 * Shared predicate over DocumentRecord values that returns StorageManifest.isNotUploaded, the
 * counterpart to the isUploaded check in IsUploadedFunction.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Func1;

public final class NonUploadedCountFunction implements Func1 {
  private static final NonUploadedCountFunction INSTANCE = new NonUploadedCountFunction();

  private NonUploadedCountFunction() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object document) {
    return StorageManifest.isNotUploaded((DocumentRecord) document);
  }
}
