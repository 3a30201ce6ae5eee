/*
 * OnSubscribe behind SingleBlobDownload.getProgress: startDownload runs once for each subscriber
 * when it subscribes, not when the observable is created.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

final class DownloadStarter2 implements Observable.OnSubscribe {
  private final SingleBlobDownload blob;

  private DownloadStarter2(SingleBlobDownload blob) {
    this.blob = blob;
  }

  public static Observable.OnSubscribe create(SingleBlobDownload blob) {
    return new DownloadStarter2(blob);
  }

  @Override
  public void call(Object arg) {
    blob.startDownload((Subscriber) arg);
  }
}
