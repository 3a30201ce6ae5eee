/*
 * Keeps a native helper process watching the app's hidden root directory and reacts to the delete
 * and move actions it is sent. startWatcher extracts the ABI-matching binary from a raw zip
 * resource into the files directory if it is absent, marks it executable and launches it with the
 * root and files-directory paths. onReceive restarts the watcher on empty or unknown intents. It
 * treats delete or move as tampering only when the root directory no longer exists, then
 * optionally shows a notification and tracks an analytics event. The storage details in that event
 * come from static state filled once by initState.
 */
package com.galtetor.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.widget.RemoteViews;

import com.galtetor.core.utilities.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.IoUtils;
import android.support.v4.app.NotificationCompat;
import unnamed.Logger;
import android.support.v4.os.EnvironmentCompat;
import android.support.v4.content.ContextCompat;

public class RootWatcherReceiver extends BroadcastReceiver {
    
    /**
     * Filled once per process by initState and shared by every receiver instance; trigger is
     * written into the same map on each tampering event.
     */
    private static Map<String, String> eventData;
    private static boolean removable;
    private static File rootDir;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            // If we get an empty intent, start the root watcher process
            startWatcher(context);
            return;
        }

        initState();

        // Everything below is gated on the root being gone; while it still exists, even delete and
        // move actions do nothing.
        if (!rootDir.exists()) {
            String action = intent.getAction();
            boolean tampered = false;
            String trigger = null;

            boolean moved = false;
            boolean delete = false;
            if (action.equals("com.brivelor.safe.ROOT_DELETE")) {
                delete = true;
            } else if (action.equals("com.brivelor.safe.ROOT_MOVE")) {
                moved = true;
            }

            if (delete || moved) {
                // The notification appears only for delete or move, and only for devices in the
                // root-watcher-notification experiment.
                if (App.getFeatureFlags().isInExperiment(context, "root-watcher-notification")) {
                    showNotification(context, delete);
                }
            }

            if (delete) {
                tampered = true;
                trigger = "delete";
            } else if (moved) {
                tampered = true;
                trigger = "move";
            } else {
                // Any other action restarts the watcher process.
                startWatcher(context);
            }

            if (tampered) {
                eventData.put("trigger", trigger);
                App.getAnalytics().track("SYS_ROOT_DIR_TAMPERED", eventData);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void showNotification(Context context, boolean delete) {
        String packageName = context.getPackageName();

        RemoteViews expandedView = new RemoteViews(packageName, R.layout.notification_expanded_view_root_watcher);
        RemoteViews collapsedView = new RemoteViews(packageName, R.layout.notification_collapsed_view);
        final Notification notification = new NotificationCompat.Builder(context)

                                    .setPriority(1)
                                    .setCategory("err")
                                    .setVisibility(0)
                                    .setSmallIcon(R.drawable.ic_app_notification)
                                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_root_watcher))
                                    .setContentTitle(context.getResources().getString(R.string.notification_copied))
                                    .setContentText(context.getResources().getString(R.string.notification_maybe_copied))
                                    .setLights(ContextCompat.getColor(context, R.color.orange_500), 1000, 1000)
                                    .setAutoCancel(true)
                                    .setDefaults(3)
                                    .build();

        // The custom RemoteViews replace the builder's content layout; the expanded view is
        // attached only on Jelly Bean and later.
        notification.contentView = collapsedView;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = expandedView;
        }

        // For a delete on removable storage, both views show the SD-card variant of the text
        // instead of the default.
        if (removable && delete) {
            String text = context.getResources().getString(R.string.notification_maybe_copied_sd);
            expandedView.setTextViewText(R.id.text_view, text);
            collapsedView.setTextViewText(R.id.text_view, text);
        }

        String notificationService = Context.NOTIFICATION_SERVICE;
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(notificationService);
        // A SecurityException from notify is swallowed, so no notification is shown in that case.
        try {
            notificationManager.notify(119047, notification);
        } catch (SecurityException ignore) {
        }
    }

    /**
     * Runs its body only while rootDir is null, so the paths and storage flags are captured once
     * per process.
     */
    private static void initState() {
        if (rootDir == null) {
            rootDir = App.getRootDir();
            removable = Environment.isExternalStorageRemovable();

            eventData = new HashMap<>(4);
            eventData.put("external-storage-state", Environment.getExternalStorageState());
            eventData.put("root-storage-state", EnvironmentCompat.getStorageState(rootDir));
            eventData.put("monitored-directory", rootDir.getAbsolutePath());
            eventData.put("external-is-removable", String.valueOf(removable));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, removable is true only if both primary external storage
                // and the root's own volume are removable.
                removable &= Environment.isExternalStorageRemovable(rootDir);
                eventData.put("root-is-removable", String.valueOf(Environment.isExternalStorageRemovable(rootDir)));
            }
        }
    }

    public static void startWatcher(Context context) {
        // Does nothing below Jelly Bean, so no watcher runs on those devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        File f = getWatcherFile(context);
        try {
            // An existing binary is reused as is; extraction only happens when the file is absent.
            if (!f.exists()) {
                extractWatcher(context);
            }
            // If the file could not be marked executable (including when extraction wrote
            // nothing), the process is not started and only a debug line is logged.
            if (f.setExecutable(true) == false) {
                Logger.debug("Cannot set to executable... wtf? %s", f.getAbsolutePath());
            } else {
                initState();
                String[] cmd = new String[]{f.getAbsolutePath(), rootDir.getAbsolutePath(),
                                    context.getFilesDir().getAbsolutePath()};
                Logger.debug("Starting %s %s %s", cmd[0], cmd[1], cmd[2]);
                // The returned Process is not kept; the helper runs on its own.
                Runtime.getRuntime().exec(cmd);
            }
        } catch (IOException e) {
            Logger.debug(e, "Couldn't start process");
        }
    }

    /**
     * A fixed name in the app's private files directory, so startWatcher and extractWatcher agree
     * on the path.
     */
    public static File getWatcherFile(Context context) {
        return new File(context.getFilesDir(), "ksrootwatcherv1");
    }

    /**
     * Reads the rest of the current zip entry. On a failed write, the partial file is deleted and
     * an IOException is thrown, which startWatcher catches and logs.
     */
    private static void writeWatcher(File f, ZipInputStream zis) throws IOException {
        if (!FileUtils.tryWriteFile(f, IoUtils.toByteArray(zis))) {
            f.delete();
            throw new IOException("Couldn't write " + f);
        }
    }

    public static void extractWatcher(Context context) throws IOException {
        File f = getWatcherFile(context);
        ZipInputStream zis = null;
        try {
            boolean wasRequiredFile = false;
            zis = new ZipInputStream(context.getResources().openRawResource(R.raw.ksrootwatcher));
            // Entries are walked in zip order, and each one is tested against every supported ABI.
            // The first entry matching any ABI wins, not the most preferred ABI. Example: with
            // "armeabi-v7a/ksrootwatcher" stored before "arm64-v8a/ksrootwatcher" on a device
            // supporting both, the armeabi-v7a binary is written. If nothing matches, the loop
            // ends at the null entry without writing or throwing.
            while (!wasRequiredFile) {
                ZipEntry next = zis.getNextEntry();
                if (next == null) {
                    break;
                } else if (next.isDirectory()) {
                    // Do nothing for directories
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.length > 0) {
                        for (String abi : Build.SUPPORTED_ABIS) {
                            if (next.getName().equals(abi + File.separatorChar + "ksrootwatcher")) {
                                writeWatcher(f, zis);
                                wasRequiredFile = true;
                                break;
                            }
                        }
                    } else if (next.getName().equals(Build.CPU_ABI + File.separatorChar + "ksrootwatcher")) {
                        writeWatcher(f, zis);
                        wasRequiredFile = true;
                    }
                    zis.closeEntry();
                }
            }
        } finally {
            // The stream is closed whether or not a matching entry was found.
            IoUtils.closeQuietly((Closeable) zis);
        }
    }
}
