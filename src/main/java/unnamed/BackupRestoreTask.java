/*
 * Restores a backup by streaming the backup file into the destination through
 * AtomicFileUtils.writeStream. It runs as a RetryTask, and its retry limit and non-retriable error
 * classes go straight to the superclass.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class BackupRestoreTask extends RetryTask<Void> {
  final File backupFile;
  final File destination;

  BackupRestoreTask(int maxRetries, Class[] nonRetriableErrors, File backupFile, File destination) {
    super(maxRetries, nonRetriableErrors);
    this.backupFile = backupFile;
    this.destination = destination;
  }

  /**
   * A false result from writeStream becomes an IOException, so a failed restore is thrown instead
   * of returning null. The input stream is closed on both paths.
   */
  @Override public Void execute() throws Exception {
    try (FileInputStream input = new FileInputStream(backupFile)) {
      if (!AtomicFileUtils.writeStream(destination, input)) {
        throw new IOException("Backup restoration failed");
      }

      return null;
    }
  }
}
