/*
 * Shared Rx action that renumbers each per-location file list it receives, in place, through
 * ManifestConverter.renumberFiles.
 */
package unnamed;

import java.util.List;
import rx.functions.Action1;

final class RenumberConsumer implements Action1<List<DocumentRecord>> {
  private static final RenumberConsumer INSTANCE = new RenumberConsumer();

  private RenumberConsumer() {}

  public static Action1<List<DocumentRecord>> get() {
    return INSTANCE;
  }

  @Override public void call(List<DocumentRecord> files) {
    ManifestConverter.renumberFiles(files);
  }
}
