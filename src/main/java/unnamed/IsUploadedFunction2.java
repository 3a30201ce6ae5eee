/*
 * Shared stateless predicate returning BlobRecord2.isUploaded() for each element;
 * IsUploadedFunction applies the same test to DocumentRecord.
 */
package unnamed;

import rx.functions.Func1;

public final class IsUploadedFunction2 implements Func1 {
  private static final IsUploadedFunction2 INSTANCE = new IsUploadedFunction2();

  private IsUploadedFunction2() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object blob) {
    return ((BlobRecord2) blob).isUploaded();
  }
}
