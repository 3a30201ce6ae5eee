/*
 * Handlers for three main menu entries, each given the current lock-screen activity. The first two
 * only launch another screen. bindManifest waits for the manifest on the main thread, then
 * showKeyBackups looks up which key file locations exist on disk and shows them in a dialog
 * together with the manifest's id.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.settings.view.AccountSettingsActivity;
import com.galtetor.core.manifests.storage.StorageManifest;
import com.galtetor.core.security.KeyManager;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The main menu's Buy premium, Restore purchases and Backup key entries.
 */
public final class MenuActions {
    private MenuActions() {
    }

    /**
     * Buy premium: opens the upsell screen.
     */
    public static void initActivity(BaseLockActivity activity) {
        activity.launchActivity(UpsellIntents.defaultUpsellIntent(activity, "main_menu"));
    }

    /**
     * Restore purchases: opens the account screen, which restores them.
     */
    public static void releaseActivity(BaseLockActivity activity) {
        activity.launchActivity(AccountSettingsActivity.createIntent(activity));
    }

    /**
     * Backup key: once the vault's manifest is loaded, shows where the vault's key is backed up,
     * or that no backup of it exists.
     */
    public static void bindManifest(final BaseLockActivity activity, Single<? extends StorageManifest> manifest) {
        // Observing on the main thread lets showKeyBackups build the dialog directly; a load error
        // is only logged, so the user sees nothing then.
        manifest.observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> showKeyBackups(activity, loaded),
                        error -> Logger.error(error, "Couldn't load the manifest for the key backup"));
    }

    static void showKeyBackups(BaseLockActivity activity, StorageManifest manifest) {
        // The manifest may arrive after the user has left the screen, so no dialog is shown on a
        // finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        // KeyManager gives the candidate key file locations under the app's root directory; only
        // those that exist on disk are kept.
        List<File> backups = FileUtils.existingFiles(KeyManager.getKeyFileLocations(activity, App.getRootDir()));
        StringBuilder paths = new StringBuilder();
        for (File backup : backups) {
            // Every path ends with a newline, e.g. two backups give "/a\n/b\n", so the list keeps
            // a trailing newline.
            paths.append(backup.getAbsolutePath()).append('\n');
        }
        // With no backups the message names only the manifest id; otherwise the id and the path
        // list are both formatted into it, and the OK button just dismisses.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.backup_key_title)
                .setMessage(backups.isEmpty()
                        ? activity.getString(R.string.backup_key_missing, manifest.manifestId())
                        : activity.getString(R.string.backup_key_locations, manifest.manifestId(), paths.toString()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
