/*
 * Plain three-value enum with no fields or methods.
 */
package unnamed;

/**
 * Where a queued task stands: not run yet, finished, or failed on its last run.
 */
public enum TaskState {
    PENDING, COMPLETE, FAILED
}
