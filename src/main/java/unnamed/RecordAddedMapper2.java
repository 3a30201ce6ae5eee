/*
 * Shared stateless Rx function that maps each MediaManifest to its recordAddedObservable stream,
 * so a flatMap can follow it.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Func1;

final class RecordAddedMapper2 implements Func1 {

  private static final RecordAddedMapper2 INSTANCE = new RecordAddedMapper2();

  private RecordAddedMapper2() {
  }

  public static Func1 get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object manifest) {
    return ((MediaManifest) manifest).recordAddedObservable();
  }
}
