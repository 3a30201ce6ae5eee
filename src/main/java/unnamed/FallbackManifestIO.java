/*
 * Manifest storage that keeps a primary file and a backup copy. load reads the primary when it has
 * any state and falls back to the backup when the primary is missing or fails. It rethrows a saved
 * primary failure when the backup is absent or checking it throws IOException. save moves the
 * write onto the io scheduler through SaveAction, and writeToFiles encodes once and writes the
 * same bytes to both files.
 */
package unnamed;

import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.RecordFactory;
import com.getkeepsafe.manifests.converters.Converter;
import com.galtetor.app.App;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import rx.Completable;
import rx.schedulers.Schedulers;

public class FallbackManifestIO extends PackedDiskIO {
  private final File backupFile;

  public FallbackManifestIO(File location, File backupLocation, RecordFactory recordFactory, Converter converter) {
    super(location, recordFactory, converter);
    this.backupFile = backupLocation;
  }

  @Override
  public Collection<ManifestRecord> load() {
    // Holds the primary failure so the backup can be tried before the failure is reported.
    RuntimeException exception = null;

    try {
      final boolean dataExists = AtomicFileUtils.hasAnyState(file);
      if (dataExists) {
        return super.load();
      }
    } catch (IOException | RuntimeException e) {
      exception = new RuntimeException(e);
      App.getAnalytics().track("SYS_LOAD_MANIFEST_FAILURE", "location", file.toString(), "exception", e, "stacktrace", Stacktraces.get(e));
      Logger.e(e, "error reading manifest");
    }

    // Primary file missing or unreadable: fall back to the backup copy
    try {
      final boolean backupExists = AtomicFileUtils.hasAnyState(backupFile);
      if (backupExists) {
        Collection<ManifestRecord> records = super.readRecords(backupFile);
        App.getAnalytics().track("SYS_MANIFEST_INTERNAL_RECOVERY", "item count", records.size());
        return records;
      }
    } catch (IOException e) {
      Logger.e(e, "error reading manifest backup");
    }

    // With no failure and no backup, the empty list below represents a manifest that has not been
    // written yet.
    if (exception != null) {
      throw exception;
    }

    return Collections.emptyList();
  }

  @Override
  public void save(Collection<ManifestRecord> records) {
    // Returns immediately; the caller is not told when or whether the write finishes.
    Completable.fromAction(SaveAction.create(this, records)).subscribeOn(Schedulers.io()).subscribe();
  }

  void writeToFiles(Collection records) {
    // Saves that overlap on the io scheduler write one after another under this lock. When
    // encoding returns null, neither file is touched.
    synchronized (this) {
      final byte[] bytes = encodeRecords(records, converter);
      if (bytes != null) {
        writeWithRetry(bytes, file);
        writeWithRetry(bytes, backupFile);
      }
    }
  }
}
