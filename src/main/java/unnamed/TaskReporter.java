/*
 * Accumulates success and failure counts and elapsed time for one kind of task across a queue
 * drain. reportIfNonEmpty calls the subclass's report only when at least one task was counted.
 */
package unnamed;

abstract class TaskReporter {
    private int successCount = 0;
    private int failureCount = 0;
    private long totalTime = 0;

    protected abstract void report();

    public final void reportIfNonEmpty() {
        if (getFailureCount() + getSuccessCount() > 0) {
            report();
        }
    }

    public void addTime(long time) {
        totalTime += time;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailureCount() {
        return failureCount;
    }

    public void incrementSuccess() {
        successCount++;
    }

    public void incrementFailure() {
        failureCount++;
    }
}
