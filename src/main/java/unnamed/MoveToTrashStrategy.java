/*
 * Implements delete by handing the items and the trash folder id to the shared order updater, then
 * logging the count. Its confirmation uses trash wording and relabels the positive button to yes.
 */
package unnamed;

import com.galtetor.app.R;

import android.app.Activity;
import android.content.DialogInterface;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.util.Collection;
import android.support.v7.app.AlertDialog;
import rx.Single;

public class MoveToTrashStrategy implements DeleteStrategy {
    private final MediaOrderUpdater2 service;

    public MoveToTrashStrategy(Single<MediaManifest> manifestHolder) {
        service = DeleteStrategyFactory.createService(manifestHolder);
    }

    /**
     * Both checks call equals on the argument, so a null id throws.
     */
    public static boolean isNotTrash(String directoryId) {
        return !isTrash(directoryId);
    }

    public static boolean isTrash(String directoryId) {
        return directoryId.equals(FolderType.TRASH.id);
    }

    @Override
    public boolean performDelete(Collection<MediaItem> items) {
        service.updateOrder(items, FolderType.TRASH.id);
        App.getAnalytics().track("MOVE_TO_TRASH", "count", items.size());
        // Always reports success once the updater call returns.
        return true;
    }

    @Override
    public AlertDialog createConfirmDialog(Activity activity, int itemCount) {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        AlertDialog dialog = DialogUtils.createConfirmDialog(activity, activity.getResources().getQuantityString(R.plurals.move_to_trash_confirmation, itemCount, itemCount));
        // DialogUtils may return null, and the button is relabelled only when a dialog exists.
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.yes);
        }
        return dialog;
    }

    @Override
    public int getLabelResId() {
        return R.plurals.move_to_trash_media;
    }
}
