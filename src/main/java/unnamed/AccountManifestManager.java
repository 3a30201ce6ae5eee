/*
 * Holds the app's single account store and keeps it in step with account events. On first use, the
 * holder builds the manager, and the manager subscribes to the cache observable. The holder then
 * moves userlog.mpack from the root directory into the files directory. It then creates and starts
 * the store, and starts GCM registration when no token exists. Manifest-changed account events
 * refresh the store, and unknown ones are tracked for analytics. On logout, the store is saved and
 * synced, and then the front door screen is posted to the main thread.
 */
package unnamed;

import android.content.Intent;

import com.squareup.otto.Bus;

import com.crashlytics.android.Crashlytics;
import com.galtetor.app.App;
import com.galtetor.app.service.GcmRegistrationIntentService;
import com.galtetor.core.io.FileIO;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Manager for account state.  Owns the account component, reacts to account events, and migrates the user log.
 */
public class AccountManifestManager {
    private AccountComponent store;
    private File dataDir;
    private Bus executor;

    AccountManifestManager() {
        dataDir = App.getFilesDirectory();
        executor = BusProvider.getBus();
        // Each value the cache observable emits reaches onAccountEvent through
        // AccountEventListener.
        FilesConnectionManager.observeCache().subscribe(AccountEventListener.create(this));
    }

    public void onAccountEvent(StreamEvent event) {
        Logger.log("source=%s, payload=%s", event.getSource(), event.getPayload());
        // Events from other sources are only logged. ACCOUNT events whose type is neither of the
        // two cases pass through the switch with no effect.
        if (event.getSource() == EventSource.ACCOUNT) {
            AccountEventType eventType = AccountEventType.of(event);
            switch (eventType) {
                case ACCOUNT_MANIFEST_CHANGED:
                    store.refresh();
                    break;
                case UNKNOWN:
                    App.getAnalytics().track(
                            "SYS_UNKNOWN_EVENT",
                            "source", EventSource.ACCOUNT.name(),
                            "event", event.getPayload().toString());
                    break;
            }
        }
    }

    /**
     * The holder's static initializer runs on first access, so the first call builds, migrates and
     * initializes the instance once.
     */
    public static AccountManifestManager getInstance() {
        return AccountManagerHolder.instance;
    }

    public AccountComponent getStore() {
        return store;
    }

    /**
     * This reads through the store's local account, so initialize must already have run.
     */
    public ApiClient getSettings() {
        return store.getLocalAccount().getSigner();
    }

    void initialize() {
        store = new AccountComponent(executor, dataDir);
        store.start();

        // A null token starts the registration service from the application context; an existing
        // token skips it.
        if (store.getDeviceInfo().getGcmToken() == null) {
            // No linked IDs yet: start GCM registration.
            App app = App.getInstance();
            app.startService(new Intent(app, GcmRegistrationIntentService.class));
        }
    }

    void migrateUserLog() {
        // Moves the user log from the root directory into the files directory.
        migrateFileIfNeeded(App.getRootDir(), App.getFilesDirectory(), "userlog.mpack");
    }

    /**
     * Does nothing when the new file already exists or the old one is missing. Otherwise it copies
     * into a .tmp file, renames that into place, then deletes the old file.
     */
    private static void migrateFileIfNeeded(File oldRootDir, File newRootDir,
                                            String relativePath) {
        File newFile = new File(newRootDir, relativePath);
        File oldFile = new File(oldRootDir, relativePath);
        try {
            if (FileIO.exists(newFile)) {
                // Always assume that if the new file exists, we're fine with it.
                return;
            }

            if (!FileIO.exists(oldFile)) {
                // Nothing to do -- if the old one doesn't exist, we don't need
                // to bother.
                Logger.debug("Account manifest migration: skipping -- no old file.");
                return;
            }

            // Both the copied byte count and the temp file's length must equal this size.
            long oldLength = FileIO.getSize(oldFile);
            File newTmpFile = new File(newRootDir, relativePath + ".tmp");

            boolean success = false;

            Crashlytics.log("Account manifest migration: starting. Size: " + oldLength);
            // Allows up to three attempts. A count mismatch, a length mismatch, a failed rename or
            // an IOException each uses one. For example, a mismatch followed by two failed renames
            // uses i=0,1,2 and leaves success false.
            for (int i = 0; !success && i < 3; i++) {
                try {
                    // Copy into a temporary file first; any failure below is retried.
                    long bytesWritten = FileUtils.copyFile(oldFile, newTmpFile);
                    if (bytesWritten != oldLength) {
                        // Abort and try again.
                        Logger.error("Account manifest migration: copied data length mismatch.");
                        continue;
                    }

                    // File length sanity check.
                    if (oldLength != newTmpFile.length()) {
                        Logger.error(new IOException("Account manifest migration: file length mismatch?!"),
                                "Account manifest migration: file length mismatch.");
                        continue;
                    }

                    // Rename file.
                    if (newTmpFile.renameTo(newFile)) {
                        Logger.debug("Account manifest migration: data migrated!");
                        success = true;
                    } else {
                        Logger.error(new IOException("tmp file rename failed"),
                                "safeMigrateFileIfNeeded exception");
                        Logger.error("Account manifest migration: tmp rename failed?");
                    }
                } catch (IOException ex) {
                    Logger.error(ex, "Account manifest migration: unexpected error");
                }
            }

            // After three failures, the old file is kept and the new one is still absent, so a
            // later call will try again.
            if (!success) {
                // Give up. Log the failure.
                Crashlytics.log("Migration failed -- continuing.");
                Logger.error("Account manifest migration: FAILURE!!!11 -- continuing anyway.");
                return;
            }

            // Drop the old file.
            success = false;
            // Deletion happens only after a successful rename. Up to three tries are made, and a
            // failure is logged rather than thrown.
            for (int i = 0; !success && i < 3; i++) {
                if (oldFile.delete()) {
                    success = true;
                    break;
                }
            }

            if (!success) {
                Logger.error(new IOException("Failed to delete old file."),
                        "safeMigrateFileIfNeeded exception");
                Logger.debug(
                        "Account manifest migration: old file deletion failed.");
            } else {
                Logger.warn("Account manifest migration: old file deleted.");
                Crashlytics.log("Account manifest migration: success!");
            }
        } catch (FileIO.ErrnoException ex) {
            // An ErrnoException from the existence or size checks becomes a RuntimeException.
            // Raised inside the holder's static initializer, it stops the instance from being
            // built.
            throw new RuntimeException(
                    "Account manifest migration: cannot determine state.", ex);
        }
    }

    public void handleLogout() {
        AccountSession account = App.getAccount();
        // Nothing happens unless refresh returns true. The store is saved and synced before the
        // launch is posted to the main thread.
        if (account.refresh()) {
            getStore().saveAndSync();
            // Navigate to the front door.
            AppExecutors.runOnMain(new FrontDoorLauncher(this));
        }
    }
}
