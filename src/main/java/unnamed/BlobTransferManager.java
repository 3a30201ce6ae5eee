/*
 * Queues blob downloads and uploads, runs at most three at once, and reports each task's progress
 * along with aggregate counts. Callers enqueue through download, upload or uploadWithRetry and get
 * back a per-task BehaviorSubject. startNext polls the priority queue into activeTasks, subscribes
 * the task on the io scheduler and feeds its subject. The finish and error callbacks call
 * removeTask and then startNext to refill the pool. Cancelling errors a queued task's subject or
 * an active task's PublishSubject, and network changes either cancel everything or restart the
 * queue.
 */
package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.api.NoInternetConnectionException;
import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import com.galtetor.core.manifests.io.OverQuotaException;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.CancellationException;
import com.jakewharton.rxrelay.BehaviorRelay;
import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import timber.log.Timber;

/**
 * Manages a queue of downloads/uploads. Runs at most three blob transfers at a time.
 */
public class BlobTransferManager {
    private final ApiClient api;
    private final File cacheDir;
    private final UploadTracker quota;
    private final String accountId;
    private final int maxPoolSize = 3;
    /**
     * Started tasks keyed by TaskKey. Each PublishSubject is the takeUntil trigger, so erroring it
     * ends that task's stream, and the map's size is what startNext checks against maxPoolSize.
     */
    private final Map<TaskKey, PublishSubject<Void>> activeTasks = new HashMap<>(maxPoolSize);
    /**
     * One progress subject per queued or running task. Its presence is how enqueue detects a
     * repeated request and returns the existing stream.
     */
    private final Map<TaskKey, BehaviorSubject<Float>> progressSubjects = new HashMap<>();
    /**
     * Pending tasks not yet started, ordered by TaskComparator; 11 is the default initial
     * capacity.
     */
    private final PriorityQueue<TaskInfo> queue = new PriorityQueue<>(11, TaskComparator.getInstance());
    private final BehaviorRelay<StorageUsage> progressRelay = BehaviorRelay.create();
    /**
     * Manifest-record keys of outstanding uploads and downloads. Their sizes are the remaining
     * figures in StorageUsage, and the upload set also counts against the quota.
     */
    private final Set<String> uploadingKeys = new HashSet<>();
    private final Set<String> downloadingKeys = new HashSet<>();
    /**
     * Tasks added since the matching key set was last empty; removeTask resets each counter to 0
     * when its set empties. For example, three uploads enqueued give 3/3, after two finish 3/1,
     * and after the last one 0/0.
     */
    private int uploadCount = 0;
    private int downloadCount = 0;
    private NetworkStatus networkState;

    public BlobTransferManager(ApiClient api, String accountId, File cacheDirectory, NetworkStatusMonitor networkStatusMonitor, UploadTracker uploadTracker) {
        this.api = api;
        this.accountId = accountId;
        this.cacheDir = cacheDirectory;
        quota = uploadTracker;

        // Seeds the relay with zero counts so a getProgress subscriber gets a value before any
        // task is queued.
        progressRelay.call(new StorageUsage(0, 0, 0, 0));
        // Reads the current status before subscribing, so networkState is already set when an
        // update arrives or enqueue checks it.
        networkState = networkStatusMonitor.getLatestStatus();
        networkStatusMonitor.observeStatus().subscribe(NetworkStateListener.of(this));
    }

    public BlobTransferManager(UploadTracker uploadTracker) {
        this(AccountManifestManager.getInstance().getSettings(), AccountManifestManager.getInstance().getStore().getLocalAccount().getAuthToken(), App.getInstance().getCacheDir(), App.getWifiSync(), uploadTracker);
    }

    /**
     * Receives each status from the monitor. When backup becomes disallowed, every queued and
     * active task is cancelled. On a change from disallowed to allowed, startNext starts one
     * queued task, and further tasks start as later enqueues and completions call startNext again.
     */
    void updateNetworkState(NetworkStatus networkStatus) {
        final NetworkStatus oldStatus = networkState;
        networkState = networkStatus;
        if (!networkState.isBackupAllowed()) {
            cancelDownloads();
            cancelUploads();
        } else if (!oldStatus.isBackupAllowed() && networkState.isBackupAllowed()) {
            // Start the queue again
            startNext();
        }
    }

