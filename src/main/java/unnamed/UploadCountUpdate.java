/*
 * Captures four upload figures when created and, when run, passes them unchanged to
 * FrontDoorActivity.applyUploadCounts, on whichever thread runs it.
 */
package unnamed;

import com.brivelor.safe.FrontDoorActivity;

/**
 * Writes the counted items, size and pending uploads into the device record; queued on the account
 * store so it runs with the store's other changes.
 */
public final class UploadCountUpdate implements Runnable {
  private final int itemCount;
  private final DeviceInfo2 deviceInfo;
  private final long totalSize;
  private final int pendingCount;

  private UploadCountUpdate(int itemCount, DeviceInfo2 deviceInfo, long totalSize, int pendingCount) {
    this.itemCount = itemCount;
    this.deviceInfo = deviceInfo;
    this.totalSize = totalSize;
    this.pendingCount = pendingCount;
  }

  /**
   * Returns the instance typed as Runnable. The constructor is private, so this is the only way to
   * make one.
   */
  public static Runnable create(int itemCount, DeviceInfo2 deviceInfo, long totalSize, int pendingCount) {
    return new UploadCountUpdate(itemCount, deviceInfo, totalSize, pendingCount);
  }

  @Override public void run() {
    // The values are the ones given to create, so counts that change before run() are not seen.
    FrontDoorActivity.applyUploadCounts(itemCount, deviceInfo, totalSize, pendingCount);
  }
}
