/*
 * Imports a content URI from the photos provider by copying its bytes into the app cache and
 * stamping the EXIF orientation onto the copy. canImport accepts only content URIs from the two
 * provider authorities; getFileFromUri queries the row for name, size and rotation, copies the
 * stream, checks the byte count against the reported size, then rewrites the orientation tag.
 * Every failure surfaces as IOException, unlike importers that throw ImportNotPossibleException.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.crashlytics.android.Crashlytics;
import com.galtetor.app.App;
import com.galtetor.app.importexport.model.uri.UriImporter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import timber.log.Timber;

public class GooglePhotosUriImporter extends UriImporter {

    @Override
    public boolean canImport(Uri uri) {
        // Scheme and authority compare case-insensitively; a null uri returns false before any
        // getter runs.
        return uri != null && uri.getScheme().equalsIgnoreCase("content")
                && (uri.getAuthority().equalsIgnoreCase("com.google.android.apps.photos.contentprovider")
                || uri.getAuthority().equalsIgnoreCase("com.google.android.apps.photos.content"));
    }

    @Override
    public File getFileFromUri(Uri uri, ContentResolver resolver) throws IOException {
        Cursor cursor;
        try {
            // Permission and state errors are both wrapped as IOException; only the permission
            // case is reported and logged.
            cursor = resolver.query(uri, null, null, null, null);
        } catch (SecurityException e) {
            reportPermissionDenied(uri);
            Timber.e(e, "SecurityException importing from a uri");
            throw new IOException(e);
        } catch (IllegalStateException e) {
            throw new IOException(e);
        }
        // A null cursor or one with no rows leaves nothing to name or size, so the import stops.
        if (cursor == null || !cursor.moveToFirst()) {
            reportQueryFailed(uri);
            throw new IOException("Couldn't query uri " + uri);
        }
        InputStream stream = null;
        try {
            // DISPLAY_NAME and SIZE are required: getColumnIndexOrThrow throws if either is
            // missing, and the finally block still closes the cursor.
            String name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
            int orientation;
            try {
                // A missing orientation column is tolerated and treated as 0 degrees, meaning no
                // rotation.
                orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));
            } catch (IllegalArgumentException exception) {
                // Google Photos doesn't always return the orientation
                Crashlytics.logException(exception);
                Timber.w("Google Photos did not return an orientation");
                orientation = 0;
            }
            File cacheDir = App.getInstance().getCacheDir();
            File file = fileInDirectory(cacheDir, name);
            stream = resolver.openInputStream(uri);
            if (stream == null) throw new IOException("Couldn't open stream for " + uri);
            long copied = IoUtils.copyToFile(stream, file);
            // A short copy, e.g. 900 bytes copied against a reported 1000, aborts rather than
            // returning a truncated file.
            if (copied != size) throw new IOException("Couldn't write file fully! " + copied + " vs " + size);
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // EXIF is rewritten in the cached copy only after it is fully written, since
            // ExifInterface edits the file on disk.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(toExifOrientation(orientation)));
            exif.saveAttributes();
            return file;
        } finally {
            // Runs on every exit path; stream is still null if the failure came before it was
            // opened.
            CursorUtils.closeQuietly(cursor);
            IoUtils.closeQuietly(stream);
        }
    }

    /**
     * Keeps only the last path component, so "a/b.jpg" becomes cache/b.jpg; empty, "." and ".."
     * are rejected because they would resolve to the cache dir or its parent.
     */
    private static File fileInDirectory(File directory, String name) throws IOException {
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            throw new IOException("Invalid file name " + name);
        }
        return new File(directory, fileName);
    }

    // The provider reports the rotation in degrees, EXIF expects its own orientation codes
    private static int toExifOrientation(int degrees) {
        // Only exactly 90, 180 and 270 map to rotations; 0 or any other value, such as 45, falls
        // back to ORIENTATION_NORMAL.
        switch (degrees) {
            case 90:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }
}
