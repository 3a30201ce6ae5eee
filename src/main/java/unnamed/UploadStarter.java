/*
 * OnSubscribe that calls startUpload with the subscriber on each subscription. An upload therefore
 * runs only once something subscribes, and it would run again on a second subscription.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.Observable;
import rx.Subscriber;

public final class UploadStarter implements Observable.OnSubscribe {
    private final ChunkedBlobUpload upload;

    private UploadStarter(ChunkedBlobUpload upload) {
        this.upload = upload;
    }

    public static Observable.OnSubscribe of(ChunkedBlobUpload upload) {
        return new UploadStarter(upload);
    }

    @Override public void call(Object subscriber) {
        upload.startUpload((Subscriber) subscriber);
    }
}
