/*
 * Storage task that imports one shared URI into a folder of a storage manifest. Folder id and uri
 * travel in the task extras, so the map constructor can rebuild a task written by the
 * three-argument one. execute picks the first importer in IMPORTERS that accepts the uri, turns it
 * into a local File, runs an ImportFileTask inline and copies that task's outcome, retry flag and
 * storage label onto this one.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.galtetor.app.App;
import com.galtetor.app.importexport.model.uri.UriImporter;
import com.galtetor.core.manifests.storage.StorageManifest;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

public class ImportUriTask extends StorageTask {

    /**
     * Order matters: the first importer whose canImport is true wins, and StreamUriImporter
     * accepts any non-file uri with an authority, so the media-store and photo importers must come
     * before it.
     */
    private static final List<UriImporter> IMPORTERS = Arrays.asList(
            new MediaStoreUriImporter(),
            new GooglePhotosUriImporter(),
            new StreamUriImporter(),
            new FileUriImporter());

    private final String folderId;
    private final Uri uri;
    private String importedPath;

    /**
     * Restores a saved task; the extras keys must match those the three-argument constructor
     * writes.
     */
    public ImportUriTask(Map<Long, Object> manifest) {
        super(manifest);
        //noinspection ConstantConditions
        folderId = (String) getExtras().get("folder-id");
        //noinspection ConstantConditions
        uri = Uri.parse((String) getExtras().get("uri"));
    }

    /**
     * Writes folder id and uri string into the extras so a restored task can rebuild both.
     */
    public ImportUriTask(String manifestId, String folderId, Uri uri) {
        super(manifestId);
        this.folderId = Preconditions.checkNotNull(folderId);
        this.uri = Preconditions.checkNotNull(uri);
        //noinspection ResultOfMethodCallIgnored
        getExtras().put("folder-id", folderId);
        getExtras().put("uri", uri.toString());
    }

    @Override
    protected String getTaskType() {
        return "ImportUriTask";
    }

    @Override
    public void execute() {
        // Each missing input ends the task through finishWithFailure, which also marks it
        // non-retryable.
        if (manifestHolder == null) {
            Timber.e("No manifest, cannot import uri");
            finishWithFailure();
            return;
        }
        if (folderId == null) {
            Timber.e("No folder, cannot import uri");
            finishWithFailure();
            return;
        }
        if (uri == null) {
            Timber.e("No uri to import");
            finishWithFailure();
            return;
        }
        String scheme = uri.getScheme();
        Analytics analytics = App.getAnalytics();
        if (scheme == null) {
            analytics.track("SYS_SHARE_IMPORT_EXCEPTION", "reason", "invalid uri", "uri", uri.toString());
            finishWithFailure();
            return;
        }
        analytics.track("SHARE_IMPORT", "authority", uri.getAuthority());
        ContentResolver resolver = App.getInstance().getContentResolver();
        for (UriImporter importer : IMPORTERS) {
            if (importer.canImport(uri)) {
                Timber.d("Found uri importer for %s", uri.toString());
                try {
                    File file = importer.getFileFromUri(uri, resolver);
                    // toBlocking().value() waits until the manifest is emitted before the file
                    // task is built.
                    StorageManifest manifest = manifestHolder.toBlocking().value();
                    ImportFileTask importFileTask = new ImportFileTask(manifest.manifestId(),
                            folderId, file, true, uri);
                    // The file import runs synchronously, so its state, retry flag and label are
                    // final when read below.
                    importFileTask.execute();
                    importedPath = importFileTask.getStorageLabel();
                    setRetryable(importFileTask.isRetryable());
                    finish(importFileTask.getState() == TaskState.COMPLETE);
                } catch (IOException e) {
                    Timber.w(e, "Importer failed! ");
                    finish(false);
                } catch (UriImporter.ImportNotPossibleException e) {
                    Timber.e(e, "Importer could not import");
                    finishWithFailure();
                }
                // Only the first matching importer is tried; its failure is not passed on to later
                // importers.
                return;
            }
        }
        // Reached only when no importer accepted the uri.
        analytics.track("SYS_SHARE_IMPORT_EXCEPTION", "reason", "no importers for " + uri.getAuthority());
        Timber.d("No uri importers found for %s", uri.toString());
        finishWithFailure();
    }

    public Uri getUri() {
        return uri;
    }

    private void finishWithFailure() {
        setRetryable(false);
        finish(false);
    }

    /**
     * Null until execute has run a file import.
     */
    public String getImportedPath() {
        return importedPath;
    }

}
