/*
 * Runnable that cancels the transfer manager's downloads. The presenter hands it to
 * AppExecutors.execute just before it turns the space saver on.
 */
package unnamed;


final class CleanupRunnable implements Runnable {
  private final BlobTransferManager syncManager;

  private CleanupRunnable(BlobTransferManager syncManager) {
    this.syncManager = syncManager;
  }

  public static Runnable create(BlobTransferManager syncManager) {
    return new CleanupRunnable(syncManager);
  }

  @Override
  public void run() {
    syncManager.cancelDownloads();
  }
}
