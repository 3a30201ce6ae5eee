/*
 * Shared supplier that returns a new, empty ChangeSet on every call, so each collect gets its own
 * accumulator for TrackAdditionConsumer.
 */
package unnamed;

import rx.functions.Func0;

import com.getkeepsafe.manifests.ChangeSet;

public final class NewChangeSetSupplier implements Func0 {
  private static final NewChangeSetSupplier INSTANCE = new NewChangeSetSupplier();

  private NewChangeSetSupplier() {}

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return new ChangeSet();
  }
}
