/*
 * Plain package-private counters that start at zero and are assigned directly by code in this
 * package.
 */
package unnamed;

/**
 * Counts gathered for the storage section of a support report.
 */
final class ReportStats {
    int fileCount;
    int photoCount;
    int trashCount;
    int albumCount;
    int uploadedCount;
    long spaceSaved;
    int missingCount;
    int missingToDownload;
}
