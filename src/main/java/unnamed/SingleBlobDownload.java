/*
 * Download task for the thumbnail or preview of one blob. getProgress returns a cold observable,
 * and each subscription runs startDownload. startDownload makes sure the working directory exists,
 * skips the network when the variant file already exists, and otherwise fetches the bytes with a
 * limited retry. It saves them through the working directory into the blob's mipmap store and
 * emits 0 and then 1 as progress. The task-info methods report the manifest, record and variant.
 */
package unnamed;

import com.galtetor.core.manifests.io.Response404Exception;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.IOException;

import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;

public class SingleBlobDownload implements TaskInfo {
    private final BlobRecord blob;
    private final MediaVariant type;
    private final File workDir;
    private final FilesApi downloader;

    private final String manifestName;
    private final String recordId;

    public SingleBlobDownload(BlobRecord blob, MediaVariant type, ApiClient apiClient, String authKey, File baseDir) {
        // Only these two variants are accepted; the API call distinguishes them by the boolean
        // passed to downloadPreview.
        Preconditions.checkArgument(type == MediaVariant.THUMBNAIL || type == MediaVariant.PREVIEW);
        this.blob = blob;
        this.type = type;
        downloader = new FilesApi(apiClient, authKey);
        final String rootId = blob.getManifestName();
        final String recordId = blob.getRecordId();
        final String itemDir = type.name();
        // Example: manifest "m1", record "r7" and THUMBNAIL give baseDir/m1/r7/THUMBNAIL/.
        workDir = new File(baseDir, rootId + "/" + recordId + "/" + itemDir + "/");
        manifestName = blob.getManifestName();
        this.recordId = blob.getRecordId();
    }

    @Override
    public String getManifestId() {
        return manifestName;
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    @Override
    public MediaVariant getResolution() {
        return type;
    }

    @Override
    public boolean isUpload() {
        return false;
    }

    /**
     * @return updating progress until the download completes
     */
    @Override
    public Observable<Float> getProgress() {
        return Observable.create(DownloadStarter2.create(this));
    }

    void startDownload(Subscriber subscriber) {
        // mkdirs returns false when the directory already exists, hence the isDirectory check. The
        // error is delivered only if the subscriber is still subscribed.
        if (!workDir.mkdirs() && !workDir.isDirectory()) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new RuntimeException("Failed to create working directory " + workDir.getName()));
            }
        } else if (blob.getMipmapStore().getFile(type).exists()) {
            Logger.d("File already exists. Skipping download. %s", blob.getRecordId());
            if (!subscriber.isUnsubscribed()) {
                subscriber.onCompleted();
            }
        } else {
            // Emits 0 before the request starts. saveBlob runs in doOnNext, so 1 is emitted only
            // after the file has been imported, and an exception while saving reaches the
            // subscriber as onError.
            Observable.just(0f)
                    .concatWith(
                            downloader.downloadPreview(blob.getManifestName(),
                                    blob.getRecordId(),
                                    type == MediaVariant.THUMBNAIL
                            )
                                    .map(ResponseBodyMapper.get())
                                    .retry(RetryPredicate.get())
                                    .doOnNext(BlobSaver.create(this))
                                    .map(ProgressMapper2.get())
                    )
                    .subscribe(subscriber);
        }
    }

    /**
     * Retries while count is below 2 and the error is not a 404. Example: count 1 with a timeout
     * retries, count 2 stops, and a 404 stops at once.
     */
    static Boolean shouldRetryCount(Integer count, Throwable error) {
        return count < 2 && !(error instanceof Response404Exception);
    }

    /**
     * A successful response with a null body still counts as a failure. A 404 gets its own
     * exception type so the retry predicate can refuse to repeat it.
     */
    static byte[] extractBody(Response<byte[]> response) {
        if (response.isSuccessful() && response.body() != null) {
            return response.body();
        } else if (response.code() == 404) {
            throw new Response404Exception("Blob download failed");
        } else {
            throw new RuntimeException("Blob download failed with response " + response.code());
        }
    }

    /**
     * writeBlobFile stores the bytes in the working directory, and importFile encrypts them into
     * the mipmap store and deletes that file. The working directory is then removed; an
     * IOException from the import is rethrown unchecked.
     */
    void saveBlob(byte[] blob) {
        File outFile = writeBlobFile(blob);

        try {
            this.blob.getMipmapStore().importFile(outFile, type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        if (workDir.exists()) {
            FileUtils.deleteDirectory(workDir);
        }
    }

    private File writeBlobFile(byte[] blob) {
        // The plain file is written before importFile encrypts it into the mipmap store.
        File outFile = new File(workDir, type.name());

        // Clears any file left by an earlier attempt before writing.
        outFile.delete();

        // Makes up to 3 write attempts; the exception below names the variant and the mipmap
        // store.
        for (int i = 0; i < 3; ++i) {
            if (FileUtils.tryWriteFile(outFile, blob)) {
                return outFile;
            }
        }

        throw new RuntimeException("Could not save blob data at " + type + " for " + this.blob.getMipmapStore());
    }

    /**
     * A failed file lookup is logged and the title shows file=null instead of throwing.
     */
    @Override
    public String getTitle() {
        File file = null;
        try {
            file = blob.getMipmapStore().getFile(type);
        } catch (Exception e) {
            Logger.e(e, "error getting file");
        }
        return "<SingleBlobDownload" + blob + ", file=" + file + ">";
    }

    @Override
    public boolean shouldLogException(Throwable ex) {
        return false;
    }
}
