/*
 * Action0 that runs FallbackManifestIO.writeToFiles with the captured records, so save can move
 * the write onto the io scheduler instead of the calling thread.
 */
package unnamed;

import rx.functions.Action0;

import java.util.Collection;

final class SaveAction implements Action0 {
  private final FallbackManifestIO mgr;
  private final Collection records;

  private SaveAction(FallbackManifestIO mgr, Collection records) {
    this.mgr = mgr;
    this.records = records;
  }

  public static Action0 create(FallbackManifestIO mgr, Collection records) {
    return new SaveAction(mgr, records);
  }

  @Override
  public void call() {
    mgr.writeToFiles(records);
  }
}
