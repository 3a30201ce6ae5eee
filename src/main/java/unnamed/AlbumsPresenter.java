/*
 * Drives the album list screen. subscribe wires manifest streams to the view: a full reload
 * through loadFolders and onFoldersLoaded on each manifest emission, plus separate streams for
 * added, deleted and modified folder records. All of these are bound to the screen lifecycle and
 * delivered on the main thread. The other methods handle user actions (creating albums by name or
 * by FolderType, importing into the main folder, opening, renaming and reordering albums) and
 * write changes to the current MediaManifest. mainFolderId, learned from the latest load, gates
 * the import actions.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import com.galtetor.app.R;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.getkeepsafe.manifests.ManifestRecord;
import com.galtetor.app.App;
import com.galtetor.app.camera.view.CameraActivity;
import com.galtetor.app.dcim.view.ImportPhotosActivity;
import com.galtetor.app.docs.DocCameraActivity;
import com.galtetor.app.docs.view.ImportDocumentsActivity;
import com.galtetor.app.service.ImportExportService;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AlbumsPresenter implements OnSectionMovedListener, OnSectionRemovedListener, HintListener,
        AlbumItemActionListener {
    final AlbumListView view;
    final BaseLockActivity context;
    final BreakinLogDao syncManager;
    private final ManifestSource<MediaManifest> manifestProvider;
    private final TransactionSource<?> session;
    private final MediaManifestType storageMode;
    private final AlbumMenuController itemClickHandler;

    /**
     * Id of the album whose special type is MAIN, set by onFoldersLoaded; while it is null, every
     * import action does nothing.
     */
    private String mainFolderId;

    public AlbumsPresenter(BaseLockActivity context, TransactionSource activityEvents, AlbumListView view, View anchor) {
        this(context, activityEvents, view, anchor, App.getManifestRepo().getManifestSource(),
                App.getManifestRepo().getStorageMode(), App.getDeviceInfo());
    }

    public AlbumsPresenter(BaseLockActivity context, TransactionSource activityEvents, AlbumListView view, View anchor,
                           ManifestSource<MediaManifest> manifestProvider, MediaManifestType storageMode,
                           BreakinLogDao syncManager) {
        // Every dependency is required, so a null argument fails here rather than later inside a
        // stream.
        this.view = Preconditions.checkNotNull(view);
        this.session = Preconditions.checkNotNull(activityEvents);
        this.context = Preconditions.checkNotNull(context);
        this.manifestProvider = Preconditions.checkNotNull(manifestProvider);
        this.storageMode = Preconditions.checkNotNull(storageMode);
        this.syncManager = Preconditions.checkNotNull(syncManager);
        itemClickHandler = new AlbumMenuController(context, anchor);
    }

    /**
     * Each call opens a new set of subscriptions, and each of them ends with the screen lifecycle
     * through session.bindToLifecycle.
     */
    public void subscribe() {
        manifestProvider
                .observe()
                .compose(session.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(this::loadFolders)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFoldersLoaded);

        // Each added folder record is turned into an Album and handed to AlbumStoreAction for the
        // view.
        manifestProvider
                .observe()
                .flatMap(RecordAddedMapper.instance())
                .compose(session.bindToLifecycle())
                .ofType(FolderRecord.class)
                .map(this::toFolder)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AlbumStoreAction.create(view));

        // Each deleted folder record is reduced to its id before it reaches the view through
        // FolderNameAction.
        manifestProvider
                .observe()
                .flatMap(RecordDeletedMapper.instance())
                .compose(session.bindToLifecycle())
                .ofType(FolderRecord.class)
                .map(RecordIdExtractor.instance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FolderNameAction.create(view));

        // The record is unwrapped from the change before ofType filters for folders; only the
        // folder id reaches view.setSubtitle.
        manifestProvider
                .observe()
                .flatMap(RecordModifiedMapper.instance())
                .compose(session.bindToLifecycle())
                .map(change -> change.record)
                .ofType(FolderRecord.class)
                .map(ManifestRecord::id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setSubtitle);

        // Break-in observation starts only for app kinds with static manifests, and only when the
        // storage mode is PRIMARY.
        if (AlbumKindResolver.getKind().hasStaticManifests() && storageMode == MediaManifestType.PRIMARY) {
            syncManager.observeBreakins()
                    .compose(session.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AlbumStorageSubscriber(this));
        }

    }

    List<Album> loadFolders(MediaManifest manifest) {
        return Album.getAllAlbums(context, manifest);
    }

    /**
     * Scans the albums once. It records the MAIN id, drops an empty trash from the list and
     * watches a non-empty trash until it empties. It also watches each non-trash album for added
     * files.
     */
    void onFoldersLoaded(List<Album> albums) {

        // Stays -1 unless an empty trash is found; only one index is kept, so at most one album is
        // removed.
        int trashFolderIndex = -1;

        for (int i = 0; i < albums.size(); i++) {
            Album folder = albums.get(i);
            if (folder.getSpecialType() == FolderType.MAIN) {
                mainFolderId = folder.getId();
            } else if (folder.getSpecialType() == FolderType.TRASH) {
                // Trash folder is always hidden when empty
                if (folder.getTotalCount() <= 0) {
                    trashFolderIndex = i;
                } else {
                    folder.observeRemovedFileIds()
                            .compose(context.bindToLifecycle())
                            .subscribeOn(Schedulers.computation())
                            .delay(250, TimeUnit.MILLISECONDS)
                            // Only pass on once the trash has become empty
                            .filter(fileId -> lookupInAlbum(folder, fileId))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(fileId -> onFolderDeleted(folder, fileId));
                }
            }

            if (folder.getSpecialType() != FolderType.TRASH) {
                folder.observeAddedFileIds()
                        .compose(context.bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fileId -> renameFolder(folder, fileId));
            }
        }
        // The removal happens after the loop, so the indices read during the scan stay valid.
        if (trashFolderIndex >= 0) {
            albums.remove(trashFolderIndex);
        }

        view.setAlbums(albums);

        // The import/export service is started after every list load, so each manifest emission
        // starts it again.
        context.startService(ImportExportService.createIntent(context));
    }

    /**
     * Recounts the album and returns true once its total is zero or less; it acts as the filter on
     * trash removals.
     */
    static Boolean lookupInAlbum(Album folder, String fileId) {
        folder.recount();
        return folder.getTotalCount() <= 0;
    }

    /**
     * Passes the album id to view.setTitle; the removed file id is not used.
     */
    void onFolderDeleted(Album albumDeleted, String s) {
        view.setTitle(albumDeleted.getId());
    }

    /**
     * Passes the added file id to addRecordById on the album, then hands the album id to
     * view.setSubtitle.
     */
    void renameFolder(Album filtered, String newName) {
        filtered.addRecordById(newName);
        view.setSubtitle(filtered.getId());
    }

    Album toFolder(FolderRecord folderRecord) {
        return Album.create(context, folderRecord);
    }

    @Override
    public void onHintSelected(Hint hint) {
        view.showItem(hint);
    }

    public void showNewAlbumDialog() {
        AlertDialog dialog = DialogUtils.createInputDialog(context, R.string.items_create_album, -1);
        if (dialog != null) {
            EditText folderNameText = (EditText) dialog.findViewById(R.id.confirm_input_text);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    v -> onNewAlbumConfirmed(folderNameText, dialog, v));
        }
    }

    /**
     * Trims the name first. An invalid name leaves the dialog open with a long toast, and a name
     * already in use leaves it open with a short toast. Only a newly created record dismisses the
     * dialog and is tracked.
     */
    void onNewAlbumConfirmed(EditText folderNameText, AlertDialog dialog, View v) {
        String name = folderNameText.getText().toString().trim();
        if (Album.isValidName(name)) {
            MediaManifest manifest = manifestProvider.getCurrent().get();
            FolderRecord createdFolder = manifest.createFolderRecordIfUniqueName(name);
            if (createdFolder == null) {
                Toast.makeText(context, context.getString(R.string.folder_create_fail_exists),
                        Toast.LENGTH_SHORT).show();
            } else {
                App.getAnalytics().track("ADD_ALBUM");
                Toast.makeText(context, context.getString(R.string.folder_create_success, name),
                        Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        } else {
            Toast.makeText(context, R.string.albums_add_item_fail, Toast.LENGTH_LONG).show();
        }
    }

    public boolean createFolderOfType(FolderType type) {
        // MAIN and TRASH cannot be created here, so the method returns false for them.
        if (type == FolderType.MAIN || type == FolderType.TRASH) {
            return false;
        }
        MediaManifest manifest = manifestProvider.getCurrent().get();
        String baseFolderName = context.getString(type.title);
        String proposedTitle = baseFolderName;
        int tryNumber = 0;
        // Appends 2, 3 and so on while a folder of that name exists, for at most 100 tries; for
        // example, with "Cards" and "Cards 2" taken, the title becomes "Cards 3".
        while (tryNumber < 100 && manifest.folderWithName(proposedTitle) != null) {
            proposedTitle = String.format(Locale.getDefault(), "%s %d", baseFolderName, tryNumber + 2);
            tryNumber++;
        }

        final String finalProposedTitle = proposedTitle;
        // The record is created and its special type set inside one performUpdates call. If the
        // name is still taken, createFolderRecordIfUniqueName yields null, so analytics are
        // skipped and false is returned.
        final FolderRecord folderRecord =
                manifest.performUpdates(
                        10026,
                        () -> {
                            FolderRecord albumRecord = manifest.createFolderRecordIfUniqueName(finalProposedTitle);
                            if (albumRecord != null) {
                                albumRecord.setSpecialType(type);
                            }
                            return albumRecord;
                        });

        if (folderRecord != null) {
            App.getAnalytics().track("ADD_ALBUM", "type", type.key);
            view.showMessage(folderRecord.id());
        }

        return folderRecord != null;
    }

    public void importFromDocs() {
        if (mainFolderId != null) {
            App.getAnalytics().track("START_IMPORT", "source", "doc-picker", "from", "Albums");
            context.launchActivity(ImportDocumentsActivity.newIntent(context));
        }
    }

    public void importFromGallery() {
        if (mainFolderId != null) {
            App.getAnalytics().track("START_IMPORT", "source", "gallery", "from", "Albums");
            context.launchActivity(ImportPhotosActivity.newIntent(context, mainFolderId));
        }
    }

    public void importFromCamera() {
        // Needs a camera on the device as well as a known main folder. DOCS apps open the document
        // camera and other apps the regular camera, both aimed at the main folder.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) && mainFolderId != null) {
            App.getAnalytics().track("START_IMPORT", "source", "camera", "from", "Albums");
            if (AlbumKindResolver.getKind() == AppType.DOCS) {
                context.launchActivity(DocCameraActivity.createAlbumIntent(context, mainFolderId));
            } else {
                context.launchActivity(CameraActivity.newIntent(context, mainFolderId));
            }
        }
    }

    @Override
    public void onSectionRemoved(Section section) {
        if (section instanceof ItemSectionAdapter) {
            HintManager.logSwipe(((ItemSectionAdapter) section).getHint());
        }
    }

    @Override
    public void onItemClick(View v, Album albumClicked) {
        if (albumClicked.isPasswordProtected() && !albumClicked.isUnlocked()) {
            v.setSelected(false);
            showRenameDialog(v, albumClicked);
        } else if (AlbumKindResolver.getKind().canBuyPremium() && albumClicked.getSpecialType() == FolderType.TRASH &&
                !App.getAccount().hasFeature(Feature.TRASH)) {
            v.setSelected(false);
            UpgradeDialogs.showUpgradeRequired(context, Feature.TRASH);
        } else {
            view.showMessage(albumClicked.getId());
        }
    }

    private void showRenameDialog(View v, final Album albumClicked) {
        // Relabels the confirm dialog's positive button and replaces its click handler, so the
        // dialog closes only through onRenameConfirmed.
        AlertDialog dialog = DialogUtils.createConfirmDialog(context, R.string.items_rename_album,
                R.string.alby_rename_display_name_prompt);
        if (dialog != null) {
            Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            okButton.setText(context.getString(R.string.action_rename), null);
            okButton.setOnClickListener(view -> onRenameConfirmed(dialog, albumClicked, v, view));
        }
    }

    /**
     * A valid name is saved with setName, the dialog is closed and the view is redrawn. Otherwise
     * the input is cleared, the dialog stays open and a short toast is shown.
     */
    void onRenameConfirmed(AlertDialog dialog, Album albumClicked, View v, View button1) {
        EditText albumNameInput = ButterKnife.findById(dialog, R.id.confirm_input_text);
        String newName = albumNameInput.getText().toString();
        if (Album.isValidName(newName)) {
            albumClicked.setName(newName);
            dialog.dismiss();
            view.showMessage(albumClicked.getId());
            v.postInvalidate();
        } else {
            albumNameInput.setText("");
            Toast.makeText(context, R.string.generic_error_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemLongClick(View v, Album clickedAlbum) {
        itemClickHandler.showMenu(v, clickedAlbum);
    }

    @Override
    public void onSectionMoved(Section section, int oldPos, int newPos) {
        // Hands saveFolderOrder to manifestProvider.subscribe together with the moved positions.
        manifestProvider.subscribe(manifest -> saveFolderOrder(oldPos, newPos, manifest));
    }

    /**
     * Skips a drop back in place and a finishing screen. Otherwise it writes each album's index in
     * view.getAlbumItems as its order in one performUpdates call; for example, albums shown as A,
     * B, C get orders 0, 1 and 2.
     */
    void saveFolderOrder(int oldPos, int newPos, MediaManifest manifest) {
        // We moved -- save the new positions of the folders.
        if (oldPos != newPos) {
            if (!context.isFinishing()) {
                List<Album> folders = view.getAlbumItems();
                if (folders != null) {
                    manifest.performUpdates(
                            10018,
                            () -> {
                                for (int i = 0; i < folders.size(); i++) {
                                    folders.get(i).setOrder(i);
                                }
                            });
                }
            }
        }
    }
}
