/*
 * Uploads one blob's ORIGINAL file as hashed chunks, then its preview and thumbnail, and reports
 * progress as Floats through RxJava. startUpload either verifies at once or runs a full upload.
 * The full path reads and hash-checks every chunk, posts a manifest of chunk and sub-chunk hashes,
 * uploads chunks chosen from the reply, and then asks the server to verify. handleVerifyResponse
 * maps each verify status code to a repair step and sets the item's flags through setFlags.
 */
package com.galtetor.core.manifests.io;

import static unnamed.MediaVariant.ORIGINAL;
import static unnamed.MediaVariant.PREVIEW;
import static unnamed.MediaVariant.THUMBNAIL;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import unnamed.ApiClient;
import unnamed.BlobErrorConsumer;
import unnamed.BlobMipmap;
import unnamed.BlobRecord;
import unnamed.BlobSinkAltMapper;
import unnamed.BlobSinkPayloadMapper;
import unnamed.BlobUploadWithOptions;
import unnamed.BlobUploadWithRequest;
import unnamed.ByteArrayUploader;
import unnamed.ChunkHashParser;
import unnamed.ChunkInfo;
import unnamed.DecryptingInputStream;
import unnamed.EncryptedFileInputStream;
import unnamed.EncryptedStreams;
import unnamed.FileSpec;
import unnamed.FileUploadApi;
import unnamed.HashUtils;
import unnamed.IoUtils;
import unnamed.ListUploadMapper;
import unnamed.LongIntegerCombiner;
import unnamed.LongUploader;
import unnamed.Logger;
import unnamed.MapListUploader;
import unnamed.MapLookup;
import unnamed.MapUtils;
import okhttp3.MediaType;
import unnamed.MediaVariant;
import okhttp3.RequestBody;
import unnamed.RequestPair;
import unnamed.ResponseBlobMapper;
import unnamed.ResponseUploader;
import unnamed.SyncRuntimeException;
import unnamed.TaskInfo;
import unnamed.ThrowableBlobMapper;
import unnamed.ThrowableDescriber;
import unnamed.UploadCallable;
import unnamed.UploadChunkCombiner;
import unnamed.UploadObservableMapper;
import unnamed.UploadResponseMapper;
import unnamed.UploadResponseMapper2;
import unnamed.UploadStarter;
import rx.Observable;
import rx.Subscriber;

public class ChunkedBlobUpload implements TaskInfo {
  private static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
  private final BlobRecord item;
  private final boolean verifyOnly;
  private final FileUploadApi client;
  /**
   * The ORIGINAL file length is measured once, at construction. toProgress divides by it, so a
   * file that changes afterwards skews progress.
   */
  private final long fileSize;
  private final String manifestId;
  private final String recordId;

  public ChunkedBlobUpload(BlobRecord item, boolean verifyOnly,
      ApiClient api,
      String apiVersion) {
    this.item = item;
    this.verifyOnly = verifyOnly;
    this.client = new FileUploadApi(api, apiVersion);
    this.fileSize = item.getMipmapStore().getFile(MediaVariant.ORIGINAL).length();
    this.manifestId = item.getManifestName();
    this.recordId = item.getRecordId();
  }

  @Override public String getManifestId() {
    return manifestId;
  }

  @Override public String getRecordId() {
    return recordId;
  }

  @Override public MediaVariant getResolution() {
    return ORIGINAL;
  }

  @Override public boolean isUpload() {
    return true;
  }

  @Override public Observable<Float> getProgress() {
    return Observable.create(UploadStarter.of(this));
  }

  public void startUpload(Subscriber<? super Float> observer) {
    // When the blob is uploaded, a verified item completes at once and any other item is
    // fast-verified; otherwise the item is verified or fully uploaded.
    if (item.isUploaded()) {
      final boolean thumbnailsUploaded = item.isVerified();
      if (thumbnailsUploaded) {
        // Skips onCompleted for an observer that has already unsubscribed.
        if (!observer.isUnsubscribed()) {
          observer.onCompleted();
        }
      }
      else {
        verifyChunks(null, null, true).subscribe(observer);
      }
    }
    else if (verifyOnly) {
      verifyChunks(null, null, true).subscribe(observer);
    }
    else {
      // The chunk map and manifest are built on the calling thread before anything subscribes. A
      // read or hash failure is therefore thrown from startUpload as a RuntimeException, not sent
      // to onError.
      Map<String, RequestPair> chunks = loadChunkMap();
      byte[] manifestData = buildChunkManifest(chunks.values());
      // concatWith subscribes to verification only after the upload stream completes. The same map
      // and manifest are passed on, so a re-upload after a failed verify needs no second read.
      uploadChunks(chunks, manifestData).concatWith(verifyChunks(chunks, manifestData, false)).subscribe(observer);
    }
  }

