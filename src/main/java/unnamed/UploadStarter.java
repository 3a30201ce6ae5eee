package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

/**
 * Passes the subscriber to startUpload, which drives the upload and reports to it.
 */
public final class UploadStarter implements hsg {
    private final ChunkedBlobUpload upload;

    private UploadStarter(ChunkedBlobUpload upload) {
        this.upload = upload;
    }

    public static hsg of(ChunkedBlobUpload upload) {
        return new UploadStarter(upload);
    }

    @Override public void call(Object subscriber) {
        upload.startUpload((hte) subscriber);
    }
}
