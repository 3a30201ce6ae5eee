/*
 * Rx action used in the download chain's doOnNext: it casts each emitted value to a byte array and
 * passes it to SingleBlobDownload.saveBlob.
 */
package unnamed;

import rx.functions.Action1;

final class BlobSaver implements Action1 {
  private final SingleBlobDownload blob;

  private BlobSaver(SingleBlobDownload blob) {
    this.blob = blob;
  }

  public static Action1 create(SingleBlobDownload blob) {
    return new BlobSaver(blob);
  }

  @Override
  public void call(Object arg) {
    blob.saveBlob((byte[]) arg);
  }
}
