/*
 * Fallback importer for any non-file URI with an authority that copies the content stream into the
 * app cache. Because providers label columns differently, it probes several possible names for
 * file name and size, and without a name it builds one from the MIME type's extension. The copy
 * must match the reported size exactly, otherwise the import fails.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.galtetor.app.App;
import com.galtetor.app.importexport.model.uri.UriImporter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import timber.log.Timber;

public class StreamUriImporter extends UriImporter {

    /**
     * Probed in order; the first column that exists wins, even if its value is null.
     */
    private static final String[] FILENAME_COLUMNS = new String[] {
            MediaStore.MediaColumns.DISPLAY_NAME,
            "name",
            "_name",
            "display_name",
            "filename"
    };
    /**
     * Same first-existing rule for size; a stored value of -1 is treated like a missing column.
     */
    private static final String[] SIZE_COLUMNS = new String[] {
            OpenableColumns.SIZE,
            "size",
            "length",
            "_length",
            "filesize",
            "_filesize",
            "file_size",
            "_file_size"
    };

    @Override
    public boolean canImport(Uri uri) {
        // Accepts every scheme but file as long as an authority exists, so it must stay after the
        // more specific importers in ImportUriTask's list.
        return uri != null && uri.getAuthority() != null && !uri.getScheme().equalsIgnoreCase("file");
    }

    @Override
    public File getFileFromUri(Uri uri, ContentResolver resolver)
            throws ImportNotPossibleException, IOException {
        Cursor cursor;
        try {
            // Unlike the photo importer, permission and state errors here throw
            // ImportNotPossibleException, which ImportUriTask finishes as non-retryable.
            cursor = resolver.query(uri, null, null, null, null);
        } catch (SecurityException e) {
            reportPermissionDenied(uri);
            Timber.e(e, "Security exception importing from uri");
            throw new ImportNotPossibleException(e);
        } catch (IllegalStateException e) {
            throw new ImportNotPossibleException(e);
        }
        if (cursor == null || !cursor.moveToFirst()) {
            reportQueryFailed(uri);
            throw new IOException("Couldn't query uri " + uri);
        }
        InputStream stream = null;
        try {
            String name = null;
            for (String col : FILENAME_COLUMNS) {
                int index = cursor.getColumnIndex(col);
                if (index > -1) {
                    name = cursor.getString(index);
                    break;
                }
            }
            // Without a usable name, the resolver's MIME type supplies an extension, e.g.
            // image/png gives ks_import_ plus the current millis plus ".png"; an unknown type or
            // extension makes the import impossible.
            if (name == null) {
                String type = resolver.getType(uri);
                if (type == null) {
                    logImportException("Couldn't determine file name or type from " + uri.getAuthority());
                    throw new ImportNotPossibleException("Could not determine file name or type from " + uri);
                }
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                if (ext == null) {
                    logImportException("Couldn't determine file type from " + uri.getAuthority() + " " + type);
                    throw new ImportNotPossibleException("Could not determine file type from " + uri  + " " + type);
                } else {
                    name = "ks_import_" + System.currentTimeMillis() + "." + ext;
                }
            }
            long size = -1;
            for (String col : SIZE_COLUMNS) {
                int index = cursor.getColumnIndex(col);
                if (index > -1) {
                    size = cursor.getLong(index);
                    break;
                }
            }
            // Size is required because it is the only check that the copy completed.
            if (size == -1) {
                logImportException("Couldn't determine size from " + uri.getAuthority());
                throw new ImportNotPossibleException("Couldn't determine size");
            }
            File cacheDir = App.getInstance().getCacheDir();
            // Only the name's last path component is used, and empty, "." or ".." names are
            // rejected, so the copy lands directly inside the cache dir.
            File file = fileInDirectory(cacheDir, name);
            stream = resolver.openInputStream(uri);
            if (stream == null) throw new IOException("Couldn't open stream for " + uri);
            long copied = IoUtils.copyToFile(stream, file);
            // E.g. a reported size of 2048 with only 1024 bytes copied throws, and the partial
            // file stays in the cache.
            if (copied != size) throw new IOException("Couldn't write file fully! " + copied + " vs " + size);
            return file;
        } finally {
            // Runs on every exit path; stream is null if the failure came before it was opened.
            CursorUtils.closeQuietly(cursor);
            IoUtils.closeQuietly(stream);
        }
    }

    private static File fileInDirectory(File directory, String name) throws IOException {
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            throw new IOException("Invalid file name " + name);
        }
        return new File(directory, fileName);
    }
}
