/*
 * Shared stateless predicate returning DocumentRecord.isUploaded() for each element;
 * IsUploadedFunction2 applies the same test to BlobRecord2.
 */
package unnamed;

import rx.functions.Func1;

public final class IsUploadedFunction implements Func1 {
  private static final IsUploadedFunction INSTANCE = new IsUploadedFunction();

  private IsUploadedFunction() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object document) {
    return ((DocumentRecord) document).isUploaded();
  }
}
