/*
 * Presents one album as a grid and runs its selection mode. subscribeData loads the media manifest
 * on an io thread, then onManifestLoaded runs on the main thread: it builds the album and fills
 * the adapter with a sorted snapshot. After that, insertItem, removeItem and updateItem keep the
 * grid current from the album's added, removed and changed streams. The shared actionMode field
 * marks selection mode: it is set when a mode starts and cleared by GalleryActionModeCallback, and
 * the toolbar actions act only while it is set. Import progress events update the progress
 * controller and whether the grid is selectable.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.pm.PackageManager;
import android.view.ActionMode;
import android.view.MenuItem;
import android.widget.ImageButton;

import com.galtetor.app.App;
import com.galtetor.app.base.widget.FloatingActionMenu;
import com.galtetor.app.camera.view.CameraActivity;
import com.galtetor.app.dcim.view.ImportPhotosActivity;
import com.galtetor.app.docs.DocCameraActivity;
import com.galtetor.app.docs.view.ImportDocumentsActivity;
import com.galtetor.app.media.view.AlbumSettingsActivity;
import com.galtetor.app.media.view.MediaViewerActivity;
import com.galtetor.app.service.ImportExportService;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.util.List;
import java.util.Map;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GalleryPresenter implements ItemClickListener2 {

  final BaseLockActivity activity;
  final AlbumGridAdapter adapter;
  final ViewModeView view;
  /**
   * Non-null while selection mode is running. It is set here when a mode starts and reset to null
   * by the callback's onDestroyActionMode.
   */
  ActionMode actionMode;
  private final ActionMode.Callback actionModeCallback = new GalleryActionModeCallback(this);
  private final Single<MediaManifest> manifestSource;
  private final SyncProgressController importState;
  private final TransactionSource<?> scheduler;
  private final MediaSelectionController actionHelper;

  private String albumName;
  /**
   * Null until onManifestLoaded finds the album named albumName; handleMenuItem skips view-mode
   * changes while it is null.
   */
  private Album album;
  private final Observable<QueueCounts> importEvents;

  public GalleryPresenter(BaseLockActivity activity, TransactionSource scheduler, ViewModeView view,
      SyncProgressController importState, String albumName) {
    this(activity, scheduler, view, importState, albumName, App.getManifestRepo().getMediaManifest(),
        ImportExportService.progressStream());
  }

  /**
   * Takes the manifest and import streams directly. The manifest source, scheduler and import
   * stream must be non-null and the album name non-empty, as checked by Preconditions. The adapter
   * starts with no items and reports clicks back to this presenter.
   */
  public GalleryPresenter(BaseLockActivity activity, TransactionSource scheduler, ViewModeView view,
      SyncProgressController importState, String albumName, Single<MediaManifest> manifestSource,
      Observable<QueueCounts> importEvents) {
    this.manifestSource = Preconditions.checkNotNull(manifestSource);
    this.importState = importState;
    this.scheduler = Preconditions.checkNotNull(scheduler);
    this.albumName = Preconditions.checkNotEmpty(albumName);
    this.view = view;
    this.activity = activity;
    adapter = new AlbumGridAdapter(null);
    adapter.setListener(this);
    this.view.getRecyclerView().setAdapter(adapter);
    actionHelper = new MediaSelectionController(activity, albumName, view, "gallery", new ManifestSource<>(manifestSource));
    this.importEvents = Preconditions.checkNotNull(importEvents);
  }

  public void bindToolbar(ImageButton primary, ImageButton secondary, ImageButton tertiary,
      ImageButton quaternary, FloatingActionMenu floatingActionMenu) {
    actionHelper.getPermissions().bindButtons(primary, secondary, tertiary, quaternary, floatingActionMenu);
    // The initial button states come from the album permissions, before any selection exists;
    // onPrepareActionMode replaces them once a selection is made.
    view.setActionButtonsEnabled(actionHelper.getPermissions().canEdit(), actionHelper.getPermissions().canMove(), actionHelper.getPermissions().canDelete());
  }

  public void handleMenuItem(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.menu_album_list:
        // Cycles the display mode with ViewMode.next, treating an unset mode as GRID. The new mode
        // goes to the album, adapter and view together so all three stay in step.
        if (album != null) {
          ViewMode type = album.getDisplayType();
          type = ViewMode.next(type == null ? ViewMode.GRID : type);
          album.setDisplayType(type);
          adapter.setViewMode(type);
          view.setViewMode(type);
        }
        break;
      case R.id.menu_album_configure:
        activity.launchActivity(AlbumSettingsActivity.createIntent(activity, albumName));
        break;
      case R.id.menu_select:
        // A mode starts only when none exists, so a second menu tap does not replace the running
        // one. The invalidate call then runs onPrepareActionMode to set the title and buttons.
        if (actionMode == null) {
          actionMode = view.startActionMode(actionModeCallback);
          actionMode.invalidate();
        }
        break;
      default:
        // Any other menu id throws.
        throw new IllegalArgumentException("unknown menu id");
    }
  }

  @Override
  public void onItemClick(int dataIndex, MediaItem record) {
    // Items whose id is in the import/export queue cannot be opened or selected.
    if (ImportExportService.containsName(record.getId())) {
      return;
    }
    // Outside selection mode, a tap opens the viewer at dataIndex when permitted; otherwise it
    // starts selection mode with the tapped item selected. Inside selection mode, a tap toggles
    // the item.
    if (actionMode == null) {
      if (actionHelper.getPermissions().canOpenViewer()) {
        App.getAnalytics().track("VIEW_IMAGE", "album name", albumName);
        activity.launchActivity(MediaViewerActivity.createIntent(activity, albumName, dataIndex));
      } else {
        actionMode = view.startActionMode(actionModeCallback);
        adapter.toggleItem(dataIndex);
        actionMode.invalidate();
      }
    } else {
      adapter.toggleItem(dataIndex);
      actionMode.invalidate();
    }
  }

  @Override
  public void onItemLongClick(int dataIndex, MediaItem record) {
    // A long press only starts selection mode. It does nothing on a queued item or while a mode is
    // already running.
    if (ImportExportService.containsName(record.getId()) || actionMode != null) {
      return;
    }
    actionMode = view.startActionMode(actionModeCallback);
    adapter.toggleItem(dataIndex);
    actionMode.invalidate();
  }

  /**
   * Both subscriptions end with the lifecycle they are bound to: the manifest stream through the
   * scheduler, the import events through the activity.
   */
  public void subscribeData() {
    manifestSource.toObservable()
        .compose(scheduler.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(PresenterManifestConsumer.create(this));
    importEvents
        .compose(activity.bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(PresenterEventConsumer.create(this));
  }

  /**
   * Runs on the main thread through PresenterManifestConsumer. If no album has this name, album
   * stays null and nothing is shown or subscribed.
   */
  void onManifestLoaded(MediaManifest manifest) {
    album = Album.getById(activity, manifest, albumName);
    if (album == null) {
      return;
    }
    adapter.setViewMode(album.getDisplayType());
    view.setViewMode(album.getDisplayType());
    bindAlbumHeader(album);
    // blocks until the first emitted list of files is available; sorted by MediaItem.compareTo, as
    // the viewer's pages and insertItem are, so a row's position is its viewer index
    List items = (List) album.observeFiles().map(FirstItemMapper.get()).toSortedList().toBlocking().single();
    view.setEmptyViewVisible((items == null || items.size() == 0));
    adapter.setItems(items);
    // The added, removed and changed streams are subscribed only after the snapshot is in the
    // adapter, so their events apply to an already filled list.
    album.observeAddedFileIds()
        .compose(scheduler.bindToLifecycle())
        .map(ViewableMediaMapper.create(manifest))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(PresenterItemConsumer.create(GalleryPresenter.this));
    album.observeRemovedFileIds()
        .compose(scheduler.bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(PresenterNameConsumer.create(this));
    album.observeMediaChanges()
        .compose(scheduler.bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(PresenterItemChangeConsumer.create(this));
  }

  /**
   * Inserts at the first index whose item sorts at or after the new one, appending when none does,
   * so an equal item goes before the existing ones. Example: the adapter holds [a, c, e] and d
   * arrives. d sorts after a and c, and d.compareTo(e) <= 0, so position is 2 and the list becomes
   * [a, c, d, e]. An item sorting after e gets position 3, the item count.
   */
  void insertItem(MediaItem item) {
    int position = -1;
    for (int i = 0; i < adapter.getItems().size(); i++) {
      MediaItem current = adapter.getItem(i);
      if (item.compareTo(current) <= 0) {
        position = i;
        break;
      }
    }
    if (position < 0) {
      position = adapter.getItemCount();
    }
    adapter.addItem(position, item);
    album.addMedia(item);
    bindAlbumHeader(album);
  }

  /**
   * Ids not in the adapter are ignored. Otherwise the item leaves both the adapter and the album,
   * and the header counts refresh.
   */
  void removeItem(String id) {
    int index = adapter.indexOfId(id);
    if (index >= 0) {
      MediaItem item = (MediaItem) adapter.removeItem(index);
      album.removeMedia(item);
      bindAlbumHeader(album);
    }
  }

  /**
   * Redraws the matching row in place and refreshes the header; items not in the adapter are
   * ignored.
   */
  void updateItem(MediaItem item) {
    int index = adapter.indexOf(item);
    if (index >= 0) {
      adapter.notifyItemChanged(index);
      bindAlbumHeader(album);
    }
  }

  /**
   * With no album, the grid and header reset to an empty placeholder state. Otherwise the title,
   * preview tint, counts and empty view follow the album, and a special folder type supplies its
   * own empty text.
   */
  private void bindAlbumHeader(Album album) {
    if (album == null) {
      adapter.setItems(null);
      view.setStatistics(0, 0, 0);
      view.setEmptyViewVisible(true);
      view.getImageView().setImageResource(R.drawable.ic_placeholder_dark);
      view.setHeaderTinted(false);
    } else {
      view.setGalleryTitle(album.getDisplayName());
      view.setHeaderTinted(album.showPreview(view.getImageView()));
      view.setStatistics(album.getFileCount(), album.getPhotoCount(), album.getVideoCount());
      view.setEmptyViewVisible((album.getTotalCount() == 0));
      final FolderType specialType = album.getSpecialType();
      if (specialType != null) {
        view.setEmptyText(specialType.emptyText);
      }
    }
  }

  /**
   * Looks the album up again off the main thread and hands the result, which may be null, to
   * trackAlbumView through PresenterAlbumConsumer.
   */
  public void loadAlbum() {
    manifestSource.toObservable()
        .compose(scheduler.bindToLifecycle())
        .map(PresenterManifestMapper.create(this))
        .subscribeOn(Schedulers.io())
        .subscribe(PresenterAlbumConsumer.create(this));
  }

  Album createAlbum(MediaManifest manifest) {
    return Album.getById(activity, manifest, albumName);
  }

  /**
   * A missing album closes the activity. Otherwise the gallery view is logged with its photo and
   * video counts and, for a special folder, that folder's key.
   */
  void trackAlbumView(Album album) {
    if (album == null) {
      activity.finish();
    } else {
      Map params = Params.of(
          "photo count", album.getPhotoCount(),
          "video count", album.getVideoCount()
      );
      final FolderType specialType = album.getSpecialType();
      if (specialType != null) {
        params.put("special_type", specialType.key);
      }
      App.getAnalytics().track("VIEW_GALLERY", params);
    }
  }

  /**
   * This handler and the other toolbar handlers below do nothing unless selection mode is running;
   * where they take items, they use the adapter's current selection.
   */
  public void onPrimaryAction() {
    if (actionMode != null) {
      actionHelper.onDefaultAction();
    }
  }

  public void onSecondaryAction() {
    if (actionMode != null) {
      actionHelper.moveToTrash(adapter.getSelected());
    }
  }

  public void onTertiaryAction() {
    if (actionMode != null) {
      actionHelper.restoreItems(adapter.getSelected());
    }
  }

  public void onQuaternaryAction() {
    if (actionMode != null) {
      actionHelper.deleteItems(adapter.getSelected(), actionMode);
    }
  }

  public void onQuinaryAction() {
    if (actionMode != null) {
      actionHelper.showItems();
    }
  }

  public void onSenaryAction() {
    if (actionMode != null) {
      actionHelper.showRemoveDialog(adapter.getSelected(), actionMode);
    }
  }

  public void startDocImport() {
    App.getAnalytics().track("START_IMPORT", "source", "doc-picker", "from", "Gallery");
    activity.launchActivity(ImportDocumentsActivity.newIntent(activity, albumName));
  }

  public void startPhotoImport() {
    App.getAnalytics().track("START_IMPORT", "source", "gallery", "from", "Gallery");
    activity.launchActivity(ImportPhotosActivity.newIntent(activity, albumName));
  }

  public void startCameraImport() {
    // Requires the camera feature; without it the call does nothing and nothing is logged.
    if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
      App.getAnalytics().track("START_IMPORT", "source", "camera", "from", "Gallery");
      // App kinds other than PHOTOS open the document camera in photo mode instead of
      // CameraActivity.
      if (AlbumKindResolver.getKind() != AppType.PHOTOS) {
        activity.launchActivity(DocCameraActivity.createAlbumModeIntent(activity, albumName, DocType.PHOTO));
      } else {
        activity.launchActivity(CameraActivity.newIntent(activity, albumName));
      }
    }
  }

  public void startDocScan() {
    if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
      App.getAnalytics().track("START_IMPORT", "source", "doc-scan", "from", "Gallery");
      activity.launchActivity(DocCameraActivity.createAlbumModeIntent(activity, albumName, DocType.DOC));
    }
  }

  public void applyLabel(String id, String name) {
    if (actionMode != null) {
      actionHelper.addItemsToAlbum(adapter.getSelected(), id, name, actionMode);
    }
  }

  public void onMoreAction() {
    actionHelper.showNewFolderDialog(adapter.getSelected(), actionMode);
  }

  /**
   * If the selection size equals the number of items not in the import/export queue, the selection
   * is cleared; otherwise adapter.removeImportedItems is called. Example: with 5 items, 1 queued
   * and 4 selected, the selection is cleared. invalidate then refreshes the title and buttons.
   */
  final void toggleSelectAll() {
    if (actionMode != null) {
      if (adapter.getSelected().size() == countImportable()) {
        adapter.clearSelection();
      } else {
        adapter.removeImportedItems();
      }
      actionMode.invalidate();
    }
  }

  /**
   * Counts the adapter items whose id is not in the import/export queue, which are the ones a tap
   * can select.
   */
  private int countImportable() {
    int count = 0;
    for (MediaItem item : adapter.getItems()) {
      if (!ImportExportService.containsName(item.getId())) {
        count++;
      }
    }
    return count;
  }

  /**
   * Selectability changes only when the progress indicator goes from hidden to shown. If the
   * counts include exports (exportCount > 0) at that moment, grid selection is turned off;
   * otherwise it is turned on. Later updates leave it as set.
   */
  public void onImportProgress(QueueCounts counts) {
    boolean wasShowing = importState.isShowing();
    importState.update(counts);
    boolean isShowing = importState.isShowing();
    if (!wasShowing && isShowing) {
      boolean didExport = counts.exportCount > 0;
      view.setSelectable(!didExport);
    }
  }
}
