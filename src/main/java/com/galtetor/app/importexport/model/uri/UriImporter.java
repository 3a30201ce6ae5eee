/*
 * Defines the base for importers that turn a shared Uri into a local File. A subclass says through
 * canImport whether it handles a Uri, and getFileFromUri either returns the file or throws
 * ImportNotPossibleException. The report helpers all go through logImportException, which tracks
 * one analytics event with a reason string; the Uri-based reasons include only the Uri's
 * authority, not its path.
 */
package com.galtetor.app.importexport.model.uri;

import android.content.ContentResolver;
import android.net.Uri;

import com.galtetor.app.App;

import java.io.File;
import java.io.IOException;

public abstract class UriImporter {
    public abstract boolean canImport(Uri uri);

    public abstract File getFileFromUri(Uri uri, ContentResolver contentResolver) throws IOException, ImportNotPossibleException;

    public void logImportException(String reason) {
        App.analytics().track("SYS_SHARE_IMPORT_EXCEPTION",
                "reason", reason);
    }

    public void reportPermissionDenied(Uri uri) {
        logImportException("denied permissions to read " + uri.getAuthority());
    }

    public void reportInvalidUri() {
        logImportException("invalid uri");
    }

    public void reportQueryFailed(Uri uri) {
        logImportException("couldnt query uri " + uri.getAuthority());
    }

    /**
     * Thrown by getFileFromUri when the Uri cannot be turned into a file; it can wrap a cause or
     * carry a message.
     */
    public static class ImportNotPossibleException extends Exception {
        public ImportNotPossibleException() {
            super();
        }

        public ImportNotPossibleException(Exception e) {
            super(e);
        }

        public ImportNotPossibleException(String detailMessage) {
            super(detailMessage);
        }
    }
}
