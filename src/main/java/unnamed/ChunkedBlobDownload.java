package unnamed;

import com.galtetor.core.manifests.io.Response404Exception;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import timber.log.Timber;

/**
 * Downloads a blob via consecutive chunk-responses. Each chunk
 * goes through a transform to byte[]. Once all chunks are downloaded,
 * the chunks are assembled into a single file.
 */
public class ChunkedBlobDownload implements TaskInfo {
    private final BlobRecord request;
    private final FilesApi blobApi;
    private final File workingDir;
    private final String manifestId;
    private final String recordId;

    public ChunkedBlobDownload(BlobRecord request, ApiClient apiClient, String accountId, File cacheDir) {
        this.request = request;
        // One directory per manifest and record; chunks stored here by hash can be found again by
        // a later run.
        this.workingDir = new File(cacheDir, request.getManifestName() + "/" + request.getRecordId() + "/original/");
        this.blobApi = new FilesApi(apiClient, accountId);
        this.manifestId = request.getManifestName();
        this.recordId = request.getRecordId();
    }

    @Override public String getManifestId() {
        return manifestId;
    }

    @Override public String getRecordId() {
        return recordId;
    }

    @Override public MediaVariant getResolution() {
        return MediaVariant.ORIGINAL;
    }

    @Override public boolean isUpload() {
        return false;
    }

    /**
     * Check if we've already downloaded this blob, if so, complete immediately.
     * Download the list of chunk hashes for this request.
     * For each chunk, check if we've got it locally, if not, fetch it from the server.
     * Assemble the chunks in order into the final file.
     * Hand the final file to the record's mipmap store.
     */
    @Override public Observable<Float> getProgress() {
        return Observable.create(DownloadStarter.of(this));
    }

    void runDownload(Subscriber subscriber) {
        // An original already in the mipmap store completes the task with no progress values.
        if (request.getMipmapStore().getFile(MediaVariant.ORIGINAL).exists()) {
            // Media is already downloaded, don't download
            Timber.d("File already exists. Skipping download. %s", request.getRecordId());
            subscriber.onCompleted();
            return;
        }
        // mkdirs returns false for an existing directory, so isDirectory tells that case from a
        // real failure.
        if (!workingDir.mkdirs() && !workingDir.isDirectory()) {
            subscriber.onError(new FileNotFoundException("Failed to create working directory " + workingDir.getName()));
            return;
        }

        final Response<byte[]> response = blobApi.downloadFile(request.getManifestName(), request.getRecordId()).toBlocking().first();
        // A missing blob clears the record's flags and fails with Response404Exception.
        if (response.code() == 404) {
            request.setFlags(false, false);
            Observable.error(new Response404Exception("Blob does not exist")).unsafeSubscribe(subscriber);
            return;
        }

        // This order drives both downloading and assembly.
        final List<String> chunkHashes = ChunkHashParser.parse(response.body());

        // Chunk lengths are summed from 0, turned into a fraction of the record size, and
        // assembly's 1.0 comes last.
        Observable.from(chunkHashes)
                .flatMap(ChunkDownloader.of(this))
                .scan(0L, LengthSummer.getInstance())
                .map(ProgressMapper.of(this))
                .concatWith(Observable.fromCallable(ChunkAssembler.of(this, chunkHashes)).retry(1L))
                .unsafeSubscribe(subscriber);
    }

    Observable<Long> fetchChunk(String hash) {
        // The locally stored length is listed ahead of the download.
        return Observable.concat(localChunkLength(hash), downloadChunk(hash)).first();
    }

    static Long addLengths(Long l, Long i) {
        return l + i;
    }

    Float toProgress(Long downloadedSize) {
        // A size of zero or less yields 0 rather than Infinity or NaN; 250 of 1000 bytes gives
        // 0.25.
        return request.getSize() <= 0 ? 0f : downloadedSize.floatValue() / request.getSize();
    }

    Float assembleChunks(List<String> chunkHashes) throws Exception {
        assembleFile(chunkHashes);
        return 1.0f;
    }

    private Observable<Long> localChunkLength(final String hash) {
        return Observable.create(LocalChunkEmitter.of(this, hash));
    }

    void emitLocalChunk(String hash, Subscriber subscriber) {
        File localFile = new File(workingDir, hash);
        if (localFile.exists()) {
            // Only a non-empty regular file counts; anything else is deleted and nothing is
            // emitted.
            if (localFile.isFile() && localFile.length() > 0) {
                subscriber.onNext(localFile.length());
            } else {
                localFile.delete();
            }
        }
        subscriber.onCompleted();
    }

