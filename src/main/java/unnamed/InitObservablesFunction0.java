/*
 * Transformer that replaces a whole Observable with the one StorageManifest.bufferUntilQuiet
 * returns for it. It therefore suits an operator taking a Func1 over Observables, not over single
 * items.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;
import rx.Observable;
import rx.functions.Func1;

public final class InitObservablesFunction0 implements Func1 {
  private static final InitObservablesFunction0 INSTANCE = new InitObservablesFunction0();

  private InitObservablesFunction0() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object observable) {
    return StorageManifest.bufferUntilQuiet((Observable) observable);
  }
}