  private Map<String, RequestPair> loadChunkMap() {
    try {
      File file = item.getMipmapStore().getFile(ORIGINAL);
      FileSpec fileSpec = FileSpec.fromEncryptedFile(file);

      // LinkedHashMap keeps the chunks in file order. Two chunks with the same hash share one
      // entry, and the later pair replaces the earlier value.
      Map<String, RequestPair> chunks = new LinkedHashMap<>(fileSpec.chunks.size());
      for (ChunkInfo ci : fileSpec.chunks) {
        RequestPair pair = loadChunk(ci);
        chunks.put(pair.request.hash(), pair);
      }

      return Collections.unmodifiableMap(chunks);
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  private Observable<Float> uploadChunks(final Map<String, RequestPair> chunkMap, byte[] manifestData) {
    // retry(3) resubscribes the whole chain, which posts the manifest again and restarts the scan
    // at 0. An error left after that goes through onErrorResumeNext, and doOnError sees only what
    // that lets through. The preview and thumbnail steps run after the chunk stream completes, and
    // each adds at most one value.
    return postManifest(manifestData)
        .map(MapListUploader.create(chunkMap))
        .flatMapIterable(ListUploadMapper.getInstance())
        .map(MapLookup.create(chunkMap))
        .flatMap(BlobUploadWithRequest.create(this))
        .scan(0L, LongIntegerCombiner.getInstance())
        .map(LongUploader.create(this))
        .retry(3L)
        .onErrorResumeNext(ThrowableDescriber.getInstance())
        .doOnError(BlobErrorConsumer.create(this))
        .concatWith(verifyResolution(PREVIEW).take(1))
        .concatWith(verifyResolution(THUMBNAIL).take(1));
  }

  /**
   * Returns the map's keys, in the map's order, that are absent from the list. For example, keys
   * [a, b, c] and list [b] give [a, c].
   */
  public static List subtractKeys(Map map, List list) {
    return subtract(map.keySet(), list);
  }

  public static Iterable asIterable(List list) {
    return list;
  }

  /**
   * Running byte total. For example, 524288 plus a delta of 262144 gives 786432.
   */
  public static Long sumProgress(Long progressx, Integer delta) {
    return Long.valueOf((long) progressx.longValue() + delta.intValue());
  }

  /**
   * Uses float division, so 786432 over a fileSize of 1048576 gives 0.75. A fileSize of 0 yields
   * NaN or Infinity instead of throwing.
   */
  public Float toProgress(Long read) {
    return Float.valueOf((float) read.longValue() / fileSize);
  }

  /**
   * A SyncRuntimeException, which parseChunkResponse throws on a 201, becomes a single progress
   * value of 1.0. Every other error is passed on.
   */
  public static Observable mapUploadError(Throwable exception) {
    return exception instanceof SyncRuntimeException ? Observable.just(Float.valueOf(1.0F)) :
           Observable.error(exception);
  }

  public void logUploadError(Throwable exception) {
    Logger.error(exception, "error uploading file %s", item.getMipmapStore().getFile(ORIGINAL));
  }

  /**
   * Opens the file anew for each chunk, skips to the chunk's offset and reads exactly chunk.size()
   * bytes. It then builds a FileSpec from those bytes, requires its hash to equal the recorded
   * one, and pairs the chunk with that spec.
   */
  private RequestPair loadChunk(ChunkInfo chunk) {
    try {
      File file = item.getMipmapStore().getFile(ORIGINAL);
      try (DecryptingInputStream in = EncryptedStreams.openEncryptedReader(file)) {
        byte[] data = new byte[chunk.size()];
        IoUtils.skipFully(in, chunk.offset());
        IoUtils.readFully(in, data, 0, data.length);

        ByteArrayInputStream bin = new ByteArrayInputStream(data);
        FileSpec spec = FileSpec.fromStream(bin, 262144);
        if (!chunk.hash().equals(spec.hash)) {
          throw new IOException("Computed hash mismatch");
        }

        return new RequestPair(chunk, spec);
      }
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  private Observable<List<String>> postManifest(byte[] manifestData) {
    return client.uploadFile(item.getManifestName(), item.getRecordId(), manifestData)
        .map(UploadResponseMapper.getInstance());
  }

  private Observable<Integer> uploadChunk(final RequestPair record) {
    // fromCallable emits exactly one value, so combineLatest pairs it with each entry of
    // record.options.chunks in turn. last() keeps only the final result, and an empty list makes
    // last() fail with NoSuchElementException.
    return Observable.combineLatest(Observable.fromCallable(UploadCallable.of(this, record)),
        Observable.from(record.options.chunks), UploadChunkCombiner.of(this, record))
        .flatMap(UploadObservableMapper.getInstance())
        .last()
        .flatMap(UploadResponseMapper2.create(this, record));
  }

  public byte[] readChunkBytes(RequestPair chunk) throws Exception {
    return readChunkData(chunk.request);
  }

  public Observable uploadSubchunk(RequestPair record, byte[] chunkData, ChunkInfo subChunk) {
    // The body is a slice of the whole chunk's bytes, so sub-chunk offsets are relative to the
    // chunk start and must fit in an int. It is posted under both the parent chunk hash and the
    // sub-chunk hash.
    RequestBody rb = RequestBody.create(OCTET_STREAM_TYPE, chunkData, (int) subChunk.offset(),
        subChunk.size());
    return client.uploadChunk(record.request.hash(), subChunk.hash(), rb);
  }

  public Observable toChunkResult(RequestPair record, Response response) {
    // Only 201 counts as success and emits record.options.chunkSize. Any other code, including
    // other 2xx codes, becomes an UploadFailedException carrying the code and message.
    return response.code() ==
           201 ? Observable.just(record.options.chunkSize) : Observable.error(new UploadFailedException(
        response.code(), response.message()));
  }

  /**
   * Loads the whole chunk into memory through a random-access encrypted reader. Unlike loadChunk,
   * it does not compare any hash.
   */
  private byte[] readChunkData(ChunkInfo chunk) {
    try {
      File file = item.getMipmapStore().getFile(ORIGINAL);
      try (EncryptedFileInputStream in = EncryptedStreams.openRandomAccessFile(file)) {
        byte[] data = new byte[chunk.size()];
        IoUtils.skipFully(in, chunk.offset());
        IoUtils.readFully(in, data, 0, data.length);
        return data;
      }
    }
    catch (IOException e) {
      throw new RuntimeException("Error reading chunk data", e);
    }
  }

  private Observable<Float> verifyResolution(final MediaVariant resolution) {
    // onErrorReturn turns any failure in this chain into a final value, so a preview or thumbnail
    // problem never fails the upload. Callers take only the first value.
    return item.getMipmapStore().loadAsync(resolution)
        .filter(BlobSinkPayloadMapper.create(resolution))
        .map(BlobSinkAltMapper.create(resolution))
        .flatMap(ByteArrayUploader.create(this, resolution))
        .map(ResponseBlobMapper.create(resolution))
        .onErrorReturn(ThrowableBlobMapper.getInstance());
  }

  public static Boolean previewExists(MediaVariant resolution, BlobMipmap mipmapStore) {
    return Boolean.valueOf(mipmapStore.getFile(resolution).exists());
  }

  public static byte[] readPreview(MediaVariant resolution, BlobMipmap mipmapStore) {
    return mipmapStore.readBytes(resolution);
  }

  public Observable uploadPreview(final MediaVariant resolution, byte[] data) {
    String hash = HashUtils.hexDigest(data);
    // Only THUMBNAIL sets the boolean flag; any other variant sends false. The hash sent is the
    // hex digest of the exact bytes uploaded.
    return client.uploadPreview(item.getManifestName(), item.getRecordId(),
        resolution == THUMBNAIL, hash, data);
  }

  /**
   * Returns full progress whatever the status code; the code is only logged.
   */
  public static Float onPreviewUploaded(MediaVariant resolution, Response response) {
    Logger.debug("uploadPreview: resolution=%s, code=%s", resolution, response.code());
    return 1.0F;
  }

  public static Float onThumbnailError(Throwable exception) {
    Logger.error(exception, "error uploading thumbnail");
    return 1.0F;
  }

  private Observable<Float> verifyChunks(final Map<String, RequestPair> chunkMap,
      final byte[] manifestData, final boolean isFastVerify) {
    return client.verifyFile(item.getManifestName(), item.getRecordId())
        .flatMap(BlobUploadWithOptions.create(this, chunkMap, manifestData, isFastVerify));
  }

  public Observable handleVerifyResponse(Map chunkMap, byte[] manifestData, boolean isFastVerify,
      Response response) {
    Observable<Float> observable2;
    switch (response.code()) {
      case 200:
        // File already uploaded successfully
        item.setFlags(true, true);
        return Observable.empty();
      case 404:
      case 453: // Chunks have to be uploaded again
        // A null map comes from the fast-verify paths, which have read nothing yet. The chunks are
        // therefore read and hashed here, inside the flatMap, on whichever thread delivers the
        // response.
        if (chunkMap == null) {
          chunkMap = loadChunkMap();
          observable2 = uploadChunks(chunkMap, buildChunkManifest(chunkMap.values()));
        }
        else {
          observable2 = uploadChunks(chunkMap, manifestData);
        }
        // The flags are set when this handler runs, before the re-upload is subscribed, so they
        // change even if the returned stream is never consumed.
        item.setFlags(false, false);
        break;
      case 454: // Preview and thumbnail missing
        item.setFlags(true, false);
        observable2 = verifyResolution(PREVIEW).take(1).concatWith(verifyResolution(THUMBNAIL).take(1));
        break;
      case 455: // Preview missing
        item.setFlags(true, false);
        observable2 = verifyResolution(PREVIEW).take(1);
        break;
      case 456: // Thumbnail missing
        item.setFlags(true, false);
        observable2 = verifyResolution(THUMBNAIL).take(1);
        break;
      default:
        return Observable.error(new RuntimeException("unknown verification response: " + response.code
        ()));
    }
    Logger.debug("Verification not successful: item=%s, response=%s", item.getRecordId(), response
        .code());

    // Whatever the repair step, verification is requested once more afterwards. Outside fast
    // verify, any error in the repair or the re-verify is swallowed and the stream just completes.
    Observable<Float> result = observable2.concatWith(retryVerify());
    if (!isFastVerify) {
      result = result.onErrorResumeNext(Observable.<Float>empty());
    }

    return result;
  }

  private Observable<Float> retryVerify() {
    return client.verifyFile(item.getManifestName(), item.getRecordId())
        .flatMap(ResponseUploader.create(this));
  }

  public Observable onVerified(Response response) {
    // The second flag is cleared before the status is checked, while the first keeps whatever
    // isUploaded reports.
    item.setFlags(item.isUploaded(), false);

    Observable result;
    if (response.code() == 200) { // File uploaded
      item.setFlags(true, true);
      result = Observable.empty();
    }
    else {
      result = Observable.error(new RuntimeException("Verification failed with code " + response
          .code()));
    }

    return result;
  }

  /**
   * Copies a so the inputs stay untouched. removeAll drops every element equal to one in b and
   * keeps a's order, including duplicates of elements not in b.
   */
  private static <T> List<T> subtract(Collection<T> a, Collection<T> b) {
    List<T> result = new ArrayList<>(a);
    result.removeAll(b);
    return result;
  }

  /**
   * Builds a map whose single chunks entry lists, per chunk, its hash, its size and its sub-chunk
   * hashes. The list follows the collection's order, which for loadChunkMap's values is file
   * order, and ChunkHashParser serializes it.
   */
  private byte[] buildChunkManifest(Collection<RequestPair> chunks) {
    List<Map> manifestChunks = new ArrayList<>(chunks.size());
    for (RequestPair chunk : chunks) {
      List<String> subchunkHashes = new ArrayList<>(chunk.options.chunks.size());
      for (ChunkInfo subchunk : chunk.options.chunks) {
        subchunkHashes.add(subchunk.hash());
      }

      Map<String, Object> manifestChunk = MapUtils.mapOf(
          "hash", chunk.request.hash(),
          "size", chunk.request.size(),
          "subchunks", subchunkHashes);
      manifestChunks.add(manifestChunk);
    }

    Map<String, Object> manifest = Collections.singletonMap("chunks", manifestChunks);
    try {
      return ChunkHashParser.toBytes(manifest);
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * A 201 is signalled by throwing SyncRuntimeException rather than by returning. A 412 carries a
   * list in its error body, which ChunkHashParser parses. Every other code throws
   * IllegalArgumentException.
   */
  public static java.util.List parseChunkResponse(Response response) {
    if (response.code() == 201) {
      throw new SyncRuntimeException();
    }
    else if (response.code() == 412) {
      try {
        return ChunkHashParser.parseList(response.errorBody().bytes());
      }
      catch (IOException e) {
        throw new RuntimeException(e);
      }
    }
    else {
      throw new IllegalArgumentException("Invalid request, code=" + response.code());
    }
  }

  @Override public String getTitle() {
    File file = null;
    // Lookup errors are logged and swallowed so a title is still produced, which then shows
    // file=null.
    try {
      file = item.getMipmapStore().getFile(ORIGINAL);
    }
    catch (Exception e) {
      Logger.error(e, "error getting file");
    }

    return "<ChunkedBlobUpload" + item + ", file=" + file + ">";
  }

  @Override public boolean shouldLogException(Throwable t) {
    // Socket timeouts are kept out of logging; every other throwable is logged.
    return !(t instanceof SocketTimeoutException);
  }

  public static Observable uploadChunkFor(ChunkedBlobUpload upload, RequestPair record) {
    return upload.uploadChunk(record);
  }

  public static Observable identity(Observable observables) {
    return observables;
  }

  /**
   * Thrown when a chunk upload is answered with an unexpected response code.
   */
  public class UploadFailedException extends RuntimeException {
    public final int statusCode;
    public final String message;

    public UploadFailedException(int statusCode, String message) {
      super(message);
      this.statusCode = statusCode;
      this.message = message;
    }
  }
}
