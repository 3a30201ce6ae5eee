/*
 * Func0 singleton that returns a newly constructed RemoteConfigClient on every call rather than
 * reusing one.
 */
package unnamed;

import rx.functions.Func0;

public final class RemoteConfigClientSupplier implements Func0 {
  private static final RemoteConfigClientSupplier INSTANCE = new RemoteConfigClientSupplier();

  private RemoteConfigClientSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return new RemoteConfigClient();
  }
}
