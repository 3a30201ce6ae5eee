/*
 * Runs batches of import and export StorageTasks through a TaskQueue kept under the app's files
 * directory. The static enqueue records the tasks' URIs and export record ids right away, so
 * containsUri, containsName and names() reflect them before work starts. The tasks then wait in a
 * shared static list until onHandleIntent drains it into the queue. In foreground mode, a
 * notification follows the queue's progress stream through updateProgress and is replaced by a
 * completion message once the import count reaches zero.
 */
package com.galtetor.app.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.galtetor.app.App;
import com.brivelor.safe.FrontDoorActivity;
import com.brivelor.safe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.DisplayUtils;
import unnamed.ExportFileTask;
import unnamed.ImportExportCallback;
import unnamed.ImportFileTask;
import unnamed.ImportUriTask;
import unnamed.Logger;
import android.support.v4.app.NotificationCompat;
import rx.Observable;
import com.jakewharton.rxrelay.PublishRelay;
import unnamed.QueueCounts;
import unnamed.StorageTask;
import unnamed.TaskQueue;
import android.support.v4.app.TaskStackBuilder;
import rx.subscriptions.CompositeSubscription;

public class ImportExportService extends IntentService {

    /**
     * Pending tasks shared between callers of enqueue and the worker thread. Every access locks on
     * this list, and only onHandleIntent empties it.
     */
    private static final List<StorageTask> tasks = new ArrayList<>();

    /**
     * Emits the record ids of export tasks as they are registered.
     */
    private static final PublishRelay<String> nameSubject = PublishRelay.create();
    private static final TaskQueue taskQueue = new TaskQueue(new File(App.getFilesDirectory(), ".importexport"));
    /**
     * Registered export record ids and import URIs. Because these are sets, a repeated id or URI
     * is kept once, and nothing in this class removes entries.
     */
    private static final Set<String> taskNames = new HashSet<>();
    private static final Set<Uri> uris = new HashSet<>();

    private static final String EXTRA_FOREGROUND = "EXTRA_FOREGROUND";
    /**
     * The foreground, progress and completion notifications share one id, so each posting replaces
     * the previous one.
     */
    private static final int IMPORT_EXPORT_NOTIFICATION_ID = 1616488787;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private NotificationManager notificationManager;
    /**
     * Highest import count seen since the last completion; it serves as the progress bar's
     * maximum.
     */
    private int maxProgress = 0;

    /**
     * Get a Stream that emits the record ids of export tasks added to the queue.
     */
    public static Observable<String> names() {
        return nameSubject.asObservable();
    }

    /**
     * Get a Stream that emits the progress counts of the task queue.
     */
    public static Observable<QueueCounts> progressStream() {
        return taskQueue.loadFromDisk();
    }

    /**
     * Get a Stream of strings from the task queue.
     */
    public static Observable<String> messageStream() {
        return taskQueue.listTaskFiles();
    }

