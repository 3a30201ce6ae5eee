/*
 * An immutable snapshot of how many import and export tasks are queued, published by
 * TaskQueue.updateCounts.
 */
package unnamed;

public class QueueCounts {
    public final int importCount, exportCount;

    public QueueCounts(int importCount, int exportCount) {
        this.importCount = importCount;
        this.exportCount = exportCount;
    }
}
