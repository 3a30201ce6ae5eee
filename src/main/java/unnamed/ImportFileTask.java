/*
 * Imports a plain file into a storage manifest as a queued task. importFile first validates its
 * inputs, detects the mime type and reads the EXIF rotation. It then encrypts the original into a
 * cache temp file, writes a thumbnail and a preview into two more, and measures the PDF page,
 * video or image size. Finally it runs createRecord inside a manifest update through
 * ImportCallable. createRecord reads the temp-file fields set earlier in importFile, so it works
 * only during that call, before the finally block deletes them. When asked, the source file and
 * its content entry are then deleted, and storageLabel records the owner of a source that could
 * not be removed.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.StorageManifest;
import com.radaee.util.PDFFileStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

@SuppressWarnings("Convert2Diamond")
public class ImportFileTask extends StorageTask {
    private final String folderId;
    private final File file;
    private final boolean deleteOnImport;

    /**
     * Used only to delete the matching content entry after a successful import with
     * deleteOnImport.
     */
    private final ContentResolver contentResolver;
    private final Uri contentUri;

    // Info for cleanup
    private File originalTemp, previewTemp, thumbnailTemp;

    // Set once resolveStorageLabel is called.
    private String storageLabel;

    /**
     * Rebuilds a persisted task from its extras; the contentUri key is absent when the task was
     * created without a Uri, leaving contentUri null.
     */
    public ImportFileTask(Map<Long, Object> args) {
        super(args);

        final String folderId = getExtras().get("folder");
        final String path = getExtras().get("path");
        final String deleteString = getExtras().get("deleteOnImport");
        final String contentUriString = getExtras().get("contentUri");
        final App app = App.getInstance();
        this.folderId = folderId;
        // new File with a null path throws NullPointerException, so the path extra is required to
        // rebuild the task.
        this.file = new File(path);
        deleteOnImport = Boolean.parseBoolean(deleteString);
        contentUri = contentUriString == null ? null : Uri.parse(contentUriString);
        contentResolver = app.getContentResolver();
    }

    /**
     * Takes both the file and its content Uri from the DcimItem, so the content entry can be
     * deleted along with the file.
     */
    public ImportFileTask(String manifestId, String folderId, DcimItem dcimItem, boolean deleteOnImport) {
        this(manifestId, folderId, dcimItem.file, deleteOnImport, dcimItem.uri);
    }

    public ImportFileTask(String manifestId, String folderId, File file, boolean deleteOnImport) {
        this(manifestId, folderId, file, deleteOnImport, null);
    }

    public ImportFileTask(String manifestId, String folderId, File file, boolean deleteOnImport, Uri contentUri) {
        super(manifestId);
        this.folderId = folderId;
        this.file = file;
        this.deleteOnImport = deleteOnImport;
        this.contentUri = contentUri;
        contentResolver = App.getInstance().getContentResolver();

        final Map<String, String> extras = getExtras();
        extras.put("folder", folderId);
        extras.put("path", file.getAbsolutePath());
        extras.put("deleteOnImport", String.valueOf(deleteOnImport));

        // Only a non-null Uri is stored, matching the null check in the map constructor.
        if (contentUri != null) {
            extras.put("contentUri", contentUri.toString());
        }
    }

    public Uri getContentUri() {
        return contentUri;
    }

    @Override
    public void execute() {
        try {
            // IOExceptions that escape importFile, from bad inputs or from reading the file and
            // writing temp files, end the task without retry; failures inside the manifest update
            // are caught within importFile and marked retryable.
            importFile();
        } catch (IOException e) {
            setRetryable(false);
            finish(false);
        }
    }

    /**
     * Returns the new record, or null when the manifest update fails; throws IOException for
     * validation and file errors.
     */
    public BlobRecord2 importFile() throws IOException {
        if (manifestHolder == null) {
            Logger.warn("No manifest, cannot import file");
            throw new IOException("No manifest found");
        }

        if (folderId == null) {
            Logger.warn("No folder, cannot import file");
            throw new IOException("Folder not found");
        }

        if (file == null || !file.isFile()) {
            Logger.warn("Non-existent file, cannot import (file=%s)", file);
            throw new IOException("File not found, or file did not exist, or file was a directory");
        }

        final FileSpec fileSpec = FileSpec.fromPlainFile(file);
        String detectedMimeType = MimeTypes.mimeTypeOf(file.getAbsolutePath());
        if (detectedMimeType.equals("*/*")) {
            FileInputStream stream = new FileInputStream(file);
            try {
                detectedMimeType = FileTypeDetector.detectMimeType(stream);
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }

        final boolean isPdf = MimeTypes.isPdf(detectedMimeType);
        final boolean isVideo = MimeTypes.isVideo(detectedMimeType);

        // Grab the EXIF rotation info, but only if we're not a PDF.
        final int rotation;
        if (isPdf) {
            rotation = 0;
        } else {
            final ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // The default 0 is returned when the orientation tag is missing; in EXIF, 1 is the
            // normal orientation.
            rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        }

        // Create some temp files in the cache directory
        final File cacheDir = App.getInstance().getCacheDir();
        // The finally block deletes all three temp files whatever the outcome, including a partial
        // set when a later createTempFile fails.
        try {
            originalTemp = File.createTempFile("ks-tmp-", ".tmp", cacheDir);
            previewTemp = File.createTempFile("ks-tmp-", ".tmp", cacheDir);
            thumbnailTemp = File.createTempFile("ks-tmp-", ".tmp", cacheDir);

            // Only the original is encrypted into its temp file; the thumbnail and the preview are
            // generated from the plain source.
            com.galtetor.core.utilities.FileUtils.encryptFile(file, originalTemp);
            ThumbnailGenerator.saveThumbnail(file, thumbnailTemp, MediaVariant.THUMBNAIL, detectedMimeType);
            ThumbnailGenerator.saveThumbnail(file, previewTemp, MediaVariant.PREVIEW, detectedMimeType);

            // Width and height stay 0 x 0 when the size cannot be read.
            int width = 0;
            int height = 0;
            if (isPdf) {
                PDFFileStream vstream = new PDFFileStream();
                try {
                    vstream.open(file.getAbsolutePath());
                    // The size comes from the first page only, which PdfPageRectFunction turns
                    // into a Rect; single() blocks until the document has loaded.
                    Rect bounds = (Rect) PdfLoader.openDocument(vstream).map(PdfPageRectFunction.getInstance()).toBlocking().single();
                    width = bounds.width();
                    height = bounds.height();
                } finally {
                    vstream.close();
                }
            } else if (isVideo) {
                Integer widthInt, heightInt;
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                try {
                    metadataRetriever.setDataSource(file.getAbsolutePath());
                    // A missing width or height throws NumberFormatException; the size then
                    // stays 0 x 0 and the import goes on.
                    widthInt = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    heightInt = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    width = widthInt;
                    height = heightInt;
                } catch (RuntimeException e) {
                    Logger.warn(e, "Could not read video dimensions");
                } finally {
                    metadataRetriever.release();
                }
            } else {
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    // Images are measured from a stream, and the stream is closed whether or not
                    // the bounds could be read.
                    Rect r = BitmapUtils.getImageBounds(inputStream);
                    width = r.width();
                    height = r.height();
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            }

            Logger.info("Decoded dimensions %d x %d, pdf? %s video? %s", width, height, isPdf, isVideo);

            BlobRecord2 record;
            try {
                StorageManifest manifest = this.manifestHolder.toBlocking().value();
                // createRecord runs through ImportCallable within performUpdates, and the object
                // that comes back is cast to BlobRecord2.
                record = (BlobRecord2) manifest.performUpdates(10021, ImportCallable.create(this, manifest, fileSpec, rotation, width, height));
                Logger.debug("Import successful: manifest=%s folder=%s record=%s", manifest.manifestId(), folderId, record.id());
                // The task is marked finished before any source deletion starts.
                finish(true);

                if (deleteOnImport) {
                    Logger.verbose("Import successful, deleting source file %s", file);
                    // A failed delete is tracked with the parent directory path, and the storage
                    // label is resolved so the queue can report who owns the source.
                    if (!file.delete()) {
                        App.getAnalytics().track("SYS_IMPORT_COULDNT_DELETE_SOURCE", "path", file.getParentFile().getAbsolutePath());
                        resolveStorageLabel(contentUri);
                    }
                    // The content entry is deleted even when the file delete succeeded; any
                    // exception there only triggers label resolution.
                    if (contentUri != null) {
                        try {
                            contentResolver.delete(contentUri, null, null);
                            contentResolver.notifyChange(contentUri, null);
                        } catch (Exception e2) {
                            resolveStorageLabel(contentUri);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e, "Failed to import image");

                // setRetryable(true) with finish(false) marks the task for retry through
                // isDeferred().
                setRetryable(true);
                finish(false);
                // Returning null tells direct callers that the manifest update failed; execute
                // ignores the value.
                return null;
            }

            return record;
        } finally {
            deleteQuietly(originalTemp);
            deleteQuietly(previewTemp);
            deleteQuietly(thumbnailTemp);
        }
    }

    /**
     * Must run only while importFile is in progress, since it reads the temp-file fields
     * importFile fills and later deletes. Func0.call declares no checked exceptions, so an
     * IOException is wrapped in a RuntimeException.
     */
    BlobRecord2 createRecord(StorageManifest manifest, FileSpec fileInfo, int rotation, int width, int height) {
        try {
            BlobRecord2 record = manifest.addEncryptedFile(folderId, file.getName(), originalTemp, previewTemp, thumbnailTemp, fileInfo);
            record.setExifOrientation(rotation);
            record.setWidthInPixels(width);
            record.setHeightInPixels(height);
            return record;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Finds the mostly human-readable label of the package that owns the provided contentUri.
     * If none can be found, then a 'ks-sdcard' is provided instead.
     *
     * @param contentUri - The Uri of the file that was imported.
     */
    private void resolveStorageLabel(Uri contentUri) {
        // The label is resolved at most once per task; later calls keep whatever the first call
        // set.
        if (storageLabel == null) {
            if (contentUri == null) {
                storageLabel = "ks-sdcard";
            } else {
                PackageManager pm = App.getInstance().getPackageManager();
                // resolveContentProvider returns null when no installed provider claims the
                // authority, which falls back to the ks-sdcard label.
                ProviderInfo info = pm.resolveContentProvider(contentUri.getAuthority(), 0);
                if (info != null) {
                    storageLabel = info.applicationInfo.loadLabel(pm).toString();
                } else {
                    storageLabel = "ks-sdcard";
                }
            }
        }
    }

    /**
     * The delete result is ignored, and fields still null because createTempFile failed earlier
     * are skipped.
     */
    private static void deleteQuietly(File f) {
        if (f != null) {
            //noinspection ResultOfMethodCallIgnored
            f.delete();
        }
    }

    @Override
    protected String getTaskType() {
        // TaskQueue.createTask switches on this string to rebuild an ImportFileTask, so the two
        // must stay equal.
        return "ImportStorageFileTask";
    }

    public String getStorageLabel() {
        return storageLabel;
    }
}
