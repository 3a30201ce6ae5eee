/*
 * Asks the user to confirm unhiding a selection. On yes, it queues an export task for each item
 * whose original is available, starts the import/export service and runs the caller's callback.
 * Nothing is shown while the activity is finishing, and an empty selection gets a toast instead of
 * a dialog.
 */
package unnamed;

import com.galtetor.app.R;

import rx.functions.Action0;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.Toast;

import com.galtetor.app.service.ImportExportService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import android.support.v7.app.AlertDialog;
import timber.log.Timber;

public class UnhideMediaHelper {
    private final Activity activity;
    private final Analytics analytics;
    private final String ownerId;

    public UnhideMediaHelper(Activity activity, Analytics analytics, String ownerId) {
        this.activity = activity;
        this.analytics = analytics;
        this.ownerId = ownerId;
    }

    public void showUnhideDialog(Collection<MediaItem> items, String folderId, String manifest, Action0 callback) {
        if (!activity.isFinishing()) {
            if (items.size() == 0) {
               Toast.makeText(activity, R.string.no_media_selected, Toast.LENGTH_SHORT).show();
            } else {
                // The plural form is chosen by count, but no format argument is passed, so the
                // text carries no number.
                String message = activity.getResources().getQuantityString(R.plurals.unhide_media, items.size());

                AlertDialog.Builder unhide = new AlertDialog.Builder(activity);
                unhide.setTitle(R.string.unhide_media_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.yes, (dialogInterface, i) -> unhideMedia(folderId, items, manifest, callback, dialogInterface, i))
                        .setNegativeButton(R.string.cancel, null);

                // A BadTokenException from creating or showing the dialog is logged, and the
                // dialog is dropped.
                try {
                    AlertDialog dialog = unhide.create();
                    dialog.show();
                    // Styling runs after show, once the dialog's views exist.
                    DialogUtils.styleDialog(dialog, activity);
                } catch (WindowManager.BadTokenException e) {
                    Timber.e(e, "error showing dialog");
                }
            }
        }
    }

    void unhideMedia(String folderId, Collection items, String manifest, Action0 callback, DialogInterface dialogInterface, int i) {
        // The tracked count includes every selected item, even those skipped below.
        MediaAnalytics.trackSelection(analytics, MediaAction.UNHIDE, folderId, items.size(), manifest);

        List<StorageTask> tasks = new ArrayList<>();
        for (MediaItem item : ((Collection<MediaItem>)items)) {
            // Items without an original variant get no task.
            if (item.isAvailableFor(MediaVariant.ORIGINAL)) {
                tasks.add(new ExportFileTask(ownerId, item.getId(), true));
            }
        }
        // Tasks are queued first and the service started after; an empty task list still starts
        // the service.
        ImportExportService.enqueue(tasks);
        activity.startService(ImportExportService.createIntent(activity));
        // Failures in the callback are logged and swallowed so they do not escape the dialog click
        // handler.
        try {
            callback.call();
        } catch (Exception e) {
            Timber.e(e, "an unknown exception occurred");
        }
    }
}
