/*
 * Shared supplier returning a new, empty HashMap on each call, so every collect starts from its
 * own map.
 */
package unnamed;

import rx.functions.Func0;

import java.util.HashMap;

public final class NewHashMapSupplier implements Func0 {
  private static final NewHashMapSupplier INSTANCE = new NewHashMapSupplier();

  private NewHashMapSupplier() {}

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return new HashMap();
  }
}
