package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

/**
 * Shared stateless function passing each Observable2 to StorageManifest._lambda$initObservables$0.
 */
public final class InitObservablesFunction0 implements Function {
  private static final InitObservablesFunction0 INSTANCE = new InitObservablesFunction0();

  private InitObservablesFunction0() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object observable) {
    return StorageManifest._lambda$initObservables$0((Observable2) observable);
  }
}
