/*
 * Exports a document record's original media out of a storage manifest as a queued task, and can
 * remove the record afterwards. The task's arguments round-trip through the extras map. The second
 * constructor writes the record id and the delete flag as strings, and the map constructor reads
 * them back when the queue rebuilds the task. execute resolves the manifest, checks the record and
 * its original variant, copies the file out and asks the media scanner to index the copy. Failures
 * are sorted into retryable and final outcomes through setRetryable and finish(false).
 */
package unnamed;

import android.media.MediaScannerConnection;

import com.galtetor.app.App;
import com.galtetor.core.io.FileIO.ErrnoException;
import com.galtetor.core.manifests.storage.StorageManifest;
import com.galtetor.core.utilities.FileUtils;
import com.galtetor.core.utilities.FileUtils.InsufficientDiskSpaceException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class ExportFileTask extends StorageTask {
    private final String recordId;
    private final boolean deleteOnComplete;

    /**
     * Rebuilds a persisted task; a missing deleteOnComplete string parses as false, because
     * Boolean.parseBoolean returns false for null.
     */
    public ExportFileTask(Map<Long, Object> args) {
        super(args);
        final String recordId = getExtras().get("record");
        final String deleteString = getExtras().get("deleteOnComplete");
        this.recordId = recordId;
        this.deleteOnComplete = Boolean.parseBoolean(deleteString);
    }

    public ExportFileTask(String manifestId, String recordId, boolean deleteOnComplete) {
        super(manifestId);
        this.recordId = recordId;
        this.deleteOnComplete = deleteOnComplete;

        // Extras are the persisted form of the task, so these keys must match the ones the map
        // constructor reads.
        Map<String, String> extras = getExtras();
        extras.put("record", recordId);
        extras.put("deleteOnComplete", String.valueOf(deleteOnComplete));
    }

    public String getRecordId() {
        return recordId;
    }

    @Override
    protected String getTaskType() {
        // This string is written into the persisted fields, and TaskQueue.createTask switches on
        // it to rebuild an ExportFileTask, so the two must stay equal.
        return "ExportStorageFileTask";
    }

    /**
     * Retry rules: setRetryable(true) with finish(false) lets isDeferred() re-queue the task;
     * setRetryable(false) drops it.
     */
    @SuppressWarnings("Convert2Diamond")
    @Override
    public void execute() {
        if (manifestHolder == null) {
            throw new IllegalArgumentException("No manifest, cannot export file");
        }

        try {
            // Blocks the calling thread until the manifest Single emits.
            StorageManifest manifest = manifestHolder.toBlocking().value();
            DocumentRecord record = (DocumentRecord) manifest.getRecord(recordId);
            if (record == null) {
                throw new IllegalArgumentException("No record, cannot export file");
            }

            // A missing original lands in the generic catch below as an IllegalArgumentException,
            // so the task fails without retry.
            if (!record.viewableMedia().isAvailableFor(MediaVariant.ORIGINAL)) {
                throw new IllegalArgumentException("Full res file not present, cannot export file");
            }

            record.viewableMedia().getHash();
            File finalFile = FileUtils.exportFile(record.viewableMedia());
            finish(true);

            if (deleteOnComplete) {
                Logger.debug("Export successful, deleting record: %s", record);
                // Removal runs as a manifest update and takes the document record and each of its
                // listed blob records with it.
                manifest.performUpdates(10022, RemoveRecordTask.create(record, manifest));
            }

            // Alert the MediaScanner
            final String[] paths = new String[]{finalFile.getAbsolutePath()};
            // With a null mime type array and a null callback, the scan is fire-and-forget.
            MediaScannerConnection.scanFile(App.getInstance(), paths, null, null);

        } catch (ErrnoException e) {
            Logger.error(e, "FileIO Exception, ");
            setRetryable(true); // We can and should reimport on ErrnoException.
            finish(false);
        } catch (IOException e) {
            Logger.error(e, "IOException");
            setRetryable(true); // We should try again.
            finish(false);
        } catch (InsufficientDiskSpaceException e) {
            Logger.error(e, "InsufficientDiskSpaceException");
            setRetryable(false); // No point trying again until user clears up some space.
            finish(false);
        } catch (Exception e) {
            Logger.error(e, "Failed to export item");
            setRetryable(false);
            finish(false);
        }
    }
}
