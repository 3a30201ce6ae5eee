/*
 * Shared stateless mapper from a BlobRecord2 to its size() value.
 */
package unnamed;

import rx.functions.Func1;

public final class SizeFunction implements Func1 {
  private static final SizeFunction INSTANCE = new SizeFunction();

  private SizeFunction() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object blob) {
    return ((BlobRecord2) blob).size();
  }
}
