package unnamed;

import com.getkeepsafe.manifests.ChangeSet;

/**
 * Returns a fresh ChangeSet on every call, so separate collections never share one.
 */
public final class NewChangeSetSupplier implements Supplier {
  private static final NewChangeSetSupplier INSTANCE = new NewChangeSetSupplier();

  private NewChangeSetSupplier() {}

  public static Supplier getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return new ChangeSet();
  }
}
