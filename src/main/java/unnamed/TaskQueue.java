/*
 * Runs queued storage tasks one at a time on the thread that calls notifyChanged, publishing queue
 * counts and completion messages through two relays. createTask rebuilds persisted tasks from the
 * type string in field 100. A drain polls tasks until none are left, re-adds failed tasks that are
 * still deferred and deletes the others. It tallies finished tasks in one reporter per task kind
 * and flushes the reporters to analytics when the drain ends. currentTask, guarded by the object
 * lock, keeps a nested call from starting a second drain while one is running.
 */
package unnamed;

import com.crashlytics.android.Crashlytics;
import com.galtetor.app.App;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import com.jakewharton.rxrelay.PublishRelay;

import rx.Observable;

/**
 * A TaskQueue extends the base {@link TaskQueue2} with storage import and export
 * tasks, which it runs serially. Subscribers to file operation progress can use the
 * observables exposed by this class to update the UI later.
 */
@SuppressWarnings("Convert2Diamond")
public class TaskQueue extends TaskQueue2<StorageTask> {
    /**
     * Emits the storage label or imported path of each finished import.
     */
    private final PublishRelay<String> messageSubject = PublishRelay.create();
    /**
     * Emits a fresh QueueCounts when a drain starts and after each task.
     */
    private final PublishRelay<QueueCounts> countSubject = PublishRelay.create();
    /**
     * Non-null only during a drain; the loop leaves it null once poll returns null.
     */
    private StorageTask currentTask;

    public TaskQueue(File queueStorageFolder) {
        super(queueStorageFolder);
    }

    /**
     * Returns a stream of the current import and export counts.
     */
    public Observable<QueueCounts> loadFromDisk() {
        // share lets subscribers use one upstream subscription; PublishRelay delivers only values
        // emitted after a subscriber joins.
        return countSubject.asObservable().share();
    }

    /**
     * Returns a stream of the messages reported by completed import tasks.
     */
    public Observable<String> listTaskFiles() {
        return messageSubject.asObservable().share();
    }

    @Override
    protected Task deserialize(Map data) {
        return createTask(data);
    }

    /**
     * Gives the reporter key, so file imports, URI imports, migrations and exports are each
     * tallied separately within a drain.
     */
    private static String taskType(StorageTask task) {
        if (task instanceof ImportFileTask) {
            return ImportSource.WITHIN_APP.toString();
        } else if (task instanceof ExportFileTask) {
            return "export";
        } else if (task instanceof ImportUriTask) {
            return ImportSource.SYSTEM_SHARE.toString();
        } else if (task instanceof ImportPreManifestTask) {
            return ImportSource.MIGRATION.toString();
        } else {
            throw new IllegalArgumentException("Bad task type! " + task.getClass().toString());
        }
    }

    /**
     * Must cover the same task classes as taskType, since both throw for any other class.
     */
    private static TaskReporter createReporter(StorageTask task) {
        if (task instanceof ImportFileTask) {
            return new SourceTaskReporter(ImportSource.WITHIN_APP, "");
        } else if (task instanceof ExportFileTask) {
            return new ExportTaskReporter();
        } else if (task instanceof ImportUriTask) {
            return new SourceTaskReporter(ImportSource.SYSTEM_SHARE, "");
        } else if (task instanceof ImportPreManifestTask) {
            return new SourceTaskReporter(ImportSource.MIGRATION, "");
        } else {
            throw new IllegalArgumentException("Bad task type! " + task.getClass().toString());
        }
    }

    @SuppressWarnings("Convert2Diamond")
    @Override
    public void notifyChanged() {
        synchronized (this) {
            // Skips the drain when isStarted() is false, a task is already running, or nothing is
            // queued.
            if (!isStarted() || currentTask != null || size() == 0) {
                Logger.debug("Not starting: isStarted=%b, current=%s, size=%d", isStarted(), currentTask, size());
                return;
            }

            Logger.info("Starting %s", this);
            final Map<String, TaskReporter> reporters = new HashMap<String, TaskReporter>();
            updateCounts();

            //noinspection WhileLoopReplaceableByForEach
            while ((currentTask = (StorageTask) poll()) != null) {
                final long startTime = System.currentTimeMillis();
                try {
                    // An exception escaping the task drops it from the queue without retry or
                    // reporting, after analytics and Crashlytics record it.
                    currentTask.onStateChanged(null, null);
                } catch (Exception e) {
                    String eventName = currentTask instanceof ExportFileTask ? "SYS_EXPORT_EXCEPTION" : "SYS_IMPORT_EXCEPTION";
                    App.getAnalytics().track(eventName, "exception", e.getMessage());
                    Crashlytics.logException(e);
                    delete(currentTask);
                    continue;
                }
                long time = System.currentTimeMillis() - startTime;

                if (currentTask.getState() == TaskState.FAILED && currentTask.isDeferred()) {
                    // A deferred failure goes back into the queue, so this same drain can poll it
                    // again while isDeferred stays true.
                    add(currentTask);
                } else {
                    Logger.debug("Completed task: %s", currentTask.getId());
                    delete(currentTask);

                    String sender = null;
                    if (currentTask instanceof ImportFileTask) {
                        sender = ((ImportFileTask) currentTask).getStorageLabel();
                    } else if (currentTask instanceof ImportUriTask) {
                        sender = ((ImportUriTask) currentTask).getImportedPath();
                    }

                    // Only import tasks with a label or a path produce a message; exports never
                    // do.
                    if (sender != null) {
                        messageSubject.call(sender);
                    }

                    String key = taskType(currentTask);
                    // One reporter per key is created lazily and reused for the rest of the drain.
                    if (reporters.get(key) == null) {
                        reporters.put(key, createReporter(currentTask));
                    }

                    TaskReporter taskReporter = reporters.get(key);
                    // Only COMPLETE tasks change the success or failure counts, but elapsed time
                    // is added for every finished task.
                    if (currentTask.getState() == TaskState.COMPLETE) {
                        if (Boolean.parseBoolean(currentTask.getExtras().get("is-video"))) {
                            taskReporter.incrementFailure();
                        } else {
                            taskReporter.incrementSuccess();
                        }
                    }
                    taskReporter.addTime(time);
                }
                updateCounts();
            }

            // Reporters whose counts are both zero are skipped by reportIfNonEmpty.
            for (String key : reporters.keySet()) {
                reporters.get(key).reportIfNonEmpty();
            }
        }
    }

    /**
     * Counts every task getTasks returns; anything that is not an export counts as an import.
     */
    private void updateCounts() {
        int importCount = 0;
        int exportCount = 0;
        for (StorageTask item : getTasks()) {
            if (item instanceof ExportFileTask) {
                exportCount++;
            } else {
                importCount++;
            }
        }
        countSubject.call(new QueueCounts(importCount, exportCount));
    }

    @SuppressWarnings("Convert2Diamond")
    protected StorageTask createTask(Map<Long, Object> args) {
        // Returns null for data without a type field, for an unknown type name, or when a
        // constructor throws IllegalArgumentException.
        if (!args.containsKey(100L)) {
            return null;
        }

        String clazzName = (String) args.get(100L);
        try {
            switch (clazzName) {
                case "ImportStorageFileTask":
                    return new ImportFileTask(args);
                case "ExportStorageFileTask":
                    return new ExportFileTask(args);
                case "ImportUriTask":
                    return new ImportUriTask(args);
                case "ImportPreManifestKsdFileTask":
                    return new ImportPreManifestTask(args);
                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            Logger.error(e, "error creating task");
        }

        return null;
    }
}
