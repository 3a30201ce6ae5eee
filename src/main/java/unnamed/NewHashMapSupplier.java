package unnamed;

import java.util.HashMap;

/**
 * Returns a fresh raw HashMap on every call, so separate collections never share state.
 */
public final class NewHashMapSupplier implements Supplier {
  private static final NewHashMapSupplier INSTANCE = new NewHashMapSupplier();

  private NewHashMapSupplier() {}

  public static Supplier getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return new HashMap();
  }
}
