/*
 * Turns a file-scheme Uri into a File for import, refusing directories and anything inside the
 * app's own data directory. canImport filters by scheme, and getFileFromUri then does the path
 * checks.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.galtetor.app.App;
import com.galtetor.app.importexport.model.uri.UriImporter;
import com.galtetor.app.importexport.model.uri.UriImporter.ImportNotPossibleException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUriImporter extends UriImporter {
    public FileUriImporter() { }

    @Override
    public boolean canImport(Uri uri) {
        // Scheme matching ignores case, so FILE and file both qualify; a null uri is rejected
        // rather than throwing.
        return uri != null && "file".equalsIgnoreCase(uri.getScheme());
    }

    @Override
    public File getFileFromUri(Uri uri, ContentResolver resolver) throws IOException, ImportNotPossibleException {
        String filePath = uri.getPath();
        File file;

        if (filePath != null) {
            file = new File(filePath);

            if (file.isDirectory()) {
                throw new ImportNotPossibleException("Trying to import a directory");
            }

            if (isInsideAppDataDir(file)) {
                throw new ImportNotPossibleException("Trying to import a private app file");
            }
        } else {
            // A Uri with no path is reported and logged to Crashlytics before the
            // FileNotFoundException propagates to the caller.
            reportQueryFailed(uri);
            FileNotFoundException e = new FileNotFoundException(
                    "Could not extract filePath from the URI " + uri.getAuthority());
            Crashlytics.logException(e);
            throw e;
        }

        return file;
    }

    private static boolean isInsideAppDataDir(File file) throws IOException {
        // Both paths are canonicalised so symlinks and .. segments are resolved before comparing;
        // canonicalisation itself can throw IOException.
        String dataDir = new File(App.getInstance().getApplicationInfo().dataDir).getCanonicalPath();
        String target = file.getCanonicalPath();
        // Appending the separator keeps a sibling such as /data/data/pkg2 from matching
        // /data/data/pkg; the directory itself matches through equals.
        return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
    }
}