    /**
     * Picks the download implementation by resolution and queues it. The returned stream emits
     * progress fractions and errors with CancellationException if the task is cancelled.
     */
    public synchronized Observable<Float> download(BlobRecord record, MediaVariant resolution) {
        final TaskInfo task = createTask(record, resolution);
        return enqueue(task);
    }

    /**
     * Both upload methods go through the same checks and queue in enqueue; they differ only in the
     * boolean passed to ChunkedBlobUpload.
     */
    public synchronized Observable<Float> upload(BlobRecord record) {
        final ChunkedBlobUpload blobUpload = new ChunkedBlobUpload(record, false, api, accountId);
        return enqueue(blobUpload);
    }

    public synchronized Observable<Float> uploadWithRetry(BlobRecord record) {
        final ChunkedBlobUpload blobUpload = new ChunkedBlobUpload(record, true, api, accountId);
        return enqueue(blobUpload);
    }

    /**
     * Latest-value stream of aggregate counts; onBackpressureLatest drops intermediate values when
     * a slow consumer falls behind.
     */
    public Observable<StorageUsage> getProgress() {
        return progressRelay.asObservable().onBackpressureLatest();
    }

    public synchronized void cancelUploads() {
        cancelMatching(null, true);
    }

    public synchronized void cancelDownloads() {
        cancelMatching(null, false);
    }

    /**
     * Cancels queued tasks first by erroring their progress subjects, then active tasks by
     * erroring their takeUntil trigger. With a non-null key, only that record's tasks match; with
     * null, every task of the given direction matches.
     */
    private synchronized void cancelMatching(String key, boolean isUpload) {
        final Iterator<TaskInfo> queueIterator = queue.iterator();
        while (queueIterator.hasNext()) {
            final TaskKey task = TaskKey.from(queueIterator.next());
            if (matchesCancel(isUpload, key, task)) {
                Timber.d("cancelling task: %s", task);
                // The PriorityQueue iterator allows removal during this walk.
                queueIterator.remove();
                final BehaviorSubject<Float> progress = progressSubjects.get(task);
                // Skips a subject that has already completed.
                if (progress != null && !progress.hasCompleted()) {
                    progress.onError(new CancellationException());
                }
                removeTask(task);
            }
        }

        // Iterates over a copy because removeTask removes entries from activeTasks inside the
        // loop.
        for (Map.Entry<TaskKey, PublishSubject<Void>> entry : new HashMap<>(activeTasks).entrySet()) {
            final TaskKey task = entry.getKey();
            if (matchesCancel(isUpload, key, task)) {
                Timber.d("cancelling task: %s", task);
                // The error passes through takeUntil into the task's stream, so the caller's
                // progress subject also receives the CancellationException.
                entry.getValue().onError(new CancellationException());
                removeTask(task);
            }
        }
    }

    private static boolean matchesCancel(boolean isUpload, String key, TaskKey task) {
        if (key != null) {
            return key.equals(task.getKey());
        } else {
            return isUpload == task.isUpload();
        }
    }

    /**
     * Because the key is non-null, the direction flag is ignored, and every upload and download of
     * this record, at any resolution, is cancelled.
     */
    public synchronized void cancelTask(BlobRecord record) {
        final String key = TaskKey.buildKey(record.getManifestName(), record.getRecordId());
        cancelMatching(key, false);
    }

    /**
     * Rejects the task when backup is disallowed or the manifest is the fake type. Otherwise it
     * returns the existing subject for an equal key, or checks the upload quota, registers the
     * task and its subject, updates the counts and tries to start work.
     */
    private synchronized Observable<Float> enqueue(TaskInfo task) {
        if (!networkState.isBackupAllowed()) {
            return Observable.error(new NoInternetConnectionException());
        }

        if (task.getManifestId().equals(MediaManifestType.FAKE.getId())) {
            return Observable.error(new IllegalArgumentException("Fake pin sync is disabled"));
        }

        final TaskKey taskKey = TaskKey.from(task);
        // A non-null subject means an equal key is already queued or running; its stream is
        // returned and no second task is added.
        BehaviorSubject<Float> progress = progressSubjects.get(taskKey);

        if (progress == null) {
            if (task.isUpload() && quota != null) {
                // See if we exceed the quota
                final int remainingUploadQuota = quota.pendingCount() - uploadingKeys.size();
                if (remainingUploadQuota <= 0) {
                    return Observable.error(new OverQuotaException(String.format(
                            "quota remaining: %s, uploading: %s",
                            quota.pendingCount(), uploadingKeys.size())));
                }
            }

            progress = BehaviorSubject.create();

            queue.add(task);
            progressSubjects.put(taskKey, progress);

            if (task.isUpload()) {
                // add returns false if a task for the same manifest and record is already counted,
                // so the counter is not raised twice.
                final boolean isNewUploadTask = uploadingKeys.add(taskKey.getKey());
                if (isNewUploadTask) {
                    uploadCount++;
                    publishProgress();
                }
            } else {
                final boolean isNewDownloadTask = downloadingKeys.add(taskKey.getKey());
                if (isNewDownloadTask) {
                    downloadCount++;
                    publishProgress();
                }
            }
        }

        // Runs even for a repeated request, so any free pool slot gets filled.
        startNext();

        return progress;
    }

