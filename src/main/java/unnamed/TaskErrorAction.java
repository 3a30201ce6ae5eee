/*
 * Action1 placed in doOnError of each started task. It hands the failed task, its key and the
 * error to onTaskError, which logs the error, drops the task's bookkeeping and starts the next
 * queued transfer.
 */
package unnamed;

import rx.functions.Action1;

final class TaskErrorAction implements Action1 {
    private final BlobTransferManager manager;
    private final TaskInfo info;
    private final TaskKey key;

    private TaskErrorAction(BlobTransferManager manager, TaskInfo info, TaskKey key) {
        this.manager = manager;
        this.info = info;
        this.key = key;
    }

    public static Action1 of(BlobTransferManager manager, TaskInfo info, TaskKey key) {
        return new TaskErrorAction(manager, info, key);
    }

    @Override public void call(Object throwable) {
        manager.onTaskError(info, key, (Throwable) throwable);
    }
}
