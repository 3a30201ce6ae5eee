/*
 * Action0 run when a started task's progress completes. It tells the manager to remove that key's
 * bookkeeping and start the next queued transfer.
 */
package unnamed;

import rx.functions.Action0;

final class TaskFinishAction implements Action0 {
    private final BlobTransferManager manager;
    private final TaskKey task;

    private TaskFinishAction(BlobTransferManager manager, TaskKey task) {
        this.manager = manager;
        this.task = task;
    }

    public static Action0 of(BlobTransferManager manager, TaskKey task) {
        return new TaskFinishAction(manager, task);
    }

    @Override public void call() {
        manager.onTaskFinished(task);
    }
}
