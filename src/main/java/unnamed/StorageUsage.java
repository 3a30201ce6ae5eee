/*
 * Immutable counts set once in the constructor. The arguments come in this order: downloads
 * pending, downloads running, uploads pending, uploads running.
 */
package unnamed;

/**
 * A snapshot of the blob transfer queue: how many downloads and uploads are pending, and how many
 * of each are running now.
 */
public class StorageUsage {
    public final int downloadCount;
    public final int downloadingCount;
    public final int uploadCount;
    public final int uploadingCount;

    public StorageUsage(int downloadCount, int downloadingCount, int uploadCount, int uploadingCount) {
        this.downloadCount = downloadCount;
        this.downloadingCount = downloadingCount;
        this.uploadCount = uploadCount;
        this.uploadingCount = uploadingCount;
    }
}