    /**
     * Downloads a single chunk from the server, checks its hash, stores it
     * and emits its length. A chunk that fails is retried a limited number
     * of times unless the server answered 404.
     */
    private Observable<Long> downloadChunk(final String hash) {
        Timber.d("downloadChunk %s for %s", hash, request.getMipmapStore());
        return blobApi.downloadChunk(request.getManifestName(), request.getRecordId(), hash)
                .map(ChunkValidator.of(hash))
                .doOnError(ChunkErrorLogger.getInstance())
                .retry(ChunkRetryPredicate.getInstance())
                .doOnNext(ChunkSaver.of(this, hash))
                .map(ChunkLengthMapper.getInstance());
    }

    static byte[] validateChunk(String hash, Response<byte[]> response) {
        // The body's SHA-1 in hex must equal the requested hash; a 404 gets its own exception so
        // retries stop.
        if (response.isSuccessful() && response.body() != null && hash.equals(HexUtils.encode(HashUtils.sha1(response.body())))) {
            return response.body();
        } else {
            if (response.code() == 404) {
                throw new Response404Exception("Chunk download failed");
            }
            throw new RuntimeException("Chunk download failed: " + hash);
        }
    }

    void storeChunk(String hash, byte[] body) {
        writeChunkFile(hash, body);
    }

    private void writeChunkFile(String hash, byte[] body) {
        final File chunkFile = new File(workingDir, hash);
        // Removes any stale file, then tries the write up to three times before failing.
        chunkFile.delete();
        boolean writeSuccess = false;
        for (int i = 0; i < 3; i++) {
            if (FileUtils.tryWriteFile(chunkFile, body)) {
                writeSuccess = true;
                break;
            }
        }
        if (!writeSuccess) {
            throw new RuntimeException("Could not save chunk + " + hash);
        }
    }

    private void assembleFile(List<String> chunkHashes) {
        final File assembledFile = new File(workingDir, request.getRecordId());
        assembledFile.delete();

        final FileOutputStream fileOut;
        try {
            fileOut = new FileOutputStream(assembledFile);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }

        try (final FileChannel outChannel = fileOut.getChannel()) {
            long total = 0L;
            for (String chunkHash : chunkHashes) {
                final File chunk = new File(workingDir, chunkHash);
                // A missing chunk fails the whole assembly rather than producing a short file.
                if (!chunk.exists()) {
                    throw new RuntimeException("A downloaded chunk file was not found on disk. hash=" + chunkHash);
                }
                total += transferFile(chunk, outChannel);
            }
            // Forced to disk before the length check so the file size reflects every byte written.
            outChannel.force(true);

            final long chunkedLength = assembledFile.length();
            if (assembledFile.length() != total) {
                throw new IOException("Length mismatch (expected=" + total + ", actual=" + chunkedLength + ")");
            }

            // Must happen before the working directory, which holds the assembled file, is
            // deleted.
            request.getMipmapStore().importFile(assembledFile, getResolution());

            // cleanup working directory
            if (workingDir.exists()) {
                FileUtils.deleteDirectory(workingDir);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies a file into a channel using {@link FileChannel#transferTo}.
     *
     * @param from The file to copy.
     * @param to   The channel being copied to.
     * @return The length of the copied file
     * @throws IOException If anything goes wrong while copying the file.
     */
    private static long transferFile(File from, FileChannel to) throws IOException {
        final long length = from.length();
        final ChunkSizePolicy sizePolicy = ChunkSizePolicy.of(256L); // 256 MB per transferTo call
        // Each call moves at most the policy's chunk size, or the whole file when it is smaller.
        final long maxBytesPerChunk = Math.min(sizePolicy.getChunkSize(), from.length());
        try (final FileChannel from1 = new FileInputStream(from).getChannel()) {
            long copied = 0L;
            long moved;
            do {
                // transferTo may move fewer bytes than asked, so the loop continues from the
                // copied position.
                moved = from1.transferTo(copied, maxBytesPerChunk, to);
                copied += moved;
            } while (moved > 0);  // Zeros are sent when copy fails or reaches end of file
            if (copied != length) {
                throw new IOException("Bytes copied does not match length of file: " + length + " expected, actual = " + copied);
            } else {
                return copied;
            }
        }
    }

    @Override public String getTitle() {
        return "<ChunkedBlobDownload media=" + request + ">";
    }

    @Override public boolean shouldLogException(Throwable e) {
        // Every error from this task goes to analytics.
        return true;
    }
}
