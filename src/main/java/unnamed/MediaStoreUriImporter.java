/*
 * Resolves a media-store content URI to the file already on disk instead of copying it. A wrapped
 * photo-provider URI ending in /ACTUAL is first unwrapped to the media URI it carries, in both
 * canImport and getFileFromUri. The row's id, data path and mime type must all be present;
 * permission or state errors become ImportNotPossibleException, and query or extraction problems
 * become IOException or FileNotFoundException.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.crashlytics.android.Crashlytics;
import com.galtetor.app.importexport.model.uri.UriImporter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import timber.log.Timber;

public class MediaStoreUriImporter extends UriImporter {

    @Override
    public boolean canImport(Uri uri) {
        // Unwrapping first lets wrapped photo URIs be claimed here, ahead of the photo importer in
        // ImportUriTask's list.
        uri = unwrapActualUri(uri);
        return uri != null && uri.getScheme().equalsIgnoreCase("content")
                && uri.getAuthority().equalsIgnoreCase("media");
    }

    /**
     * When the user selects a photo from the google photos app, you get a URI of the format:
     * content://com.google.android.apps.photos.contentprovider/0/1/content%3A%2F%2Fmedia%2Fexternal%2Fimages%2Fmedia%2F14602/ACTUAL
     *
     * This tries to unwrap that actual URI from the provided URI.
     *
     * @param uri The content URI you receive from an intent or similar
     * @return The actual URI of where the file can be found
     */
    private Uri unwrapActualUri(Uri uri) {
        if (uri.getAuthority().equals("com.google.android.apps.photos.contentprovider") &&
                uri.toString().endsWith("/ACTUAL")) {
            List<String> pathSegments = uri.getPathSegments();
            // For the four segments 0, 1, the encoded media URI and ACTUAL, index size minus 2
            // picks the media URI, which getPathSegments returns already decoded.
            String realUriString = pathSegments.get(pathSegments.size() - 2);
            uri = Uri.parse(realUriString);
        }
        return uri;
    }

    @Override
    public File getFileFromUri(Uri uri, ContentResolver resolver)
            throws IOException, ImportNotPossibleException {
        uri = unwrapActualUri(uri);
        Cursor cursor;
        try {
            cursor = resolver.query(uri, null, null, null, null);
        } catch (SecurityException e) {
            Timber.e(e, "SecurityException importing from a uri");
            reportPermissionDenied(uri);
            Crashlytics.logException(e);
            // Permission denial and IllegalStateException mean this uri cannot be read at all, so
            // they throw ImportNotPossibleException, which ImportUriTask finishes as
            // non-retryable.
            throw new ImportNotPossibleException(e);
        } catch (IllegalStateException e) {
            reportInvalidUri();
            throw new ImportNotPossibleException(e);
        }
        // A null or empty cursor is a plain IOException instead.
        if (cursor == null || !cursor.moveToFirst()) {
            reportQueryFailed(uri);
            throw new IOException();
        }
        long id;
        String path;
        String mimeType;
        try {
            id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
        } catch (Exception e) {
            Timber.d(e, "Couldn't extract data from media store: %s");
            logImportException("cannot extract data from media store");
            Crashlytics.logException(e);
            throw new IOException(e);
        } finally {
            cursor.close();
        }
        // A negative id or a null or empty path or mime type gives no usable file location;
        // mimeType is only checked here, never returned.
        if (id < 0 || path == null || path.length() < 1 || mimeType == null || mimeType.length() < 1) {
            Timber.w("Failed to obtain a file path from %s", uri);
            logImportException("couldnt extract file path from media store");
            FileNotFoundException exception = new FileNotFoundException(
                    "Could not extract filePath from the URI " + uri.getAuthority());
            Crashlytics.logException(exception);
            throw exception;
        }
        // Unlike the copying importers, this returns the original media path, not a cache copy;
        // existence isn't checked, only that it isn't a directory.
        File file = new File(path);
        if (file.isDirectory()) throw new FileNotFoundException("Found directory instead");
        return file;
    }
}
