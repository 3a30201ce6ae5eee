/*
 * Drives the album settings screen: it finds the album in a media manifest, pushes its state into
 * an AlbumSettingsView, and handles rename, cover, password and space-saver actions. The
 * constructor subscribes twice to the manifest Single. One subscription loads the album. The other
 * follows record changes, filtered to this album, and refreshes the view while the activity
 * lifecycle binding allows. Dialog buttons and Snackbar actions call back into the package-private
 * methods through small listener classes. The public action methods read the album field, so
 * onManifestLoaded must have run before they are used.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.getkeepsafe.manifests.ChangeSet;
import com.galtetor.app.App;
import com.galtetor.app.media.view.AlbumCoverActivity;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import android.support.v7.app.AlertDialog;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class AlbumSettingsPresenter {

    private final BaseLockActivity activity;

    private final AlbumSettingsView settingsView;

    private final View rootView;

    private final String albumId;

    private final Single<MediaManifest> manifests;

    private final SpaceSaver spaceSaver;

    /**
     * Stays null until onManifestLoaded finds the album. isCurrentRecord guards against null; the
     * action methods expect it set.
     */
    private Album album = null;

    /**
     * Bytes saved for this album, as last read from spaceSaver. refreshView and refreshCachedSize
     * update it, and toggleSpaceSaver uses it to choose between a size prompt and turning space
     * saving off.
     */
    private long cachedSize = 0;

    public AlbumSettingsPresenter(BaseLockActivity baseLockActivity, AlbumSettingsView albumSettingsView, View view, String str) {
        // Uses the app-wide manifest source and the billing object as the manifest Single and the
        // SpaceSaver.
        this(baseLockActivity, albumSettingsView, view, str, App.getManifestRepo().getManifestSource(), App.getBilling());
    }

    public AlbumSettingsPresenter(BaseLockActivity baseLockActivity, AlbumSettingsView albumSettingsView, View view, String str, Single<MediaManifest> manifestSource, SpaceSaver space) {
        this.activity = Preconditions.checkNotNull(baseLockActivity);
        this.settingsView = Preconditions.checkNotNull(albumSettingsView);
        this.rootView = Preconditions.checkNotNull(view);
        this.albumId = Preconditions.checkNotNull(str);
        this.manifests = Preconditions.checkNotNull(manifestSource);
        this.spaceSaver = space;
        // Delivers the manifest on the Android main thread, so onManifestLoaded can touch views or
        // finish the activity.
        this.manifests.observeOn(AndroidSchedulers.mainThread()).subscribe(AlbumManifestAction.create(this, baseLockActivity));
        // Flattens each manifest into its record-modified stream and keeps only changes for this
        // album through isCurrentRecord. It refreshes on the main thread, and bindToLifecycle ties
        // the subscription to the activity lifecycle.
        this.manifests.toObservable().compose(baseLockActivity.bindToLifecycle()).flatMap(RecordModifiedSource.instance()).filter(RecordChangesMapper.create(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(RecordChangesAction.create(this));
    }

    void onManifestLoaded(BaseLockActivity baseLockActivity, MediaManifest mediaManifest) {
        // When the manifest has no album with albumId, the screen closes instead of rendering.
        this.album = Album.getById(baseLockActivity, mediaManifest, this.albumId);
        if (this.album == null) {
            baseLockActivity.finish();
        } else {
            refreshView();
        }
    }

    Boolean isCurrentRecord(ChangeSet.RecordChanges changeSet$RecordChanges) {
        // Returns false until the album is loaded, so the filter drops change events that arrive
        // first.
        return this.album != null && this.album.getId().equals(changeSet$RecordChanges.record.id());
    }

    void onRecordChanged(ChangeSet.RecordChanges changeSet$RecordChanges) {
        refreshView();
    }

    /**
     * Re-reads both byte figures and every album flag on each call, so it can run after any change
     * without knowing what changed.
     */
    private void refreshView() {
        this.cachedSize = this.spaceSaver.spaceSavedFor(this.album);
        long totalSpaceSavedFor = this.spaceSaver.totalSpaceSavedFor(this.album);
        this.settingsView.setTitle(this.album.getDisplayName());
        if (this.album.hasOwnCover()) {
            this.settingsView.setMediaAt(R.string.album_cover_chosen, this.album);
        } else {
            this.settingsView.setMediaAt(R.string.album_cover_automatic, this.album);
        }
        this.settingsView.setLoading(this.album.isPasswordProtected());
        // The space-saver switch shows on only when the album opts in and the SpaceSaver itself is
        // enabled.
        this.settingsView.onEnabledChanged(this.album.isSpaceSaveContents() && this.spaceSaver.isEnabled());
        this.settingsView.onBytesChanged(this.cachedSize, totalSpaceSavedFor);
    }

    public void trackView() {
        App.getAnalytics().track("ALBUM_SETTINGS_VIEW");
    }

    public void showRenameDialog() {
        // Albums that are not movable get no rename dialog and no message.
        if (this.album.isMovable()) {
            AlertDialog showTextDialog = DialogUtils.showTextDialog(this.activity, R.string.album_rename_title, -1);
            if (showTextDialog != null) {
                // The current name is captured before editing, so the rename Snackbar can offer
                // undo back to it.
                String displayName = this.album.getDisplayName();
                // toBlocking().value() waits for the Single on the calling thread. The manifest is
                // kept for the duplicate-name check made when the button is pressed.
                MediaManifest mediaManifest = (MediaManifest) this.manifests.toBlocking().value();
                EditText findById = ButterKnife.findById(showTextDialog, R.id.dialog_input_text);
                findById.setText(this.album.getDisplayName());
                // Places the cursor after the existing text; for example, a 6-character name puts
                // it at index 6.
                findById.setSelection(findById.getText().toString().length());
                // The listener is set on the button view, not through the builder, so the dialog
                // stays open when validation fails. renameAlbum dismisses it only on success.
                showTextDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(PasswordConfirmClickListener.create(this, findById, mediaManifest, showTextDialog, displayName));
            }
        }
    }

    /**
     * Checks the trimmed text in order: name rules first, then uniqueness in the manifest captured
     * when the dialog opened, and only then renames. On either failure a Snackbar explains and the
     * dialog stays open. For example, "  Trip " is trimmed to "Trip" before both checks.
     */
    void renameAlbum(EditText editText, MediaManifest mediaManifest, AlertDialog confirmDialog, String str, View view) {
        String trim = editText.getText().toString().trim();
        if (!Album.isValidName(trim)) {
            Snackbar.make(this.rootView, R.string.album_name_invalid, Snackbar.LENGTH_LONG).show();
        } else if (mediaManifest.folderWithName(trim) != null) {
            Snackbar.make(this.rootView, R.string.album_name_taken, Snackbar.LENGTH_LONG).show();
        } else {
            confirmDialog.dismiss();
            this.album.setName(trim);
            Snackbar.make(this.rootView, R.string.album_rename_done, Snackbar.LENGTH_LONG).setAction(R.string.undo, AlbumRenameClickListener.create(this, str)).show();
            // Analytics adds the special type key only for special albums; ordinary albums have a
            // null type.
            FolderType specialType = this.album.getSpecialType();
            if (specialType == null) {
                App.getAnalytics().track("ALBUM_RENAME");
            } else {
                App.getAnalytics().track("ALBUM_RENAME", "special_type", specialType.key);
            }
        }
    }

    void undoRename(String str, View view) {
        this.album.setName(str);
    }

    public void openCoverPicker() {
        // An inaccessible album gets a Toast instead of the cover picker; 1 is Toast.LENGTH_LONG.
        if (this.album.isAccessible()) {
            this.activity.launchActivity(AlbumCoverActivity.createIntent(this.activity, this.album.getId()));
        } else {
            Toast.makeText(this.activity, R.string.album_cover_unavailable, 1).show();
        }
    }

    public void onFolderLockToggled() {
        // Ignores the toggle for albums in trash.
        if (!this.album.isNotInTrash()) {
            return;
        }
        // A protected album first asks for its current password. An unprotected one goes through
        // the folder-lock upgrade gate before showRemovePasswordDialog asks for a new password.
        if (this.album.isPasswordProtected()) {
            showCurrentPasswordDialog();
        } else {
            UpgradeDialogs.runOrShowUpgrade(this.activity, Feature.FOLDER_LOCK, ShowRemovePasswordRunnable.create(this));
        }
    }

    private void showCurrentPasswordDialog() {
        AlertDialog showPasswordDialog = DialogUtils.showPasswordDialog(this.activity, R.string.album_password_remove_title, R.string.album_password_hint);
        if (showPasswordDialog != null) {
            showPasswordDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(this.activity.getString(R.string.remove_password), null);
            showPasswordDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(SetPasswordClickListener.create(this, showPasswordDialog));
        }
    }

    /**
     * Runs from the remove-password dialog. The typed text must unlock the album before
     * setPassword(null) clears the password. A wrong entry empties the field and keeps the dialog
     * open.
     */
    void clearPassword(AlertDialog confirmDialog, View view) {
        EditText findById = ButterKnife.findById(confirmDialog, R.id.dialog_input_text);
        if (this.album.unlock(findById.getText().toString())) {
            confirmDialog.dismiss();
            this.album.setPassword(null);
            return;
        }
        findById.setText("");
        Snackbar.make(this.rootView, R.string.album_password_wrong, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Opens the dialog for choosing a new password; its positive button reaches setPassword
     * through ClearPasswordClickListener.
     */
    final void showRemovePasswordDialog() {
        AlertDialog showTextDialog = DialogUtils.showTextDialog(this.activity, R.string.album_password_set_title, R.string.album_password_new_hint);
        if (showTextDialog != null) {
            showTextDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.album_password_set_title);
            showTextDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ClearPasswordClickListener.create(this, showTextDialog));
        }
    }

    /**
     * Rejects empty input with a Snackbar and leaves the dialog open. Any text of one or more
     * characters becomes the password exactly as typed, with no trimming.
     */
    void setPassword(AlertDialog confirmDialog, View view) {
        String obj = ((EditText) ButterKnife.findById(confirmDialog, R.id.dialog_input_text)).getText().toString();
        if (obj.length() < 1) {
            Snackbar.make(this.rootView, R.string.album_password_empty, Snackbar.LENGTH_LONG).show();
            return;
        }
        confirmDialog.dismiss();
        this.album.setPassword(obj);
    }

    public void openSpaceSaver() {
        // toggleSpaceSaver runs through the upgrade gate for the space-saver feature.
        UpgradeDialogs.runOrShowUpgrade(this.activity, Feature.SPACE_SAVER, ToggleSpaceSaverRunnable.create(this));
    }

    void toggleSpaceSaver() {
        // Already on for this album: offer a size target, or turn it off when nothing is cached
        if (this.album.isSpaceSaveContents() && this.spaceSaver.isEnabled()) {
            if (this.cachedSize > 0) {
                // Passes the view a target 10% above the cached bytes; for example, 2,000,000
                // cached gives 2,200,000 after the double multiply and the truncating cast.
                this.settingsView.onError((long) (((double) this.cachedSize) * 1.1d), "album_settings");
            } else {
                disableSpaceSaver();
            }
        } else {
            // Marks the album, enables the SpaceSaver if needed and flips the switch at once. It
            // then starts saving from the manifest source, and the byte counts are refreshed on
            // the main thread when that run completes.
            this.album.setSpaceSaveContents(true);
            if (!this.spaceSaver.isEnabled()) {
                this.spaceSaver.setEnabled(true);
            }
            this.settingsView.onEnabledChanged(true);
            App.getAnalytics().track("SS_ENABLED_FOLDER");
            this.spaceSaver.startSpaceSave(new ManifestSource<>(this.manifests)).observeOn(AndroidSchedulers.mainThread()).subscribe(RefreshCachedSizeAction.create(this));
        }
    }

    void refreshCachedSize() {
        // Completion callback for the space-save run started in toggleSpaceSaver; it re-reads both
        // byte counts.
        this.cachedSize = this.spaceSaver.spaceSavedFor(this.album);
        this.settingsView.onBytesChanged(this.cachedSize, this.spaceSaver.totalSpaceSavedFor(this.album));
    }

    public void disableSpaceSaver() {
        // Clears the album flag and shows zero bytes at once. The next manifest emission then goes
        // to SpaceSaver.queueDownloads.
        this.album.setSpaceSaveContents(false);
        this.settingsView.onEnabledChanged(false);
        this.settingsView.onBytesChanged(0, 0);
        App.getAnalytics().track("SS_DISABLED_FOLDER");
        this.manifests.subscribe(SpaceSaverAction.create(this.spaceSaver));
    }
}
