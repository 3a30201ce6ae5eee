/*
 * OnSubscribe that runs the whole chunked download for a task on each subscription. Work therefore
 * starts only when the manager subscribes, and it would run again on a second subscription.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

final class DownloadStarter implements Observable.OnSubscribe {
    private final ChunkedBlobDownload task;

    private DownloadStarter(ChunkedBlobDownload task) {
        this.task = task;
    }

    public static Observable.OnSubscribe of(ChunkedBlobDownload task) {
        return new DownloadStarter(task);
    }

    @Override public void call(Object subscriber) {
        task.runDownload((Subscriber) subscriber);
    }
}
