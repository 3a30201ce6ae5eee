/*
 * Shared Func0 singleton whose call() delegates to App.createManifestRepo() on every invocation,
 * for places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateManifestRepoSupplier implements Func0 {
  private static final CreateManifestRepoSupplier INSTANCE = new CreateManifestRepoSupplier();

  private CreateManifestRepoSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createManifestRepo();
  }
}
