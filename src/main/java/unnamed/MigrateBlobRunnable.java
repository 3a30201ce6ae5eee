/*
 * Runnable wrapper whose run calls migrateBlobs on the captured DocumentRecord, so the migration
 * can be handed to whatever executes Runnables.
 */
package unnamed;

final class MigrateBlobRunnable implements Runnable {
   private final DocumentRecord record;

   private MigrateBlobRunnable(DocumentRecord record) {
      this.record = record;
   }

   public static Runnable create(DocumentRecord record) {
      return new MigrateBlobRunnable(record);
   }

   public void run() {
      this.record.migrateBlobs();
   }
}