    private TaskInfo createTask(BlobRecord media, MediaVariant resolution) {
        final TaskInfo task;

        // Thumbnail and preview use a single-request download, original uses the chunked download,
        // and any other variant throws.
        switch (resolution) {
            case THUMBNAIL:
            case PREVIEW:
                task = new SingleBlobDownload(media, resolution, api, accountId, cacheDir);
                break;
            case ORIGINAL:
                task = new ChunkedBlobDownload(media, api, accountId, cacheDir);
                break;
            default:
                throw new IllegalArgumentException("Cannot download presentation type " + resolution);
        }
        return task;
    }

    private synchronized void startNext() {
        // Starts at most one task per call, and only when a slot is free and backup is allowed.
        // Enqueue, finish and error each call it again to fill slots.
        if (!queue.isEmpty() && activeTasks.size() < maxPoolSize && networkState.isBackupAllowed()) {
            final TaskInfo task = queue.poll();
            final TaskKey taskKey = TaskKey.from(task);

            final PublishSubject<Void> taskResult = PublishSubject.create();
            activeTasks.put(taskKey, taskResult);

            Timber.d("startNext: %s", taskKey);
            // Work runs on the io scheduler. Completion or error triggers removeTask and
            // startNext, and every event is forwarded to the caller's progress subject.
            task.getProgress()
                    .subscribeOn(Schedulers.io())
                    .takeUntil(taskResult)
                    .doOnCompleted(TaskFinishAction.of(BlobTransferManager.this, taskKey))
                    .doOnError(TaskErrorAction.of(BlobTransferManager.this, task, taskKey))
                    .subscribe((Observer) progressSubjects.get(taskKey));
        }
    }

    void onTaskFinished(TaskKey taskKey) {
        removeTask(taskKey);
        startNext();
    }

    /**
     * Shared cleanup for failures, including cancellations of active tasks, done after logging.
     */
    void onTaskError(TaskInfo task, TaskKey taskKey, Throwable error) {
        logError(error, task);
        removeTask(taskKey);
        startNext();
    }

    /**
     * Drops the task from both maps and its key from its direction's set, and resets that
     * direction's counter once nothing of that kind is left. It then publishes the new totals, and
     * removing an absent task leaves the state unchanged.
     */
    private synchronized void removeTask(TaskKey task) {
        activeTasks.remove(task);
        progressSubjects.remove(task);

        if (task.isUpload()) {
            uploadingKeys.remove(task.getKey());
            if (uploadingKeys.isEmpty()) {
                uploadCount = 0;
            }
        } else {
            downloadingKeys.remove(task.getKey());
            if (downloadingKeys.isEmpty()) {
                downloadCount = 0;
            }
        }
        publishProgress();
    }

    /**
     * Sends cumulative and outstanding counts, downloads first and then uploads, to getProgress
     * subscribers.
     */
    private void publishProgress() {
        progressRelay.call(new StorageUsage(downloadCount, downloadingKeys.size(), uploadCount, uploadingKeys.size()));
    }

    private static void logError(Throwable error, TaskInfo task) {
        Timber.e(error, "error during blob IO task");

        // Every error is written to the log, but only those the task accepts are sent as analytics
        // events tagged by direction.
        if (task.shouldLogException(error)) {
            App.getAnalytics().track(task.isUpload() ? "SYS_UPLOAD_ERROR" : "SYS_DOWNLOAD_ERROR",
                    "source", "client",
                    "error", error.toString(),
                    "item", task.getTitle());
        }
    }
}
