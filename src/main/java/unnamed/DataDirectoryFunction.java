/*
 * Shared stateless mapper from a BlobRecord2 to the value of its dataDirectory(), for use in a map
 * step.
 */
package unnamed;

import rx.functions.Func1;

public final class DataDirectoryFunction implements Func1 {
  private static final DataDirectoryFunction INSTANCE = new DataDirectoryFunction();

  private DataDirectoryFunction() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object blob) {
    return ((BlobRecord2) blob).dataDirectory();
  }
}
