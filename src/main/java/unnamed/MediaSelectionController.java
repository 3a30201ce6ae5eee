/*
 * Runs the selection actions of an album's media screen: trash, restore, delete through an unhide
 * dialog, moving items to a folder, creating a new folder for them, and removing them. Each action
 * is gated by the album's ActionMenuState. Trash, restore and delete first go through
 * requireOriginalsThen, which waits for any item lacking its ORIGINAL variant under a progress
 * dialog. It then runs a small Action0 (TrashCallback, RestoreCallback, DeleteCallback) that calls
 * back into the matching commit method. Dialog buttons are wired to listener classes that call
 * onNewFolderConfirmed and onRemoveConfirmed. The controller also keeps a list of other albums,
 * fed by manifest subscriptions, which showItems hands to the view when moving is allowed.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import com.galtetor.app.R;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class MediaSelectionController {
  private final MediaListView callback;
  private final ManifestSource<MediaManifest> manifestSource;
  private final ActionMenuState permissions;
  /**
   * Albums other than the current one and the trash folder. Albums for newly added folder records
   * are inserted at the front.
   */
  private final List<Album> items = new ArrayList<>();
  /**
   * The three send/unhide helpers are used by commitRestore (trashStore), commitDelete
   * (deleteStore) and commitTrash (restoreStore), each with this album's id.
   */
  private final ShareHelper trashStore;
  private final UnhideMediaHelper deleteStore;
  private final BaseLockActivity context;
  private final String albumId;
  /**
   * albumHelper supplies the remove confirmation dialog, performs the remove and gives its label.
   * albumStore moves items into a target folder through updateOrder.
   */
  private final DeleteStrategy albumHelper;
  private final MediaOrderUpdater2 albumStore;
  private final String folderName;
  private final SafeSendHelper restoreStore;
  /**
   * Set to null when showing the dialog fails, so setProgress then skips updates.
   */
  private ProgressDialog progressDialog;

  /**
   * Builds the default helpers. The unhide helper needs the manifest id, so the manifest is read
   * synchronously through toBlocking().value() before delegating.
   */
  public MediaSelectionController(BaseLockActivity context, String albumId, MediaListView callback,
                                  String folderName, ManifestSource<MediaManifest> manifestSource) {
    this(context, albumId, callback, folderName, manifestSource, new ShareHelper(context, App.getAnalytics()),
         new UnhideMediaHelper(context, App.getAnalytics(),
             ((MediaManifest) manifestSource.toBlocking().value()).manifestId()),
         new SafeSendHelper(context, App.getAnalytics()));
  }

  public MediaSelectionController(BaseLockActivity context, String albumId, MediaListView callback, String folderName,
                                  ManifestSource<MediaManifest> manifestSource, ShareHelper trashStore,
                                  UnhideMediaHelper deleteStore, SafeSendHelper restoreStore) {
    this.callback = Preconditions.checkNotNull(callback);
    this.albumId = Preconditions.checkNotNull(albumId);
    this.context = Preconditions.checkNotNull(context);
    this.folderName = Preconditions.checkNotNull(folderName);
    this.manifestSource = Preconditions.checkNotNull(manifestSource);
    // Permissions and both album strategies are derived from the album id and the manifest source,
    // not passed in.
    this.permissions = ActionMenuState.create(albumId);
    this.albumHelper = DeleteStrategyFactory.create(manifestSource, context, albumId);
    this.albumStore = DeleteStrategyFactory.createService(manifestSource);
    this.trashStore = Preconditions.checkNotNull(trashStore);
    this.deleteStore = Preconditions.checkNotNull(deleteStore);
    this.restoreStore = Preconditions.checkNotNull(restoreStore);

    // Two subscriptions start here. One consumer receives the manifest together with this
    // controller and the album id. The other stream of added records keeps only FolderRecords,
    // maps each to an album and prepends it through ItemAddCallback.
    manifestSource.subscribe(HelperManifestConsumer.create(this, context, albumId));
    manifestSource.observe()
                  .flatMap(RecordAddedMapper2.get())
                  .compose(context.bindToLifecycle())
                  .ofType(FolderRecord.class)
                  .map(ActivityRecordMapper.create(context))
                  .subscribe(ItemAddCallback.create(this));
  }

  /* package */ void addItemsExcludingFolder(BaseLockActivity context, String albumId, MediaManifest manifest) {
    // Skips the album being viewed and the trash folder, so neither enters items.
    for (Album album : Album.getAllAlbums(context, manifest)) {
      if (album.getId().equals(albumId) || album.getSpecialType() == FolderType.TRASH) {
        continue;
      }

      items.add(album);
      // Each kept album also listens for file ids added to it, resolves them to records of this
      // manifest, and applies them to that album on the main thread.
      album.observeAddedFileIds()
           .compose(context.bindToLifecycle())
           .map(RecordLookup.create(manifest))
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(AlbumItemAction.create(album));
    }
  }

  /* package */ static MediaItem viewableMediaFor(MediaManifest manifest, String id) {
    return ((DocumentRecord) manifest.getRecord(id)).viewableMedia();
  }

  /* package */ static Album albumFor(BaseLockActivity context, FolderRecord record) {
    return Album.create(context, record);
  }

  /**
   * Horizontal, determinate dialog whose maximum is the item count, so the running total passed to
   * setProgress is measured against the number of files.
   */
  private void showProgressDialog(Collection<MediaItem> collection) {
    try {
      progressDialog = new ProgressDialog(context);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      progressDialog.setIndeterminate(false);
      progressDialog.setMax(collection.size());
      progressDialog.setTitle(R.string.dialog_preparing_files);
      progressDialog.show();
      progressDialog.setOnCancelListener(ProgressCancelListener.create(collection));
    } catch (WindowManager.BadTokenException e) {
      Logger.e(e, "error showing dialog");
      progressDialog = null;
    }
  }

  /* package */ void setProgress(Integer progress) {
    if (progressDialog != null) {
      progressDialog.setProgress(progress);
    }
  }

  /* package */ void prependItem(Album album) {
    // Index 0 places newly created folders ahead of those loaded from the manifest.
    items.add(0, album);
  }

  /**
   * If any item lacks its ORIGINAL variant, the whole collection goes through the progress stream
   * once, the callback is handed to the stream's completion action, and the method returns. If
   * every item already has it, including when the collection is empty, the callback runs
   * synchronously.
   */
  private void requireOriginalsThen(Collection<MediaItem> collection, Action0 callback) {
    for (MediaItem item : collection) {
      if (!item.isAvailableFor(MediaVariant.ORIGINAL)) {
        showProgressDialog(collection);
        Observable.from(collection)
           .flatMap(MediaItemMapper.get())
           .compose(context.bindToLifecycle())
           .scan(0, IndexScaleCombiner.get())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(HelperIntConsumer.create(this),
               HelperErrorConsumer.create(this), HelperActionRunner.create(this, callback));
        return;
      }
    }

    callback.call();
  }

  /* package */ static Observable fetchOriginal(MediaItem item) {
    // An item whose progress stream completes without emitting still reports 1.0, that is,
    // finished.
    return item.progressFor(MediaVariant.ORIGINAL).defaultIfEmpty(1.0F);
  }

  /* package */ static Integer addProgress(Integer progress, Float fileProgress) {
    // Adds a file's fractional progress to the running total and rounds up. For example, 2 plus
    // 0.4 gives ceil(2.4) = 3.
    return (int) Math.ceil(progress.intValue() + fileProgress);
  }

  /* package */ void onRequireFilesError(Throwable throwable) {
    Logger.e(throwable, "requireFiles");
    // Because the stream ended in error, its completion action, and with it the pending callback,
    // does not run.
    hideProgressAndShowError();
  }

  /* package */ void dismissProgressThen(Action0 action) {
    DialogUtils.dismiss(progressDialog);
    action.call();
  }

  private void hideProgressAndShowError() {
    DialogUtils.dismiss(progressDialog);
    DialogUtils.showError(context, R.string.dialog_failed, R.string.dialog_preparing_files_error);
  }

  public void onDefaultAction() {
    if (permissions.canEdit()) {
      callback.onToolbarMenuItemClicked();
    }
  }

  public void moveToTrash(Set<MediaItem> items) {
    // Only this action rejects an empty set. restoreItems and deleteItems pass an empty set
    // straight to their callbacks.
    if (permissions.canEdit() && !CollectionUtils.isEmpty(items)) {
      requireOriginalsThen(items, TrashCallback.create(this, items));
    }
  }

  /* package */ void commitTrash(Set items) {
    restoreStore.send(items, albumId);
  }

  public void restoreItems(Set<MediaItem> items) {
    if (permissions.canEdit()) {
      requireOriginalsThen(items, RestoreCallback.create(this, items));
    }
  }

  /* package */ void commitRestore(Set items) {
    trashStore.send(items, albumId);
  }

  public void deleteItems(Set<MediaItem> items, ActionMode mode) {
    if (permissions.canEdit()) {
      requireOriginalsThen(items, DeleteCallback.create(this, items, mode));
    }
  }

  /* package */ void commitDelete(Set items, ActionMode mode) {
    // The action mode is not finished here. It is finished by FinishActionModeCallback, which is
    // handed to the unhide dialog.
    deleteStore.showUnhideDialog(items, albumId, folderName, FinishActionModeCallback.create(mode));
  }

  /* package */ static void finishActionMode(ActionMode mode) {
    if (mode != null) {
      mode.finish();
    }
  }

  public ActionMenuState getPermissions() {
    return permissions;
  }

  public void showItems() {
    if (permissions.canMove()) {
      callback.showMedia(items);
    }
  }

  public void addItemsToAlbum(Set<MediaItem> items, String folderId, String folderName, ActionMode mode) {
    // Moves the items into the target folder, shows how many were moved, then ends the action mode
    // if there is one.
    albumStore.updateOrder(items, folderId);
    callback.showMessage(items.size(), folderName);

    if (mode != null) {
      mode.finish();
    }
  }

  public void showNewFolderDialog(Set<MediaItem> items, ActionMode mode) {
    AlertDialog dialog = DialogUtils.createDialog(context, R.string.create_folder_title, -1);

    if (dialog != null) {
      EditText input = (EditText) dialog.findViewById(R.id.input_field);
      // Replacing the positive button's listener means a click no longer closes the dialog by
      // itself. onNewFolderConfirmed dismisses it only on success, so an invalid or duplicate name
      // leaves it open.
      dialog.getButton(Dialog.BUTTON_POSITIVE)
            .setOnClickListener(NewFolderClickListener.create(this, input, items, mode, dialog));
    }
  }

  /* package */ void onNewFolderConfirmed(EditText nameField, Set items, ActionMode mode, AlertDialog dialog,
                                          View clicked) {
    // Surrounding spaces are trimmed, so "  Trips " is validated and saved as "Trips".
    String name = nameField.getText().toString().trim();

    if (Album.isValidName(name)) {
      MediaManifest manifest = (MediaManifest) manifestSource.toBlocking().value();
      // A null record means another folder already uses the name.
      FolderRecord record = manifest.createFolderRecordIfUniqueName(name);

      if (record != null) {
        addItemsToAlbum(items, record.id(), name, mode);
        dialog.dismiss();
      } else {
        Toast.makeText(context, context.getString(R.string.name_already_in_use), Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(context, R.string.invalid_folder_name, Toast.LENGTH_LONG).show();
    }
  }

  public void showRemoveDialog(Set<MediaItem> items, ActionMode mode) {
    if (permissions.canDelete()) {
      // The confirmation text depends on the item count. The positive button is rewired the same
      // way as in showNewFolderDialog, so the dialog closes in onRemoveConfirmed.
      AlertDialog dialog = albumHelper.createConfirmDialog(context, items.size());
      if (dialog != null) {
        dialog.getButton(Dialog.BUTTON_POSITIVE)
              .setOnClickListener(RemoveClickListener.create(this, items, dialog, mode));
      }
    }
  }

  /* package */ void onRemoveConfirmed(Set items, AlertDialog dialog, ActionMode mode, View clicked) {
    albumHelper.performDelete(items);

    // The count both selects the plural form and fills the format argument. For example, 3 items
    // pick the plural string and insert 3.
    String description = context.getResources().getQuantityString(albumHelper.getLabelResId(), items.size(),
        items.size());

    Toast.makeText(context, description, Toast.LENGTH_LONG).show();
    dialog.dismiss();

    if (mode != null) {
      mode.finish();
    }
  }
}
