/*
 * Snapshot of the external storage volume's total, available and used byte counts, read from
 * StatFs.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

/**
 * Utility class for getting statistics on storage.
 */
public class StorageStats {
    public final long totalBytes;
    public final long availableBytes;
    public final long usedBytes;

    /**
     * Returns null when StatFs rejects the path with IllegalArgumentException, so callers must
     * check for null.
     */
    public static StorageStats forExternalStorage() {
        StorageStats ss = null;
        try {
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            ss = fromStatFs(new StatFs(dir));
        } catch (IllegalArgumentException ignored) {

        }
        return ss;
    }

    private static StorageStats fromStatFs(final StatFs statFs) {
        long totalBlocks = statFs.getBlockCount();
        long availableBlocks = statFs.getAvailableBlocks();
        long blockSize = statFs.getBlockSize();
        // The block counts are held in long, so the products are computed in 64 bits: 1,000,000
        // blocks of 4096 bytes give 4,096,000,000, which is beyond int range.
        long totalBytes = totalBlocks * blockSize;
        long availableBytes = availableBlocks * blockSize;
        long usedBytes = totalBytes - availableBytes;
        return new StorageStats(totalBytes, availableBytes, usedBytes);
    }

    private StorageStats(final long totalBytes, final long availableBytes, final long usedBytes) {
        this.totalBytes = totalBytes;
        this.availableBytes = availableBytes;
        this.usedBytes = usedBytes;
    }
}
