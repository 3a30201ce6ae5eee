/*
 * Shared priority order for the manager's pending-task queue. Because false sorts first, downloads
 * come before uploads, and within one direction, thumbnails and previews come before originals.
 * Tasks with equal direction and resolution class compare as equal, so the queue gives no order
 * among them.
 */
package unnamed;

import java.util.Comparator;

final class TaskComparator implements Comparator<TaskInfo> {
    private static final TaskComparator INSTANCE = new TaskComparator();

    private TaskComparator() {
    }

    public static Comparator<TaskInfo> getInstance() {
        return INSTANCE;
    }

    // Orders by transfer direction first, then by whether the original is transferred
    @Override public int compare(TaskInfo lhs, TaskInfo rhs) {
        return ComparisonResult.start()
                .thenCompareFalseFirst(lhs.isUpload(), rhs.isUpload())
                .thenCompareFalseFirst(
                        lhs.getResolution() == MediaVariant.ORIGINAL,
                        rhs.getResolution() == MediaVariant.ORIGINAL)
                .dif();
    }
}