    public static Intent foregroundIntent(Context context) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_FOREGROUND, true);
        return intent;
    }

    public ImportExportService() {
        super("ImportExportService");
    }

    public static Intent createIntent(Context c) {
        return new Intent(c, ImportExportService.class);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.info("Starting");
        // A null intent, or one built by createIntent without the extra, runs the batch without a
        // notification.
        if (intent != null && intent.getBooleanExtra(EXTRA_FOREGROUND, false)) {
            startForegroundNotification();
        }

        taskQueue.start();
        ArrayList<StorageTask> batch;
        // Copying and clearing under the list's lock means each concurrent addAll lands wholly in
        // this batch or wholly in the next one.
        synchronized (tasks) {
            registerTasks(tasks);
            batch = new ArrayList<>(tasks);
            tasks.clear();
        }
        taskQueue.enqueue(batch);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the progress subscription made in buildProgressNotification, so no notification
        // updates arrive after the service is destroyed.
        subscriptions.unsubscribe();
    }

    /**
     * Adds tasks to the queue for processing. A null collection is logged and ignored.
     *
     * @param tasks the tasks to process.
     */
    public static void enqueue(Collection<StorageTask> tasks) {
        if (tasks == null) {
            Logger.error("Attempted to add a null task");
            return;
        }

        // Registration happens before the tasks are stored, so containsName and containsUri report
        // them at once. Nothing here starts the service, though; the tasks run only when an intent
        // reaches onHandleIntent.
        registerTasks(tasks);
        Logger.info("Added %d tasks to queue", tasks.size());
        synchronized (ImportExportService.tasks) {
            ImportExportService.tasks.addAll(tasks);
        }
    }

    /**
     * The class-level lock guards both sets. An ImportFileTask without a content URI is skipped,
     * and an ImportUriTask's URI is added as returned. An ExportFileTask adds its record id and
     * also emits it on names(). Any other task type is ignored.
     */
    private static synchronized void registerTasks(Collection<StorageTask> tasks) {
        for (StorageTask task : tasks) {
            if (task instanceof ImportFileTask) {
                Uri uri = ((ImportFileTask) task).getContentUri();
                if (uri != null)
                    ImportExportService.uris.add(uri);
            } else if (task instanceof ImportUriTask) {
                ImportExportService.uris.add(((ImportUriTask) task).getUri());
            } else if (task instanceof ExportFileTask) {
                ExportFileTask exportTask = (ExportFileTask) task;
                ImportExportService.taskNames.add(exportTask.getRecordId());
                nameSubject.call(exportTask.getRecordId());
            }
        }
    }

    /**
     * @return true if an export task for the given record id has been registered
     */
    public static synchronized boolean containsName(String storeName) {
        return taskNames.contains(storeName);
    }

    /**
     * @return true if an import task for the given uri has been registered
     */
    public static synchronized boolean containsUri(Uri uri) {
        return uris.contains(uri);
    }

    private void startForegroundNotification() {
        startForeground(IMPORT_EXPORT_NOTIFICATION_ID, buildProgressNotification());
    }

    private Notification buildProgressNotification() {
        NotificationCompat.Builder builder = createNotificationBuilder()
                .setContentTitle(getString(R.string.progress_tasks))
                .setContentText(getString(R.string.progress_trim))
                .setSubText(getString(R.string.progress_trim));
        // The subscription lasts until onDestroy. Each QueueCounts emission goes to
        // ImportExportCallback together with this service and this builder.
        subscriptions.add(progressStream().subscribe(ImportExportCallback.create(this, builder)));
        return builder.build();
    }

    public void updateProgress(NotificationCompat.Builder builder, QueueCounts queueCounts) {
        // Example: counts of 8, 5, 2 and 0 keep a maximum of 8 and show bars of 5/8 and then 2/8.
        // The 0 then triggers the completion message for 8 tasks.
        maxProgress = Math.max(maxProgress, queueCounts.importCount);
        if (queueCounts.importCount <= 0) {
            showCompletion();
        } else {
            builder.setProgress(maxProgress, queueCounts.importCount, false);
            getNotificationManager().notify(IMPORT_EXPORT_NOTIFICATION_ID, builder.build());
        }
    }

    private void showCompletion() {
        // The count is read before maxProgress is reset to 0, so the next batch starts with a
        // fresh maximum.
        String msg = getResources().getQuantityString(R.plurals.progress_tasks_complete,
                maxProgress, maxProgress);
        maxProgress = 0;
        NotificationCompat.Builder builder = createNotificationBuilder()
                .setContentTitle(msg)
                .setSubText(msg);
        // The progress notification is cancelled first, so the completion message is posted as a
        // new notification under the same id.
        getNotificationManager().cancel(IMPORT_EXPORT_NOTIFICATION_ID);
        getNotificationManager().notify(IMPORT_EXPORT_NOTIFICATION_ID, builder.build());
        try {
            // Keeps the completion message on screen for five seconds, blocking the calling
            // thread. stopForeground(true) then removes it along with the foreground state.
            Thread.sleep(5000);
        } catch (InterruptedException ignore) {
        }
        stopForeground(true);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private NotificationCompat.Builder createNotificationBuilder() {
        // The back stack built from FrontDoorActivity's parents makes Back follow that hierarchy.
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across builders.
        PendingIntent pi = TaskStackBuilder.create(this)
                .addParentStack(FrontDoorActivity.class)
                .addNextIntent(new Intent(this, FrontDoorActivity.class))
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(this)
                .setColor(DisplayUtils.getColor(this, R.color.alert_red))
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                .setContentIntent(pi);
    }

}
